/*
 * Holds one magazine or event-magazine summary for a list. It is filled either from an XML node by
 * loadFromXml or, for a finished event, by initializeCompleteEventMagazine with only an id, type
 * and status. The type code is resolved through CommonConst.MagazineType, with mtMagazine as the
 * fallback. The class implements Serializable, so any field added must itself be serializable or
 * transient for instances to be written out.
 */
package kr.co.velvavo.catchmetv.data.magazine;

import java.io.Serializable;

import kr.co.velvavo.catchmetv.common.CommonConst;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Node;

public class MagazineListInfo implements Serializable {

    // ============================================================================================
    // field
    // ============================================================================================

    private int mListMaxCount;
    private String mMagazineID;
    /**
     * Never null after loadFromXml, because unknown codes fall back to mtMagazine;
     * initializeCompleteEventMagazine stores whatever type it is given.
     */
    private CommonConst.MagazineType mMagazineType;
    private String mMagazineTitle;
    private String mMagazineTag;
    private String mMagazineStartDate;
    private String mMagazineEndDate;
    private boolean mIsProgress;
    /**
     * Read and share counts are longs read with the long reader, unlike the int counts of event
     * entries.
     */
    private long mReadCount;
    private long mShareCount;
    private String mRegDateTime;
    private String mTitleImageURL;
    private String mTitleImageSize;
    /**
     * Second image pair from image_url2 and image_size2; getImageURL trims only the first URL, and
     * these are returned as stored.
     */
    private String mCompletedTitleImageURL;
    private String mCompletedTitleImageSize;
    private String mStatue;
    private int mDetailContentsCount;

    // ============================================================================================
    // loadFromXml
    // ============================================================================================

    public void loadFromXml(Node elementNode, int listMaxCount) throws Exception {
        mListMaxCount = listMaxCount;
        mMagazineID = CommonXmlLib.getElementsTextContentByString(elementNode, "magazine_id");
        mMagazineType = getMagazineType(CommonXmlLib.getElementsTextContentByString(elementNode, "magazine_tp"));
        mMagazineTitle = CommonXmlLib.getElementsTextContentByString(elementNode, "title");
        mMagazineTag = CommonXmlLib.getElementsTextContentByString(elementNode, "magazine_tag");
        mMagazineStartDate = CommonXmlLib.getElementsTextContentByString(elementNode, "start_date");
        mMagazineEndDate = CommonXmlLib.getElementsTextContentByString(elementNode, "end_date");
        mIsProgress = CommonXmlLib.getElementsTextContentByBoolean(elementNode, "progress_yn");
        mReadCount = CommonXmlLib.getElementsTextContentByLong(elementNode, "read_cnt");
        mShareCount = CommonXmlLib.getElementsTextContentByLong(elementNode, "share_cnt");
        mRegDateTime = CommonXmlLib.getElementsTextContentByString(elementNode, "reg_dt");
        mTitleImageURL = CommonXmlLib.getElementsTextContentByString(elementNode, "image_url");
        mTitleImageSize = CommonXmlLib.getElementsTextContentByString(elementNode, "image_size");
        mCompletedTitleImageURL = CommonXmlLib.getElementsTextContentByString(elementNode, "image_url2");
        mCompletedTitleImageSize = CommonXmlLib.getElementsTextContentByString(elementNode, "image_size2");
        mStatue = CommonXmlLib.getElementsTextContentByString(elementNode, "status");
        mDetailContentsCount = CommonXmlLib.getElementsTextContentByInteger(elementNode, "use_cnt");
    }

    public void initializeCompleteEventMagazine(String magazineID, CommonConst.MagazineType magazineType) {
        // Writes only id, type, progress flag and status, using the emsFix code as status. Every
        // other field keeps its current value, which is null or zero on a fresh instance.
        mMagazineID = magazineID;
        mMagazineType = magazineType;
        mIsProgress = false;
        mStatue = CommonConst.EventMagazineStatus.emsFix.getValue();

    }

    // ============================================================================================
    // getter setter
    // ============================================================================================


    public int getListMaxCount() {
        return mListMaxCount;
    }

    private CommonConst.MagazineType getMagazineType(String type) {
        CommonConst.MagazineType magazineType = CommonConst.MagazineType.getType(type);
        // A null result from getType, for a missing or unknown magazine_tp, is replaced by
        // mtMagazine.
        magazineType = ( magazineType == null ) ? CommonConst.MagazineType.mtMagazine : magazineType;
        return magazineType;
    }

    public String getMagazineID() {
        return mMagazineID;
    }

    public CommonConst.MagazineType getMagazineType() {
        return mMagazineType;
    }

    public String getMagazineTitle() {
        return mMagazineTitle;
    }

    public String getMagazineTag() {
        return mMagazineTag;
    }

    public String getMagazineStartDate() {
        return mMagazineStartDate;
    }

    public String getMagazineEndDate() {
        return mMagazineEndDate;
    }

    public boolean getIsProgress() {
        return mIsProgress;
    }

    public long getReadCount() {
        return mReadCount;
    }

    public long getShareCount() {
        return mShareCount;
    }

    public String getRegDateTime() {
        return mRegDateTime;
    }

    // Returns the title image URL without its trailing "&time=" parameter
    public String getImageURL() {
        // Cuts at the last occurrence and drops everything from there on, e.g. "a.jpg?w=1&time=99"
        // gives "a.jpg?w=1" and "a.jpg?w=1&time=1&time=2" gives "a.jpg?w=1&time=1". A URL without
        // "&time=", such as "a.jpg?time=5", is returned whole.
        int end = mTitleImageURL.lastIndexOf("&time=");
        if (end < 0) {
            return mTitleImageURL;
        }

        return mTitleImageURL.substring(0, end);
    }

    public String getImageSize() {
        return mTitleImageSize;
    }

    public String getCompletedImageURL() { return mCompletedTitleImageURL; }

    public String getCompletedImageSize() { return mCompletedTitleImageSize; }

    public String getStatue() { return mStatue; }

    public int getDetailContentsCount() {
        return mDetailContentsCount;
    }

}
