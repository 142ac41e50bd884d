/*
 * Holds the state of one day entry: a day string, a mul string and three flags (holiday, in-month
 * and check-holiday), each set and read through plain accessors with no checks, so unset strings
 * stay null and unset flags stay false.
 */
package kr.co.velvavo.catchmetv.data.tideCalendar;

public class DayInfo {

    private String day;
    private String mul;
    private boolean mIsHoliDay;
    private boolean inMonth;
    private boolean checkHoliday;

    public String getDay() {
        return day;
    }

    /**
     * Returns the day with one leading zero dropped, so "07" gives "7" and "12" stays "12"; null
     * or empty gives "" before substring can fail.
     */
    public String getDayOneCipher() {
        if (day == null || day.equals("")) {
            return "";
        }
        if (day.substring(0, 1).equals("0")) {
            return day.substring(1, 2);
        } else {
            return day;
        }
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMul() {
        return mul;
    }

    public void setMul(String mul) {
        this.mul = mul;
    }

    public boolean isHoliday() {
        return mIsHoliDay;
    }

    public void setHoliday(boolean mIsHoliDay) {
        this.mIsHoliDay = mIsHoliDay;
    }

    public boolean isInMonth() {
        return inMonth;
    }

    public void setInMonth(boolean inMonth) {
        this.inMonth = inMonth;
    }

    public boolean isCheckHoliday() {
        return checkHoliday;
    }

    public void setCheckHoliday(boolean checkHoliday) {
        this.checkHoliday = checkHoliday;
    }
}
