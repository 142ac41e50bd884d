/*
 * Holds one entry of an event participation list parsed from an XML node: the event and magazine
 * ids, media ids, registering user, thumbnail data, and read, share and like figures. loadFromXml
 * must run before the getters are used, since every field keeps its Java default (null, 0 or
 * false) until then. The list-size value is not read from the node; the caller hands it in and it
 * is kept alongside the entry.
 */
package kr.co.velvavo.catchmetv.data.magazine;

import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Node;

public class EventDetailInfo {

	// ============================================================================================
	// field
	// ============================================================================================

	private int mListMaxCount;
	private String mEventID;
	private String mEventStatus;
	private String mMagazineID;
	private String mMagazineType;
	private String mMaterialID;
	private String mAssetID;
	private String mRegDateTime;
	private int mReadCount;
	private int mShareCount;
	private String mReplyID;
	private String mSns;
	private boolean mIsDelete;
	private String mTitle;
	private String mRegUserID;
	private String mRegUserNickName;
	private String mThumbnailURL;
	private String mThumbnailSize;
	private String mThumbnailDate;
	private int mLikeCount;
	private boolean mIsLike;

	// ============================================================================================
	// loadFromXml
	// ============================================================================================

	public void loadFromXml(Node elementNode, int listMaxCount) throws Exception {
		// Stores the caller's count first, then reads each element by name: counts go through the
		// integer reader and "_yn" flags through the boolean reader.
		mListMaxCount = listMaxCount;
		mEventID = CommonXmlLib.getElementsTextContentByString(elementNode, "event_join_id");
		mEventStatus = CommonXmlLib.getElementsTextContentByString(elementNode, "status");
		mMagazineID = CommonXmlLib.getElementsTextContentByString(elementNode, "magazine_id");
		mMagazineType = CommonXmlLib.getElementsTextContentByString(elementNode, "magazine_tp");
		mMaterialID = CommonXmlLib.getElementsTextContentByString(elementNode, "mtrl_id");
		mAssetID = CommonXmlLib.getElementsTextContentByString(elementNode, "asset_id");
        // The registration time stays the server's text; nothing here parses it.
        mRegDateTime = CommonXmlLib.getElementsTextContentByString(elementNode, "reg_dt");
        mReadCount = CommonXmlLib.getElementsTextContentByInteger(elementNode, "read_cnt");
        mShareCount = CommonXmlLib.getElementsTextContentByInteger(elementNode, "share_cnt");
        mReplyID = CommonXmlLib.getElementsTextContentByString(elementNode, "magazine_reply_id");
        mSns = CommonXmlLib.getElementsTextContentByString(elementNode, "sns");
        // del_yn and like_yn become booleans through CommonXmlLib, which decides how their text
        // maps to true.
        mIsDelete = CommonXmlLib.getElementsTextContentByBoolean(elementNode, "del_yn");
        mTitle = CommonXmlLib.getElementsTextContentByString(elementNode, "title");
        mRegUserID = CommonXmlLib.getElementsTextContentByString(elementNode, "reg_user_id");
        mRegUserNickName = CommonXmlLib.getElementsTextContentByString(elementNode, "reg_user_nm");
        mThumbnailURL = CommonXmlLib.getElementsTextContentByString(elementNode, "thumbnail_url");
        // Thumbnail size and registration time are kept as raw strings, unparsed.
        mThumbnailSize = CommonXmlLib.getElementsTextContentByString(elementNode, "thumbnail_size");
        mThumbnailDate = CommonXmlLib.getElementsTextContentByString(elementNode, "thumbnail_reg_time");
        mLikeCount = CommonXmlLib.getElementsTextContentByInteger(elementNode, "like_cnt");
        mIsLike = CommonXmlLib.getElementsTextContentByBoolean(elementNode, "like_yn");
    }

	// ============================================================================================
	// getter setter
	// ============================================================================================

	public int getListMaxCount() {
		return mListMaxCount;
	}

	public String getEventID() {
		return mEventID;
	}

	public String getEventStatus() {
		return mEventStatus;
	}

	public String getMagazineID() {
		return mMagazineID;
	}

	public String getMagazineType() {
		return mMagazineType;
	}

	public String getMaterialID() {
		return mMaterialID;
	}

	public String getAssetID() {
		return mAssetID;
	}

	public String getRegDateTime() {
		return mRegDateTime;
	}

	public int getReadCount() {
		return mReadCount;
	}

	public int getShareCount() {
		return mShareCount;
	}

	public String getReplyID() {
		return mReplyID;
	}

	public String getSns() {
		return mSns;
	}

	public boolean getIsDelete() {
		return mIsDelete;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getRegUserID() {
		return mRegUserID;
	}

	public String getRegUserNickName() {
		return mRegUserNickName;
	}

	public String getThumbnailURL() {
		return mThumbnailURL;
	}

	public String getThumbnailSize() {
		return mThumbnailSize;
	}

	public String getThumbnailDate() {
		return mThumbnailDate;
	}

	public int getLikeCount() {
		return mLikeCount;
	}

	public boolean getIsLike() {
		return mIsLike;
	}

}
