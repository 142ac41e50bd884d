package kr.co.velvavo.catchmetv.data.contents;

import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Node;

/**
 * 컨텐츠 랭킹 정보를 저장하는 클래스
 */
public class ContentsRankingInfo
{
	private String mAssetID;			// 에셋 ID
	private String mMaterialID;			// 자료 ID
	private String mRegDateTime;		// 집계 시간
	private int mRankingNumber;			// 순위
	private String mRankFluctuations;	// 순위 변동
	private String mThumbnailURI;		// 썸네일 URI
	public String mThumbnailSize;		// 썸네일 크기
	public String mThumbnailCreateDate;	// 썸네일 생성 날짜
	private String mKeyWord;			// 키워드
	private String mDuration;			// 동영상 길이(HHMMSS)
	private String mPlayTime;			// 재생 시간(00:00:00 형식)
	private String mTitle;				// 타이틀명
	private String mUserID;				// 사용자 ID
	private String mProfilePhotoFileName;	// 프로필 이미지 파일명
	private String mProfilePhotoUpdateTime;	// 프로필 이미지 최종 변경 시간
	private String mUserNickname;		// 사용자 닉네임
	private String mVideoURI;			// 동영상 URI

	/**
	 * XML 객체에서 컨텐츠 랭킹 정보를 로드한다.
	 * @param ndeParent XML 객체 노드
	 * @throws Exception 오류 발생
	 */
	public void loadFromXml(Node ndeParent) throws Exception
	{
		mAssetID = CommonXmlLib.getElementsTextContentByString(ndeParent, "asset_id");
		mMaterialID = CommonXmlLib.getElementsTextContentByString(ndeParent, "mtrl_id");
		mRegDateTime = CommonXmlLib.getElementsTextContentByString(ndeParent, "reg_dt");
		mRankingNumber = CommonXmlLib.getElementsTextContentByInteger(ndeParent, "rank");
		mRankFluctuations = CommonXmlLib.getElementsTextContentByString(ndeParent, "rank_updown");
		mThumbnailURI = CommonXmlLib.getElementsTextContentByString(ndeParent, "thumbnail_url");
		mThumbnailCreateDate = CommonXmlLib.getElementsTextContentByString(ndeParent, "thumbnail_create_time");
		mThumbnailSize = CommonXmlLib.getElementsTextContentByString(ndeParent, "thumbnail_size");
		mKeyWord = CommonXmlLib.getElementsTextContentByString(ndeParent, "keywords");
		mDuration = CommonXmlLib.getElementsTextContentByString(ndeParent, "duration");
		// setPlayTime reads mDuration, so it must stay after the duration is loaded. For example,
		// "013005" becomes "01:30:05" and "000512" becomes "05:12".
		setPlayTime(mDuration);
		mTitle = CommonXmlLib.getElementsTextContentByString(ndeParent, "title");
		mProfilePhotoFileName = CommonXmlLib.getElementsTextContentByString(ndeParent, "userimage_url");
		mProfilePhotoUpdateTime = CommonXmlLib.getElementsTextContentByString(ndeParent, "user_upd_time");
		mUserID = CommonXmlLib.getElementsTextContentByString(ndeParent, "user_id");
		mUserNickname = CommonXmlLib.getElementsTextContentByString(ndeParent, "nickname");
		mVideoURI = CommonXmlLib.getElementsTextContentByString(ndeParent, "proxy_url");
	}

	/**
	 * 재생시간을 설정한다.
	 * @param strDuration 동영상 길이 문자열(HHMMSS)
	 */
	private void setPlayTime(String strDuration)
	{
		try
		{
			// A zero hour part is dropped, so clips under an hour show only minutes and seconds.
			if (!strDuration.substring(0, 2).equals("00"))
				mPlayTime = strDuration.substring(0, 2) + ":";
			else
				mPlayTime = "";

			// This needs at least six characters. A shorter value throws here after the hour part
			// may already be set, and the catch then clears it.
			mPlayTime += strDuration.substring(2, 4) + ":" + strDuration.substring(4, 6);
		}
		catch (Exception e)
		{
			// A null or short duration yields an empty play time rather than a partial string.
			mPlayTime = "";
		}
	}

	/** 에셋 ID를 리턴한다. */
	public String getAssetID()
	{
		return mAssetID;
	}

	/** 자료 ID를 리턴한다. */
	public String getMaterialID()
	{
		return mMaterialID;
	}

	/** 집계 시간(시)를 리턴한다. */
	public String getAccumulationHour()
	{
		String strHour;

		try
		{
			// The hour is taken from characters 8 and 9 of reg_dt, which assumes the value starts
			// with year, month, day and hour. A null value or one under ten characters returns "".
			strHour = mRegDateTime.substring(8, 10);
		}
		catch (Exception e)
		{
			strHour = "";
		}

		return strHour;
	}

	/** 순위를 리턴한다. */
	public int getRankingNumber()
	{
		return mRankingNumber;
	}

	/** 순위 변동을 리턴한다. */
	public String getRankFluctuations()
	{
		return mRankFluctuations;
	}

	/** 썸네일 URI를 반환한다. */
	public String getThumbnailURI()
	{
		// The URI is cut at the last "&time=" and the thumbnail creation time is appended. For
		// example, "a?x=1&time=5" with a creation time of "9" gives "a?x=1&time=9". Without
		// "&time=" the time is appended to the whole URI, and a null URI gives "null&time=...",
		// as in ContentsListInfo. A null creation time is appended as "null".
		int end = mThumbnailURI == null ? -1 : mThumbnailURI.lastIndexOf("&time=");
		return (end < 0 ? mThumbnailURI : mThumbnailURI.substring(0, end)) + "&time=" + mThumbnailCreateDate;
	}

	/** 썸네일 크기를 반환한다. */
	public String getThumbnailSize()
	{
		return mThumbnailSize;
	}

	/** 썸네일 생성 날짜를 반환한다. */
	public String getThumbnailCreateDate()
	{
		return mThumbnailCreateDate;
	}

	/** 키워드를 리턴한다. */
	public String getKeyWord()
	{
		return mKeyWord;
	}

	/** 동영상 길이를 리턴한다. */
	public String getDuration()
	{
		return mDuration;
	}

	/** 재생 시간을 리턴한다. */
	public String getPlayTime()
	{
		return mPlayTime;
	}

	/** 타이틀명을 리턴한다. */
	public String getTitle()
	{
		return mTitle;
	}

	/** 프로필 이미지 파일명을 리턴한다. */
	public String getProfilePhotoFileName()
	{
		return mProfilePhotoFileName;
	}

	/** 프로필 이미지 변경시간을 리턴한다. */
	public String getProfilePhotoUpdateTime()
	{
		return mProfilePhotoUpdateTime;
	}

	/** 사용자 ID를 리턴한다. */
	public String getUserID()
	{
		return mUserID;
	}

	/** 사용자 닉네임을 리턴한다. */
	public String getUserNickname()
	{
		return mUserNickname;
	}

	/** 동영상 URI를 리턴한다. */
	public String getVideoURI()
	{
		return mVideoURI;
	}
}
