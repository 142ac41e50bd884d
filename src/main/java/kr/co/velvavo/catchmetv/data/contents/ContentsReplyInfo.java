package kr.co.velvavo.catchmetv.data.contents;

import android.content.Context;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Node;

/**
 * 컨텐츠 댓글 정보를 저장하는 클래스
 */
public class ContentsReplyInfo
{
	private int mListMaxCount;			// 컨텐츠 댓글 정보 리스트 최대 갯수
	private String mReplyID;			// 댓글 ID
	private String mUserID;				// 사용자 ID
	private String mUserNickname;		// 사용자 닉네임
	private String mReplyDate;			// 댓글 작성시간(YYYYMMDDHHMI)
	public String mReplyText;			// 댓글 텍스트
	private String mProfilePhotoFileName;	// 프로필사진 파일명
	private String mProfilePhotoUpdateTime;	// 프로필사진 업데이트 시간
	private int mScore = 0;					// 상태 값

	/**
	 * XML 객체에서 컨텐츠 댓글 정보를 로드한다.
	 * @param ndeParent XML 객체 노드
	 * @param listMaxCount 컨텐츠 댓글 정보 리스트 최대 갯수
	 */
	public void loadFromXml(Node ndeParent, int listMaxCount)
	{
		// The list maximum comes from the caller, not the XML node, and every reply built from one
		// response carries the same value.
		mListMaxCount = listMaxCount;

		mReplyID = CommonXmlLib.getElementsTextContentByString(ndeParent, "comment_id");
		mUserID = CommonXmlLib.getElementsTextContentByString(ndeParent, "user_id");
		mUserNickname = CommonXmlLib.getElementsTextContentByString(ndeParent, "nickname");
		mReplyDate = CommonXmlLib.getElementsTextContentByString(ndeParent, "reg_time");
		mReplyText = CommonXmlLib.getElementsTextContentByString(ndeParent, "comment_text");
		mProfilePhotoFileName = CommonXmlLib.getElementsTextContentByString(ndeParent, "userimage_url");
		mProfilePhotoUpdateTime = CommonXmlLib.getElementsTextContentByString(ndeParent, "user_upd_time");
		// This replaces the default of 0 with the parsed score.
		mScore = CommonXmlLib.getElementsTextContentByInteger(ndeParent, "score");
	}

	/** 컨텐츠 댓글 정보 리스트 최대 갯수를 리턴한다. */
	public int getListMaxCount()
	{
		return mListMaxCount;
	}

	/** 댓글 ID를 리턴한다. */
	public String getReplyID()
	{
		return mReplyID;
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

	/** 댓글 날짜(YYYY.MM.DD)를 리턴한다. */
	public String getReplyDateYYYYMMDD(Context context)
	{
		// mReplyDate must be non-null and at least eight characters long, or substring throws.
		// Unlike FishingInfo.getFishingDate, nothing here catches that.
		return context.getString(R.string.date_yyyymmdd,
				mReplyDate.substring(0, 4), mReplyDate.substring(4, 6), mReplyDate.substring(6, 8));
	}

	/** 댓글 텍스트를 리턴한다. */
	public String getReplyText()
	{
		return mReplyText;
	}

	/** 프로필사진 파일명을 리턴한다. */
	public String getProfilePhotoFileName()
	{
		return mProfilePhotoFileName;
	}

	/** 프로필사진 업데이트 시간를 리턴한다. */
	public String getProfilePhotoUpdateTime()
	{
		return mProfilePhotoUpdateTime;
	}

	/** 상태 값을 반환한다. */
	public int getScore()
	{
		return mScore;
	}
}
