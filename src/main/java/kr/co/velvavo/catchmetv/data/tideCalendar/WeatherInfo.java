/*
 * Turns one forecast time entry from XML into plain fields: date parts and an hour label, an icon
 * code and the drawable it maps to, six temperatures, humidity, pressure, a Korean wind direction
 * label, wind speed, and a rain or snow flag with its amount. loadFromXml fills everything in one
 * pass. It reads the entry's own day or from attribute first, then the first symbol, temperature,
 * humidity, pressure, windDirection, windSpeed and precipitation tags under it, and
 * setWeatherIconResID runs within that pass. The getters only read these fields and return
 * defaults until loadFromXml has run.
 */
package kr.co.velvavo.catchmetv.data.tideCalendar;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WeatherInfo {

    private String mYear;
    private String mMonth;
    private String mDay;
    /**
     * Either "0" for a daily entry or an hour number followed by 시, such as "9시".
     */
    private String mHour;
    private String mWeatherIconID;
    /**
     * Drawable resource ID chosen from mWeatherIconID by setWeatherIconResID.
     */
    private int mWeatherIconResID;
    private float mTemperatureDay;
    private float mTemperatureDayMin;
    private float mTemperatureDayMax;
    private float mTemperatureMorning;
    private float mTemperatureEvening;
    private float mTemperatureNight;
    private float mHumidity;
    private float mPressure;
    private String mWindDirection;
    private float mWindSpeed;
    private boolean mIsSnow;
    private boolean mIsRain;
    private float mAmountOfPrecipitation;

    public void loadFromXml(Node xml)
    {
        // <time day="yyyy-MM-dd" /> or <time from="yyyy-MM-ddTHH:mm:ss" />
        String day = CommonXmlLib.getElementsAttributeByString(xml, "day");
        // A non-empty day attribute marks a daily entry: its "-"-split parts become year, month
        // and day, and the hour is fixed at "0", which has no colon and so is left unchanged
        // below.
        if (day != null && !day.equals(""))
        {
            String[] dateSplit = day.split("-");
            mYear = dateSplit[0];
            mMonth = dateSplit[1];
            mDay = dateSplit[2];
            mHour = "0";
        }
        else
        {
            String from = CommonXmlLib.getElementsAttributeByString(xml, "from");
            // For a from value shaped like "yyyy-MM-ddTHH:mm:ss", the part before T gives the date
            // and the part after it gives the time; the time has no hyphen, so splitting it on "-"
            // leaves the whole "HH:mm:ss" in the first element.
            String[] timeSplit = from.split("T");
            String[] dateSplit = timeSplit[0].split("-");
            String[] timeSplit2 = timeSplit[1].split("-");

            mYear = dateSplit[0];
            mMonth = dateSplit[1];
            mDay = dateSplit[2];
            mHour = timeSplit2[0];
        }
        // Keeps only the hour, drops its leading zero by parsing it, then appends 시, so "09:00:00"
        // becomes "09", then 9, then "9시".
        if (mHour.contains(":"))
        {
            mHour = mHour.split(":")[0];
            mHour = Integer.toString(Integer.parseInt(mHour)) + "시";
        }

        // The cast assumes the node is an Element, and each lookup below takes only the first
        // descendant with the tag name.
        Element element = (Element)xml;
        mWeatherIconID = CommonXmlLib.getElementsAttributeByString(element.getElementsByTagName("symbol").item(0), "var");
        setWeatherIconResID(mWeatherIconID);

        // <temperature day min max morn eve night />
        Node workTag = element.getElementsByTagName("temperature").item(0);
        mTemperatureDay = CommonXmlLib.getElementsAttributeByFloat(workTag, "day");
        mTemperatureDayMin = CommonXmlLib.getElementsAttributeByFloat(workTag, "min");
        mTemperatureDayMax = CommonXmlLib.getElementsAttributeByFloat(workTag, "max");
        mTemperatureMorning = CommonXmlLib.getElementsAttributeByFloat(workTag, "morn");
        mTemperatureEvening = CommonXmlLib.getElementsAttributeByFloat(workTag, "eve");
        mTemperatureNight = CommonXmlLib.getElementsAttributeByFloat(workTag, "night");

        // <humidity value />
        mHumidity = CommonXmlLib.getElementsAttributeByFloat(element.getElementsByTagName("humidity").item(0), "value");

        // <pressure value />
        mPressure = CommonXmlLib.getElementsAttributeByFloat(element.getElementsByTagName("pressure").item(0), "value");

        // <windDirection name />
        mWindDirection = CommonXmlLib.getElementsAttributeByString(element.getElementsByTagName("windDirection").item(0), "name");
        // Each compass word is replaced case-insensitively in the order east, west, south, north,
        // then 풍 is appended, so "South-southwest" becomes "남-남서풍".
        mWindDirection = mWindDirection.replaceAll("(?i)east", "동");
        mWindDirection = mWindDirection.replaceAll("(?i)west", "서");
        mWindDirection = mWindDirection.replaceAll("(?i)south", "남");
        mWindDirection = mWindDirection.replaceAll("(?i)north", "북");
        mWindDirection += "풍";

        mWindSpeed = CommonXmlLib.getElementsAttributeByFloat(element.getElementsByTagName("windSpeed").item(0), "mps");

        // <precipitation value type />
        workTag = element.getElementsByTagName("precipitation").item(0);
        String type = CommonXmlLib.getElementsAttributeByString(workTag, "type");
        // A null type leaves both flags false, and the two checks can't both be true for one type.
        mIsRain = type != null && type.equalsIgnoreCase("rain");
        mIsSnow = type != null && type.equalsIgnoreCase("snow");
        mAmountOfPrecipitation = CommonXmlLib.getElementsAttributeByFloat(workTag, "value");
    }

    /**
     * Maps an icon code to a drawable, treating the d and n variants alike. The drawable numbers
     * don't follow the code numbers, so "02d" gives btn_weather_03 and "03d" gives btn_weather_02.
     */
    private void setWeatherIconResID(String iconID)
    {
        switch (iconID)
        {
            case "01d":
            case "01n":
                mWeatherIconResID = R.drawable.btn_weather_01;
                break;
            case "02d":
            case "02n":
                mWeatherIconResID = R.drawable.btn_weather_03;
                break;
            case "03d":
            case "03n":
                mWeatherIconResID = R.drawable.btn_weather_02;
                break;
            case "04d":
            case "04n":
                mWeatherIconResID = R.drawable.btn_weather_04;
                break;
            case "09d":
            case "09n":
                mWeatherIconResID = R.drawable.btn_weather_08;
                break;
            case "10d":
            case "10n":
                mWeatherIconResID = R.drawable.btn_weather_05;
                break;
            case "11d":
            case "11n":
                mWeatherIconResID = R.drawable.btn_weather_11;
                break;
            case "13d":
            case "13n":
                mWeatherIconResID = R.drawable.btn_weather_09;
                break;
            case "50d":
            case "50n":
                mWeatherIconResID = R.drawable.btn_weather_13;
                break;
            // Any code not listed falls back to the same drawable as "01d".
            default:
                mWeatherIconResID = R.drawable.btn_weather_01;
                break;
        }
    }

    public String getYear() { return mYear; }
    public String getMonth() { return mMonth; }
    public String getDay() { return mDay; }
    public String getHour() { return mHour; }

    public String getWeatherIconID() { return mWeatherIconID; }
    public int getWeatherIconResID() { return mWeatherIconResID; }

    public float getTemperatureDay() { return mTemperatureDay; }
    public float getTemperatureDayMin() { return mTemperatureDayMin; }
    public float getTemperatureDayMax() { return mTemperatureDayMax; }
    public float getTemperatureMorning() { return mTemperatureMorning; }
    public float getTemperatureEvening() { return mTemperatureEvening; }
    public float getTemperatureNight() { return mTemperatureNight; }

    public float getHumidity() { return mHumidity; }
    public float getPressure() { return mPressure; }

    public String getWindDirection() { return mWindDirection; }
    public float getWindSpeed() { return mWindSpeed; }

    public boolean getIsRain() { return mIsRain; }
    public boolean getIsSnow() { return mIsSnow; }
    public float getAmountOfPrecipitation() { return mAmountOfPrecipitation; }
}
