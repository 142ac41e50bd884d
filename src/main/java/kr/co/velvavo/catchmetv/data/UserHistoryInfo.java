/*
 * Holds one user history entry read from an XML node: video and thumbnail details, title, user,
 * material, asset and history ids, and the history type. loadFromXml must run before the getters,
 * which otherwise return null or zero. The registration time is kept raw and is only formatted
 * when getCreateDate is called.
 */
package kr.co.velvavo.catchmetv.data;

import android.content.Context;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.UserHistoryRequest;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Node;

public class UserHistoryInfo {

    private int mListMaxCount;
    private String mVideoURI;
    private String mVideoDuration;
    private String mThumbnailURL;
    private String mThumbnailCreateTime;
    private String mThumbnailSize;
    private String mTitle;
    private String mUserID;
    private String mDateString;
    private String mMaterialID;
    private String mAssetID;
    private String mHistoryID;
    private UserHistoryRequest.HistoryType mHistoryType;

    public void loadFromXml(Node node, int listMaxCount) throws Exception
    {
        // Stored as passed by the caller and not read from the node.
        mListMaxCount = listMaxCount;

        mVideoURI               = CommonXmlLib.getElementsTextContentByString(node, "proxy_url");
        mVideoDuration          = CommonXmlLib.getElementsTextContentByString(node, "duration");
        mThumbnailURL           = CommonXmlLib.getElementsTextContentByString(node, "thumbnail_url");
        mThumbnailCreateTime    = CommonXmlLib.getElementsTextContentByString(node, "thumbnail_create_time");
        mThumbnailSize          = CommonXmlLib.getElementsTextContentByString(node, "thumbnail_size");
        mTitle                  = CommonXmlLib.getElementsTextContentByString(node, "title");
        mUserID                 = CommonXmlLib.getElementsTextContentByString(node, "user_id");
        mDateString             = CommonXmlLib.getElementsTextContentByString(node, "reg_time");
        mMaterialID             = CommonXmlLib.getElementsTextContentByString(node, "mtrl_id");
        mAssetID                = CommonXmlLib.getElementsTextContentByString(node, "asset_id");
        mHistoryID              = CommonXmlLib.getElementsTextContentByString(node, "his_id");
        // The raw his_tp text is turned into a UserHistoryRequest.HistoryType through its getType
        // lookup.
        mHistoryType            = UserHistoryRequest.HistoryType.getType( CommonXmlLib.getElementsTextContentByString(node, "his_tp") );
    }

    public int getListMaxCount()
    {
        return mListMaxCount;
    }

    public String getVideoURI()
    {
        return mVideoURI;
    }

    public String getVideoDuration()
    {
        return mVideoDuration;
    }

    public String getThumbnailURL()
    {
        return mThumbnailURL;
    }

    public String getThumbnailCreateTime()
    {
        return mThumbnailCreateTime;
    }

    public String getThumbnailSize()
    {
        return mThumbnailSize;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public String getUserID()
    {
        return mUserID;
    }

    public String getCreateDate(Context context)
    {
        // Takes characters 0–4, 4–6 and 6–8 of reg_time as year, month and day and fills the
        // date_yyyymmdd string resource. A value shorter than eight characters throws
        // StringIndexOutOfBoundsException, and a missing value throws NullPointerException.
        return context.getString(R.string.date_yyyymmdd, mDateString.substring(0, 4), mDateString.substring(4, 6), mDateString.substring(6, 8));
    }

    public String getMaterialID()
    {
        return mMaterialID;
    }

    public String getAssetID()
    {
        return mAssetID;
    }

    public String getHistoryID()
    {
        return mHistoryID;
    }

    public UserHistoryRequest.HistoryType getHistoryType()
    {
        return mHistoryType;
    }
}
