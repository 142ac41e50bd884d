/*
 * Holds one gift entry of an event, a body text and a remark, each read by loadFromXml from a
 * child element of an XML node; both stay null until that call.
 */
package kr.co.velvavo.catchmetv.data.magazine;

import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Node;

public class EventGiftInfo {

    // ============================================================================================
    // field
    // ============================================================================================

    private String mContents;
    private String mRemark;


    // ============================================================================================
    // loadFromXml
    // ============================================================================================

    public void loadFromXml(Node elementNode) throws Exception {
        mContents = CommonXmlLib.getElementsTextContentByString(elementNode, "contents");
        mRemark = CommonXmlLib.getElementsTextContentByString(elementNode, "remark");
    }


    // ============================================================================================
    // getter setter
    // ============================================================================================

    public String getContents() {
        return mContents;
    }

    public String getRemark() {
        return mRemark;
    }

}
