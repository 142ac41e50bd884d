/*
 * Holds one notification entry read from an XML node. loadFromXml must be called first: it fills
 * every field from named child elements and stores the list-size value passed in. The getters then
 * return the raw strings, and the date getter slices the stored time into parts for a localized
 * format string. The magazine and event getters return the same values as the material and asset
 * getters.
 */
package kr.co.velvavo.catchmetv.data.notification;

import android.content.Context;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.common.CommonConst;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Node;

public class NotificationInfo {

    private String mNotificationTime;
    private String mNotificationMessage;
    private String mNotificationID;
    private CommonConst.NotificationType mNotificationType;
    private String mMaterialID;
    private String mAssetID;
    private String mUserID;

    /**
     * Copied as passed to loadFromXml, not counted from the XML; it stays 0 until loadFromXml
     * runs.
     */
    private int mListMaxCount = 0;

    public void loadFromXml(Node aNode, int ListMaxCount) throws Exception {
        mListMaxCount = ListMaxCount;
        mNotificationTime = CommonXmlLib.getElementsTextContentByString(aNode, "reg_time");
        mNotificationMessage = CommonXmlLib.getElementsTextContentByString(aNode, "contents");
        mNotificationID = CommonXmlLib.getElementsTextContentByString(aNode, "alram_id");

        // The raw alram_tp text goes through NotificationType.getType, so the stored type is
        // whatever that lookup maps it to.
        mNotificationType = CommonConst.NotificationType.getType(CommonXmlLib.getElementsTextContentByString(aNode, "alram_tp"));

        mMaterialID = CommonXmlLib.getElementsTextContentByString(aNode, "mtrl_id");
        mAssetID = CommonXmlLib.getElementsTextContentByString(aNode, "asset_id");
        mUserID = CommonXmlLib.getElementsTextContentByString(aNode, "reg_user_id");
    }

    public int getListMaxCount() {
        return mListMaxCount;
    }

    /**
     * 알림 시간 및 날짜 yyyymmddhhmm을 date_yyyymmddhhmm 문자열 양식으로 반환 합니다.
     *
     * @param aContext context
     * @return 양식에 맞춘 알림 시간 및 날짜
     */
    public String getNotificationDateYYYYMMDDHHmm(Context aContext) {
        // Needs at least 12 characters in reg_time: [0,4) year, [4,6) month, [6,8) day, [8,10)
        // hour, [10,12) minute, passed in that order. A shorter or null value throws.
        return aContext.getString(
                R.string.date_yyyymmddhhmm,
                mNotificationTime.substring(0, 4),
                mNotificationTime.substring(4, 6),
                mNotificationTime.substring(6, 8),
                mNotificationTime.substring(8, 10),
                mNotificationTime.substring(10, 12)
        );
    }

    public String getNotificationMessage() {
        return mNotificationMessage;
    }

    public String getNotificationID() {
        return mNotificationID;
    }

    public CommonConst.NotificationType getNotificationType() {
        return mNotificationType;
    }

    public String getMaterialID() {
        return mMaterialID;
    }

    public String getAssetID() {
        return mAssetID;
    }

    public String getUserID() {
        return mUserID;
    }

    /**
     * Alias of getMaterialID: returns the mtrl_id value.
     */
    public String getMagazineID() {
        return mMaterialID;
    }

    /**
     * Alias of getAssetID: returns the asset_id value.
     */
    public String getEventID() {
        return mAssetID;
    }
}
