/*
 * Holds one detail item of a magazine parsed from an XML node: its own and parent magazine ids,
 * type, registration time, an image URL and size, and optional video ids with a thumbnail.
 * loadFromXml fills every field. isVideoContents then decides from the two video ids alone whether
 * the item counts as video, whether or not an image URL is also set.
 */
package kr.co.velvavo.catchmetv.data.magazine;

import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Node;

public class MagazineDetailInfo {

    // ============================================================================================
    // field
    // ============================================================================================

    private String mMagazineParentID;
    private String mMagazineID;
    private String mMagazineType;
    private String mRegDateTime;
    private String mImageURL;
    private String mImageSize;
    /**
     * Filled from mtrl_id and asset_id; both must be non-empty for isVideoContents to report
     * video.
     */
    private String mVideoMaterialID;
    private String mVideoAssetID;
    private String mVideoThumbnailURL;

    // ============================================================================================
    // loadFromXml
    // ============================================================================================

    public void loadFromXml(Node elementNode) throws Exception {
        mMagazineParentID = CommonXmlLib.getElementsTextContentByString(elementNode, "parent_magazine_id");
        mMagazineID = CommonXmlLib.getElementsTextContentByString(elementNode, "magazine_id");
        mMagazineType = CommonXmlLib.getElementsTextContentByString(elementNode, "magazine_tp");
        mRegDateTime = CommonXmlLib.getElementsTextContentByString(elementNode, "reg_dt");
        // Image URL and size are kept as raw strings; image_size is not parsed here.
        mImageURL = CommonXmlLib.getElementsTextContentByString(elementNode, "image_url");
        mImageSize = CommonXmlLib.getElementsTextContentByString(elementNode, "image_size");
        mVideoMaterialID = CommonXmlLib.getElementsTextContentByString(elementNode, "mtrl_id");
        mVideoAssetID = CommonXmlLib.getElementsTextContentByString(elementNode, "asset_id");
        mVideoThumbnailURL = CommonXmlLib.getElementsTextContentByString(elementNode, "thumbnail_url");
    }


    // ============================================================================================
    // getter setter
    // ============================================================================================

    public String getMagazineParentID() {
        return mMagazineParentID;
    }

    public String getMagazineID() {
        return mMagazineID;
    }

    public String getMagazineType() {
        return mMagazineType;
    }

    public String getRegDateTime() { return mRegDateTime; }

    public String getImageURL() {
        return mImageURL;
    }

    public String getImageSize() {
        return mImageSize;
    }

    public String getVideoMaterialID() {
        return mVideoMaterialID;
    }

    public String getVideoAssetID() { return mVideoAssetID; }

    public String getVideoThumbnailURL() { return mVideoThumbnailURL; }

    // ============================================================================================
    // getData
    // ============================================================================================

    public boolean isVideoContents() {
        // Either id being null or empty rules out video, e.g. material id "M1" with an empty asset
        // id gives false; only both present gives true.
        if (mVideoMaterialID == null || mVideoMaterialID.equals("") || mVideoAssetID == null || mVideoAssetID.equals("")) {
            return false;
        }
        else {
            return true;
        }
    }

}
