/*
 * Holds one wave entry (its time, height, sign and description), read as child element text from
 * an XML node.
 */
package kr.co.velvavo.catchmetv.data.tideCalendar;

import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Node;

public class TideInfo {

    /**
     * Fields start empty so the getters return "" rather than null until loadFromXml replaces
     * them.
     */
    private String mWaveTime = ""; // <wave_time>
    private String mWaveHeight = ""; // <wave_height>
    private String mWaveSign = ""; // <wave_sign>
    private String mWaveDesc = ""; // <wave_desc>

    /**
     * Each call replaces all four fields with whatever the XML helper returns.
     */
    public void loadFromXml(Node xml) throws Exception
    {
        mWaveTime = CommonXmlLib.getElementsTextContentByString(xml, "wave_time");
        mWaveHeight = CommonXmlLib.getElementsTextContentByString(xml, "wave_height");
        mWaveSign = CommonXmlLib.getElementsTextContentByString(xml, "wave_sign");
        mWaveDesc = CommonXmlLib.getElementsTextContentByString(xml, "wave_desc");
    }

    public String getmWaveTime() {
        return mWaveTime;
    }

    public String getmWaveHeight() {
        return mWaveHeight;
    }

    public String getmWaveSign() {
        return mWaveSign;
    }

    public String getmWaveDesc() {
        return mWaveDesc;
    }
}
