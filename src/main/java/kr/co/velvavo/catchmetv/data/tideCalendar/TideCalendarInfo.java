/*
 * Loads one calendar day from an XML node: Gregorian and lunar date strings, a week value, a tide
 * value and a holiday flag. The date getters split the stored strings on hyphens and pick the
 * year, month or day part by position, returning an empty string when a part is missing.
 */
package kr.co.velvavo.catchmetv.data.tideCalendar;

import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Node;

public class TideCalendarInfo {

    private String mDateGregorian; // <s_date>
    private String mDateLunar; // <l_date>
    private String mWeek; // <day>
    private String mTide; // <mul>
    private boolean mIsHoliday; // <holiday_yn>

    public void loadFromXml(Node xml, int idx) throws Exception
    {
        mDateGregorian = CommonXmlLib.getElementsTextContentByString(xml, "s_date");
        mDateLunar = CommonXmlLib.getElementsTextContentByString(xml, "l_date");
        mWeek = CommonXmlLib.getElementsTextContentByString(xml, "day");
        mTide = CommonXmlLib.getElementsTextContentByString(xml, "mul");
        mIsHoliday = CommonXmlLib.getElementsTextContentByBoolean(xml, "holiday_yn");
        // Forces the holiday flag on when idx is a multiple of 7, whatever holiday_yn says, so idx
        // 0, 7 and 14 are marked while idx 8 keeps the value read.
        if (idx % 7 == 0) mIsHoliday = true;
    }

    public String getDateGregorian() {
        return mDateGregorian;
    }

    public String getDateLunar() {
        return mDateLunar;
    }

    public String getWeek() {
        return mWeek;
    }

    public String getTide() {
        return mTide;
    }

    /**
     * Index 0 is the year part. A null date string throws inside the try and the catch returns "",
     * and the same catch covers the month and day getters when the string has too few
     * hyphen-separated parts.
     */
    public String getYearGregorian() {
        try {
            return mDateGregorian.split("-")[0];
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public String getMonthGregorian() {
        try {
            return mDateGregorian.split("-")[1];
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public String getDayGregorian() {
        try {
            return mDateGregorian.split("-")[2];
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public String getYearLunar() {
        try {
            return mDateLunar.split("-")[0];
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public String getMonthLunar() {
        try {
            return mDateLunar.split("-")[1];
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public String getDayLunar() {
        try {
            return mDateLunar.split("-")[2];
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public boolean isHoliday() {
        return mIsHoliday;
    }

}
