/*
 * Builds one area record by reading the text of the seq_no, hcode, dcode, dname, param1 and use_yn
 * child elements of an XML node, then exposes each value through a getter. loadFromXml must run
 * before the getters, or they return null and false.
 */
package kr.co.velvavo.catchmetv.data.tideCalendar;

import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Node;

public class TideAreaInfo {

    private String mSeqIdx; // <seq_no>
    private String mHCode; // <hcode>
    private String mAreaCode; // <dcode>
    private String mAreaName; // <dname>
    private String mSeaCode; // <param1>
    private boolean isEnable; // <use_yn>

    /**
     * Overwrites every field on each call, and any exception from the XML helper propagates to the
     * caller.
     */
    public void loadFromXml(Node xml) throws Exception
    {
        mSeqIdx = CommonXmlLib.getElementsTextContentByString(xml, "seq_no");
        mHCode = CommonXmlLib.getElementsTextContentByString(xml, "hcode");
        mAreaCode = CommonXmlLib.getElementsTextContentByString(xml, "dcode");
        mAreaName = CommonXmlLib.getElementsTextContentByString(xml, "dname");
        mSeaCode = CommonXmlLib.getElementsTextContentByString(xml, "param1");
        isEnable = CommonXmlLib.getElementsTextContentByBoolean(xml, "use_yn");
    }

    public String getSeqIdx() {
        return mSeqIdx;
    }

    public String getHCode() {
        return mHCode;
    }

    public String getAreaCode() {
        return mAreaCode;
    }

    public String getAreaName() {
        return mAreaName;
    }

    public String getSeaCode() {
        return mSeaCode;
    }

    public boolean isEnable() {
        return isEnable;
    }
}
