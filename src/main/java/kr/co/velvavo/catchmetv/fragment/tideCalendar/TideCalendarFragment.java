/*
 * Shows a monthly tide calendar for one area, with a detail panel and tide chart for the selected
 * day, plus today's and weekly weather. After onCreateView, the host calls initialize(areaCode,
 * areaName). That stores the area code, starts two weather requests for coordinates geocoded from
 * the name, and requests the month's tide calendar. The asynchronous callbacks store their results
 * in the list fields and then redraw. mSelectedDateCalendar is shared state: the month buttons
 * move it to day 1 of another month, grid clicks change its day, the first calendar response moves
 * it to today, and showWeeklyWeather borrows it and then sets it back. Every request and display
 * method reads it.
 */
package kr.co.velvavo.catchmetv.fragment.tideCalendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.adapter.TideCalendarAdapter;
import kr.co.velvavo.catchmetv.asynctask.request.WeatherInfoRequest;
import kr.co.velvavo.catchmetv.common.BaseLayoutInflater;
import kr.co.velvavo.catchmetv.common.CommonLib;
import kr.co.velvavo.catchmetv.common.CommonLibGPS;
import kr.co.velvavo.catchmetv.common.CommonLibString;
import kr.co.velvavo.catchmetv.component.ExpandableHeightGridView;
import kr.co.velvavo.catchmetv.component.TideChartView;
import kr.co.velvavo.catchmetv.component.TouchScrollView;
import kr.co.velvavo.catchmetv.data.DataManager;
import kr.co.velvavo.catchmetv.data.tideCalendar.DayInfo;
import kr.co.velvavo.catchmetv.data.tideCalendar.TideCalendarInfo;
import kr.co.velvavo.catchmetv.data.tideCalendar.WeatherInfo;
import kr.co.velvavo.catchmetv.fragment.BaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;
import kr.co.velvavo.catchmetv.request.tide.TideCalendarRequest;
import kr.co.velvavo.catchmetv.request.tide.TideDetailInfoRequest;

public class TideCalendarFragment extends BaseFragment {
    /**
     * Stored by the setter, but no method shown here calls it.
     */
    private TideCalendarFragmentListener mTideCalendarFragmentListener;

    /**
     * Null until initialize runs, which is what isInitialized tests. Every tide calendar and tide
     * detail request sends this code.
     */
    private String mSelectedAreaCode;

    /**
     * False until the first successful calendar response. That response moves the selection to
     * today, and later responses keep whatever date is already selected.
     */
    private boolean mIsShowDetail = false;

    /**
     * Replaced by each successful calendar response in setCalendar. Grid click positions index
     * straight into this list.
     */
    private List<TideCalendarInfo> mTideCalendarInfoList;

    /**
     * Cells handed to the grid adapter: one per calendar entry, then blank cells that fill out the
     * last week.
     */
    private List<DayInfo> mDayList;

    private TextView mTvCalendarDate;

    private TouchScrollView mTsvPrent;

    private ImageButton mBtPrevMonth;
    private ImageButton mBtNextMonth;

    private ExpandableHeightGridView mGvCalendar;

    /**
     * Selected year, month and day. It starts as day 1 of the current month and is changed in
     * place, never replaced, except by the month helpers, which return the same instance.
     */
    private Calendar mSelectedDateCalendar;

    private TideCalendarAdapter mCalendarAdapter;

    private FrameLayout mFlSelectedDate;

    private TextView mTvSelectedDateGregorian;
    private TextView mTvSelectedDateLunar;
    private TextView mTvSelectedInfoTide;

    private TideChartView mTideChartView;

    private LinearLayout mLlTodayWeather;
    private LinearLayout mLlWeeklyWeather;

    /**
     * The weekly list receives the response sent with mIsDaily true, and the daily list receives
     * the response sent with mIsDaily false.
     */
    private List<WeatherInfo> mWeeklyWeatherInfoList;
    private List<WeatherInfo> mDailyWeatherInfoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tide_calendar, container, false);

        initializeWidget(view);

        mDayList = new ArrayList<>();

        mTideCalendarInfoList = new ArrayList<>();

        mSelectedDateCalendar = Calendar.getInstance();
        // Stays on day 1 of the current month until the first calendar response moves it to
        // today's date.
        mSelectedDateCalendar.set(Calendar.DAY_OF_MONTH, 1);

        mWeeklyWeatherInfoList = new ArrayList<>();
        mDailyWeatherInfoList = new ArrayList<>();

        return view;
    }

    public void setTideCalendarFragmentListener(TideCalendarFragmentListener tideCalendarFragmentListener) {
        mTideCalendarFragmentListener = tideCalendarFragmentListener;
    }

    private void initializeWidget(View view) {
        mTsvPrent = (TouchScrollView) view.findViewById(R.id.tsv_parent);

        mTvCalendarDate = (TextView) view.findViewById(R.id.tv_calendar_date);
        mBtPrevMonth = (ImageButton) view.findViewById(R.id.bt_prev_month);
        // Moves to day 1 of the previous month and reloads. Once mIsShowDetail is set, the reload
        // keeps that day 1 as the selection.
        mBtPrevMonth.setOnClickListener(v -> {
            mSelectedDateCalendar = getLastMonth(mSelectedDateCalendar);

            requestTideCalendarInfo();
        });

        mBtNextMonth = (ImageButton) view.findViewById(R.id.bt_next_month);
        mBtNextMonth.setOnClickListener(v -> {
            mSelectedDateCalendar = getNextMonth(mSelectedDateCalendar);

            requestTideCalendarInfo();
        });

        mGvCalendar = (ExpandableHeightGridView) view.findViewById(R.id.gv_calendar_activity_gv_calendar);
        mGvCalendar.setExpanded(true);

        mCalendarAdapter = new TideCalendarAdapter(getLifecycleActivity());
        // The position indexes mTideCalendarInfoList. A blank padding cell lies past the end of
        // that list, so get throws and the empty catch makes the click do nothing. A day that
        // fails to parse is ignored the same way.
        mCalendarAdapter.setTideCalendarAdapterListener(position -> {
            try {
                TideCalendarInfo tideCalendarInfo = mTideCalendarInfoList.get(position);
                // Keeps the shown year and month and takes only the day from the clicked entry, so
                // the detail panel and today's weather follow the clicked date.
                mSelectedDateCalendar.set(mSelectedDateCalendar.get(Calendar.YEAR), mSelectedDateCalendar.get(Calendar.MONTH), Integer.parseInt(tideCalendarInfo.getDayGregorian()));

                showTideDetail(tideCalendarInfo);
            } catch(Exception e) {}
        });
        mGvCalendar.setAdapter(mCalendarAdapter);

        mFlSelectedDate = (FrameLayout) view.findViewById(R.id.fl_selected_date);
        mTvSelectedDateGregorian = (TextView) view.findViewById(R.id.tv_selected_date_gregorian);
        mTvSelectedDateLunar = (TextView) view.findViewById(R.id.tv_selected_date_lunar);
        mTvSelectedInfoTide = (TextView) view.findViewById(R.id.tv_selected_info_tide);

        mTideChartView = (TideChartView) view.findViewById(R.id.lcv_tide);
        mLlTodayWeather = (LinearLayout) view.findViewById(R.id.ll_today_weather);
        mLlWeeklyWeather = (LinearLayout) view.findViewById(R.id.ll_weekly_weather);
    }

    /**
     * The area code must be stored before requestTideCalendarInfo, which reads it when building
     * its request.
     */
    public void initialize(String areaCode, String areaName) {
        mSelectedAreaCode = areaCode;

        getWeatherInfo(areaName);

        requestTideCalendarInfo();
    }

    public boolean isInitialized() {
        return mSelectedAreaCode != null;
    }

    private void getWeatherInfo(String areaName) {
        LatLng location = null;
        // When the name has parentheses, the text between "(" and ")" is geocoded. For example,
        // "A(B)" gives "B".
        if (areaName.contains("(") && areaName.contains(")")) {
            String as_nm = areaName.substring(areaName.indexOf("(") + 1, areaName.indexOf(")"));

            location = CommonLibGPS.getLatLngFromAddress(getLifecycleActivity(), as_nm);
        }
        else {
            location = CommonLibGPS.getLatLngFromAddress(getLifecycleActivity(), areaName);
        }

        // Both weather rows are hidden until their own response arrives and decides whether to
        // show them.
        mLlWeeklyWeather.setVisibility(View.GONE);

        WeatherInfoRequest.RequestWeatherListInfo requestWeatherInfo = new WeatherInfoRequest.RequestWeatherListInfo();
        requestWeatherInfo.mAPIKey = "YOUR_WEATHER_API_KEY";
        requestWeatherInfo.mIsDaily = true;
        requestWeatherInfo.mLatitude = location.latitude;
        requestWeatherInfo.mLongitude = location.longitude;

        // The old list is cleared first. On success it is replaced by the new list and drawn. On
        // failure it stays empty, and an error dialog appears only while the fragment still has an
        // activity.
        WeatherInfoRequest.executeWeather(requestWeatherInfo, (weatherInfoList, isSuccess) -> {
            mWeeklyWeatherInfoList.clear();

            if(isSuccess && weatherInfoList != null) {
                mWeeklyWeatherInfoList = weatherInfoList;

                showWeeklyWeather();
            } else if(getLifecycleActivity() != null) {
                CommonMessageDialog commonMessageDialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request_weather));
                commonMessageDialog.showMessage();
            }
        });

        mLlTodayWeather.setVisibility(View.GONE);

        WeatherInfoRequest.RequestWeatherListInfo requestWeatherInfo2 = new WeatherInfoRequest.RequestWeatherListInfo();
        requestWeatherInfo2.mAPIKey = "YOUR_WEATHER_API_KEY";
        requestWeatherInfo2.mIsDaily = false;
        requestWeatherInfo2.mLatitude = location.latitude;
        requestWeatherInfo2.mLongitude = location.longitude;

        // Same flow as the weekly request, but with mIsDaily false; the result feeds
        // showTodayWeather, which filters it by the selected date.
        WeatherInfoRequest.executeWeather(requestWeatherInfo2, new WeatherInfoRequest.WeatherInfoRequestListener() {
            @Override
            public void onPostExecute(List<WeatherInfo> weatherInfoList, boolean isSuccess) {
                mDailyWeatherInfoList.clear();

                if (isSuccess && weatherInfoList != null) {
                    mDailyWeatherInfoList = weatherInfoList;

                    showTodayWeather();
                }
                else if (getLifecycleActivity() != null) {
                    CommonMessageDialog commonMessageDialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request_weather));
                    commonMessageDialog.showMessage();
                }
            }
        });
    }

    /**
     * Calendar months are 0-based, so one is added. March is sent as "3", while the title below
     * pads it to "03".
     */
    private void requestTideCalendarInfo() {
        // 조석 달력
        TideCalendarRequest.TideCalendarRequestInfo tideCalendarRequestInfo = new TideCalendarRequest.TideCalendarRequestInfo();
        tideCalendarRequestInfo.mDateYear = Integer.toString(mSelectedDateCalendar.get(Calendar.YEAR));
        tideCalendarRequestInfo.mDateMonth = Integer.toString(mSelectedDateCalendar.get(Calendar.MONTH) + 1);
        tideCalendarRequestInfo.mAreaCode = mSelectedAreaCode;

        TideCalendarRequest.execute(tideCalendarRequestInfo, (tideCalendarInfoList, isSuccess) -> {
            if(isSuccess) {
                String calendarDate = mSelectedDateCalendar.get(Calendar.YEAR) + "." + String.format(Locale.getDefault(), "%02d", mSelectedDateCalendar.get(Calendar.MONTH) + 1);
                mTvCalendarDate.setText(calendarDate);

                setCalendar(tideCalendarInfoList);

                String year = null;
                String month = null;
                String day = null;

                // On the first success the selection jumps to today from CommonLib. Its month is
                // 1-based, so one is taken off for Calendar. Later responses keep the selected
                // date.
                if (!mIsShowDetail) {
                    mIsShowDetail = true;

                    CommonLib.TimeZoneDate timeZoneDate = CommonLib.getInstance().getTimeZoneDate();
                    mSelectedDateCalendar.set(timeZoneDate.mYear, timeZoneDate.mMonth - 1, timeZoneDate.mDay);

                    year = Integer.toString(timeZoneDate.mYear);
                    // getTideCalendarInfoFromDate compares strings exactly, so "3" would not match
                    // "03". Month and day are zero-padded the same way in both branches.
                    month = String.format(Locale.getDefault(), "%02d", timeZoneDate.mMonth);
                    day = String.format(Locale.getDefault(), "%02d", timeZoneDate.mDay);
                }
                else {
                    year = Integer.toString(mSelectedDateCalendar.get(Calendar.YEAR));
                    month = String.format(Locale.getDefault(), "%02d", mSelectedDateCalendar.get(Calendar.MONTH) + 1);
                    day = String.format(Locale.getDefault(), "%02d", mSelectedDateCalendar.get(Calendar.DAY_OF_MONTH));
                }

                // Returns null when no entry matches, for example when today is not in the loaded
                // month. showTideDetail then changes nothing.
                TideCalendarInfo tideCalendarInfo = getTideCalendarInfoFromDate(year, month, day);
                showTideDetail(tideCalendarInfo);
            } else {
                if(getLifecycleActivity() != null) {
                    CommonMessageDialog errorMessageDialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request));
                    errorMessageDialog.showMessage();
                }
            }
        });
    }

    /**
     * Adds one item for each daily entry whose year, month and day equal the selected date.
     * Entries for other dates are skipped.
     */
    private void showTodayWeather() {
        int currYear = mSelectedDateCalendar.get(Calendar.YEAR);
        int currMonth = mSelectedDateCalendar.get(Calendar.MONTH) + 1;

        int currDay = mSelectedDateCalendar.get(Calendar.DAY_OF_MONTH);

        mLlTodayWeather.removeAllViews();

        for(WeatherInfo dailyWeatherInfo : mDailyWeatherInfoList) {
            int year = Integer.parseInt(dailyWeatherInfo.getYear());
            int month = Integer.parseInt(dailyWeatherInfo.getMonth());

            int day = Integer.parseInt(dailyWeatherInfo.getDay());

            if(year == currYear & month == currMonth && day == currDay) {
                BaseLayoutInflater baseLayoutInflater = new BaseLayoutInflater(getLifecycleActivity());

                View view = baseLayoutInflater.inflate(R.layout.item_weather_daily, null, false);

                TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                tvTime.setText(dailyWeatherInfo.getHour());

                ImageView ivWeatherIcon = (ImageView) view.findViewById(R.id.iv_weather_icon);
                ivWeatherIcon.setImageResource(dailyWeatherInfo.getWeatherIconResID());

                TextView tvTemperature = (TextView) view.findViewById(R.id.tv_temperature);
                tvTemperature.setText(String.format(Locale.getDefault(), "%.1f℃", dailyWeatherInfo.getTemperatureDayMax()));

                TextView tvHumidity = (TextView) view.findViewById(R.id.tv_humidity);
                tvHumidity.setText(String.format(Locale.getDefault(), "%d%s", (int) dailyWeatherInfo.getHumidity(), "%"));

                mLlTodayWeather.addView(view);

                LinearLayout llParent = (LinearLayout) view.findViewById(R.id.ll_parent);
                // A width of 0 with a weight of 1 makes all matching entries share the row width
                // equally. This is set after addView.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)llParent.getLayoutParams();
                layoutParams.width = 0;
                layoutParams.weight = 1;
                llParent.setLayoutParams(layoutParams);
            }
        }

        // The row is shown only if at least one entry matched the selected date. Otherwise it
        // stays hidden.
        if(mLlTodayWeather.getChildCount() > 0) {
            mLlTodayWeather.setVisibility(View.VISIBLE);
        } else {
            mLlTodayWeather.setVisibility(View.GONE);
        }
    }

    /**
     * The selected date is saved first because the loop reuses mSelectedDateCalendar to find each
     * entry's day of week. It is set back after the loop, so showTodayWeather and later requests
     * still see the user's date.
     */
    private void showWeeklyWeather() {
        if (mWeeklyWeatherInfoList.size() > 0) {
            mLlWeeklyWeather.setVisibility(View.VISIBLE);

            int currYear = mSelectedDateCalendar.get(Calendar.YEAR);
            int currMonth = mSelectedDateCalendar.get(Calendar.MONTH) + 1;
            int currDay = mSelectedDateCalendar.get(Calendar.DAY_OF_MONTH);

            mLlWeeklyWeather.removeAllViews();

            for(WeatherInfo weeklyWeatherInfo : mWeeklyWeatherInfoList) {
                // A divider goes before every item except the first. Three entries give: item,
                // line, item, line, item.
                if(mLlWeeklyWeather.getChildCount() > 0) {
                    View divisionLine = new View(getLifecycleActivity());
                    int height = DataManager.getInstance().getResizeValueFromDeviceScale(1.5f, getResources().getDisplayMetrics());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                    layoutParams.topMargin = DataManager.getInstance().getResizeValueFromDeviceScale(8, getResources().getDisplayMetrics());
                    layoutParams.bottomMargin = DataManager.getInstance().getResizeValueFromDeviceScale(8, getResources().getDisplayMetrics());
                    divisionLine.setLayoutParams(layoutParams);
                    divisionLine.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.main_theme_light_dark_grey));

                    mLlWeeklyWeather.addView(divisionLine);
                }

                BaseLayoutInflater baseLayoutInflater = new BaseLayoutInflater(getLifecycleActivity());

                View view = baseLayoutInflater.inflate(R.layout.item_weather_weekly, null, false);

                TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
                // The entry's month is 1-based and Calendar's is 0-based, so one is taken off
                // before DAY_OF_WEEK is read.
                mSelectedDateCalendar.set(Integer.parseInt(weeklyWeatherInfo.getYear()), Integer.parseInt(weeklyWeatherInfo.getMonth()) - 1, Integer.parseInt(weeklyWeatherInfo.getDay()));
                int day = mSelectedDateCalendar.get(Calendar.DAY_OF_WEEK);
                String strDay = CommonLibString.getDayOfWeekString(day);
                tvDate.setText(weeklyWeatherInfo.getMonth() + "." + weeklyWeatherInfo.getDay() + "(" + strDay + ")");
                // Sundays are drawn in the red theme colour and all other days in dark grey.
                if(day == Calendar.SUNDAY) {    // 일요일
                    tvDate.setTextColor(ContextCompat.getColor(getContext(), R.color.main_theme_light_red));
                } else {
                    tvDate.setTextColor(ContextCompat.getColor(getContext(), R.color.main_theme_light_dark_grey));
                }

                ImageView ivWeatherIcon = (ImageView) view.findViewById(R.id.iv_weather_icon);
                ivWeatherIcon.setImageResource(weeklyWeatherInfo.getWeatherIconResID());

                TextView tvTemperatureMin = (TextView) view.findViewById(R.id.tv_temperature_min);
                tvTemperatureMin.setText(String.format(Locale.getDefault(), "%s %.1f℃", getString(R.string.lowest), weeklyWeatherInfo.getTemperatureDayMin()));

                TextView tvTemperatureMax = (TextView) view.findViewById(R.id.tv_temperature_max);
                tvTemperatureMax.setText(String.format(Locale.getDefault(), "%s %.1f℃", getString(R.string.highest), weeklyWeatherInfo.getTemperatureDayMax()));

                TextView tvTemperatureMorning = (TextView) view.findViewById(R.id.tv_temperature_morning);
                tvTemperatureMorning.setText(String.format(Locale.getDefault(), "%s %.1f℃", getString(R.string.morning), weeklyWeatherInfo.getTemperatureMorning()));

                TextView tvTemperatureEvening = (TextView) view.findViewById(R.id.tv_temperature_evening);
                tvTemperatureEvening.setText(String.format(Locale.getDefault(), "%s %.1f℃", getString(R.string.evening), weeklyWeatherInfo.getTemperatureEvening()));

                TextView tvTemperatureNight = (TextView) view.findViewById(R.id.tv_temperature_night);
                tvTemperatureNight.setText(String.format(Locale.getDefault(), "%s %.1f℃", getString(R.string.night), weeklyWeatherInfo.getTemperatureNight()));

                mLlWeeklyWeather.addView(view);
            }

            // Sets back the year, month and day saved above. This undoes the per-entry changes
            // made in the loop.
            mSelectedDateCalendar.set(currYear, currMonth - 1, currDay);
        } else {
            mLlWeeklyWeather.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search that returns the first entry whose three date strings match exactly, or null
     * if there is none.
     */
    private TideCalendarInfo getTideCalendarInfoFromDate(String year, String month, String day) {
        for(TideCalendarInfo tideCalendarInfo : mTideCalendarInfoList) {
            if(tideCalendarInfo.getYearGregorian().equals(year)
                    && tideCalendarInfo.getMonthGregorian().equals(month)
                    && tideCalendarInfo.getDayGregorian().equals(day)) {
                return tideCalendarInfo;
            }
        }

        return null;
    }

    /**
     * The new list replaces the old one, so grid clicks index into this response from now on.
     * Blank cells pad the grid to whole weeks: 31 entries give 31 % 7 = 3, so 4 blanks are added,
     * 35 cells in all. A count that is a multiple of 7, including 0, gets no padding.
     */
    private void setCalendar(List<TideCalendarInfo> tideCalendarInfoList) {
        mTideCalendarInfoList = tideCalendarInfoList;

        mDayList.clear();

        for(int i = 0; i< mTideCalendarInfoList.size(); i++) {
            DayInfo dayInfo = new DayInfo();
            dayInfo.setDay(mTideCalendarInfoList.get(i).getDayGregorian());
            dayInfo.setMul(mTideCalendarInfoList.get(i).getTide());
            dayInfo.setHoliday(mTideCalendarInfoList.get(i).isHoliday());
            dayInfo.setInMonth(true);

            mDayList.add(dayInfo);
        }

        if (mDayList.size() % 7 != 0) {
            int lastDays = 7 - mDayList.size() % 7;
            for(; lastDays != 0; lastDays --) {
                DayInfo dayInfo = new DayInfo();
                dayInfo.setDay("");
                dayInfo.setMul("");
                dayInfo.setHoliday(false);
                dayInfo.setInMonth(true);
                mDayList.add(dayInfo);
            }
        }

        // The adapter receives the selected year and the 1-based month, alongside the cell list.
        mCalendarAdapter.initialize(mSelectedDateCalendar.get(Calendar.YEAR), mSelectedDateCalendar.get(Calendar.MONTH) + 1, mDayList);
    }

    /**
     * The day is set to 1 before subtracting, so the result is day 1 of the previous month and no
     * clamping occurs (day 31 of a month would otherwise land on a shorter month's last day). The
     * same instance is changed and returned, and the adapter is told the new selected date.
     */
    private Calendar getLastMonth(Calendar selectedDateCalendar) {
        selectedDateCalendar.set(selectedDateCalendar.get(Calendar.YEAR), selectedDateCalendar.get(Calendar.MONTH), 1);

        selectedDateCalendar.add(Calendar.MONTH, -1);

        mCalendarAdapter.initializeSelectedDate(selectedDateCalendar.get(Calendar.YEAR), selectedDateCalendar.get(Calendar.MONTH) + 1, selectedDateCalendar.get(Calendar.DAY_OF_MONTH));

        return selectedDateCalendar;
    }

    /**
     * Mirror of getLastMonth: it goes to day 1 first, then adds one month, so the result is always
     * day 1 of the next month.
     */
    private Calendar getNextMonth(Calendar selectedDateCalendar) {
        selectedDateCalendar.set(selectedDateCalendar.get(Calendar.YEAR), selectedDateCalendar.get(Calendar.MONTH), 1);

        selectedDateCalendar.add(Calendar.MONTH, 1);

        mCalendarAdapter.initializeSelectedDate(selectedDateCalendar.get(Calendar.YEAR), selectedDateCalendar.get(Calendar.MONTH) + 1, selectedDateCalendar.get(Calendar.DAY_OF_MONTH));

        return selectedDateCalendar;
    }

    /**
     * Does nothing for null, or for an entry with an empty year, month or day. The panel then
     * keeps its earlier content and visibility. getWeek contributes only its first character to
     * the date text.
     */
    private void showTideDetail(TideCalendarInfo tideCalendarInfo) {
        if(tideCalendarInfo != null && !tideCalendarInfo.getYearGregorian().equals("") && !tideCalendarInfo.getMonthGregorian().equals("") && !tideCalendarInfo.getDayGregorian().equals("")) {
            mFlSelectedDate.setVisibility(View.VISIBLE);

            String gregorianDate = getString(R.string.date_gregorian, tideCalendarInfo.getYearGregorian(), tideCalendarInfo.getMonthGregorian(), tideCalendarInfo.getDayGregorian(), tideCalendarInfo.getWeek().substring(0, 1));
            mTvSelectedDateGregorian.setText(gregorianDate);

            if(tideCalendarInfo.isHoliday()) {
                mTvSelectedDateGregorian.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.main_theme_red));
            } else {
                mTvSelectedDateGregorian.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.black));
            }

            String lunarDate = getString(R.string.date_lunar, tideCalendarInfo.getMonthLunar(), tideCalendarInfo.getDayLunar());
            mTvSelectedDateLunar.setText(lunarDate);

            mTvSelectedInfoTide.setText(tideCalendarInfo.getTide());

            // The parts are joined with no separator, so two-digit month and day strings give a
            // yyyyMMdd value for the detail request.
            String selectedDate = tideCalendarInfo.getYearGregorian() + tideCalendarInfo.getMonthGregorian() + tideCalendarInfo.getDayGregorian();
            // The chart is shown and filled only on success. On failure it keeps its earlier data
            // and visibility, and an error dialog appears while the fragment has an activity.
            TideDetailInfoRequest.execute(getString(R.string.khoa_app_key), mSelectedAreaCode, selectedDate, (tideChartInfoList, isSuccess) -> {
                if(isSuccess) {
                    mTideChartView.setVisibility(View.VISIBLE);
                    mTideChartView.setChartData(tideChartInfoList);
                } else {
                    if(getLifecycleActivity() != null) {
                        CommonMessageDialog errorMessageDialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request));
                        errorMessageDialog.showMessage();
                    }
                }
            });

            // Redraws today's weather because the selected date may have just changed, and that
            // view filters by it.
            showTodayWeather();
        }
    }

    /**
     * Declares touch callbacks for the host; no method in this class calls them.
     */
    public interface TideCalendarFragmentListener {
        void onTouchStart();
        void onTouchMove(float y);
        void onTouchEnd();
    }
}
