/*
 * Fills a seven-column month grid from a prepared DayInfo list, showing each day's number and the
 * text from getMul. initialize sets which year and month are drawn and refreshes today's date;
 * cells compare themselves with today and with the selected date only when these fall in the drawn
 * month. Today gets a filled red background, which takes priority over the selected day's red
 * outline; holidays get red text, and cells outside the month or without a numeric day are grey on
 * white. Clicking a cell selects that day in the drawn month, redraws the grid and reports the
 * cell position.
 */
package kr.co.velvavo.catchmetv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.common.BaseLayoutInflater;
import kr.co.velvavo.catchmetv.common.CommonLib;
import kr.co.velvavo.catchmetv.data.tideCalendar.DayInfo;

public class TideCalendarAdapter extends BaseAdapter {
    private Context mContext;
    private BaseLayoutInflater mLiInflater;
    private List<DayInfo> mDayList;
    private TideCalendarAdapterListener mTideCalendarAdapterListener;
    /**
     * Today's date from resetNowDate; refreshed on initialize and on each click so the highlight
     * follows a change of date.
     */
    private int mNowYear;
    private int mNowMonth;
    private int mNowDay;
    /**
     * Year and month currently drawn; today or a selection is only highlighted when it matches
     * these.
     */
    private int mDrawingYear;
    private int mDrawingMonth;
    //설정 날짜
    private int mSelectedYear;
    private int mSelectedMonth;
    private int mSelectedDay;

    public TideCalendarAdapter(Context context) {
        this.mContext = context;
        mLiInflater = new BaseLayoutInflater(mContext);
    }

    public void setTideCalendarAdapterListener(TideCalendarAdapterListener tideCalendarAdapterListener) {
        mTideCalendarAdapterListener = tideCalendarAdapterListener;
    }

    public void initialize(int year, int month, List<DayInfo> dayList) {
        mDayList = dayList;
        mDrawingYear = year;
        mDrawingMonth = month;
        resetNowDate();
        notifyDataSetChanged();
    }

    /**
     * Only stores the date; the outline appears the next time cells are bound, e.g. after
     * initialize.
     */
    public void initializeSelectedDate(int year, int month, int day) {
        mSelectedYear = year;
        mSelectedMonth = month;
        mSelectedDay = day;
    }

    private void resetNowDate() {
        CommonLib.TimeZoneDate today = CommonLib.getInstance().getTimeZoneDate();
        mNowYear = today.mYear;
        mNowMonth = today.mMonth;
        mNowDay = today.mDay;
    }

    @Override
    public int getCount() {
        return mDayList != null ? mDayList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDayList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        final DayInfo day = mDayList.get(position);
        ViewHolder holder;
        if (converView == null) {
            converView = mLiInflater.inflate(R.layout.fragment_tide_calendar_day, parent, false);
            // Each cell's height is one seventh of the screen width, matching the seven columns
            // when the grid spans the screen.
            converView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, getCellSize()));
            holder = new ViewHolder();
            holder.mFlParent = (FrameLayout) converView.findViewById(R.id.fl_parent);
            holder.mTvDay = (TextView) converView.findViewById(R.id.tv_tide_day);
            holder.mTvMul = (TextView) converView.findViewById(R.id.tv_tide_mul);
            // The listener is made once per recycled view, so the day is taken from the view id
            // and the position from its fl_parent keyed tag, both set below for each bind.
            holder.mFlParent.setOnClickListener(view -> {
                // A click always picks the day within the month currently drawn.
                mSelectedYear = mDrawingYear;
                mSelectedMonth = mDrawingMonth;
                mSelectedDay = view.getId();
                resetNowDate();
                notifyDataSetChanged();
                if (mTideCalendarAdapterListener != null) {
                    mTideCalendarAdapterListener.onItemClick((Integer) view.getTag(R.id.fl_parent));
                }
            });
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }
        holder.mFlParent.setTag(R.id.fl_parent, position);
        if (day != null) {
            // A day text that is not a number leaves 0, so the cell is drawn like an out-of-month
            // cell and a click on it selects day 0, which no cell highlights.
            int dayInt = 0;
            try {
                dayInt = Integer.parseInt(day.getDay());
            } catch (Exception e) {
            }
            holder.mFlParent.setId(dayInt);
            holder.mTvDay.setText(day.getDayOneCipher());
            holder.mTvMul.setText(day.getMul());
            if (day.isInMonth() && dayInt > 0) {
                if (day.isHoliday()) {
                    holder.mTvDay.setTextColor(ContextCompat.getColor(mContext, R.color.main_theme_red));
                }
                else {
                    holder.mTvDay.setTextColor(ContextCompat.getColor(mContext, R.color.main_theme_dark_grey));
                }
                if (mNowYear == mDrawingYear && mNowMonth == mDrawingMonth && mNowDay == dayInt) {
                    holder.mFlParent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_theme_red));
                }
                else if (mSelectedYear == mDrawingYear && mSelectedMonth == mDrawingMonth && mSelectedDay == dayInt) {
                    holder.mFlParent.setBackground(mContext.getResources().getDrawable(R.drawable.rect_red_stroke, null));
                }
                else {
                    holder.mFlParent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
            else {
                holder.mTvDay.setTextColor(Color.GRAY);
                holder.mFlParent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
        }
        return converView;
    }

    private int getCellSize() {
        final DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // E.g. a 1080-pixel-wide screen gives 1080 / 7 = 154.
        return (int)(metrics.widthPixels / 7);
    }

    private class ViewHolder extends ViewHolderClass {
        public FrameLayout mFlParent;
        public TextView mTvDay;
        public TextView mTvMul;
    }

    // 달력 선택 날짜 클릭
    public interface TideCalendarAdapterListener {
        /**
         * Receives the list position of the clicked cell, after the selection has already been
         * redrawn.
         */
        void onItemClick(int position);
    }
}
