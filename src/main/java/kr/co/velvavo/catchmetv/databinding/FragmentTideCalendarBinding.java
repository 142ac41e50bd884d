/*
 * Wraps the tide calendar layout, rooted at a LinearLayout, and exposes twelve required child
 * views: two ImageButtons, a FrameLayout, an ExpandableHeightGridView, a TideChartView, two
 * LinearLayouts, a TouchScrollView and four TextViews. inflate inflates the layout and passes its
 * root to bind, and bind may also be called on a view that is already inflated. bind looks up
 * every child by ID in a fixed order. It either returns a binding holding all of them or throws,
 * naming the first one not found. A caller that receives an instance can therefore use every field
 * without null checks.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.ExpandableHeightGridView;
import kr.co.velvavo.catchmetv.component.TideChartView;
import kr.co.velvavo.catchmetv.component.TouchScrollView;

public final class FragmentTideCalendarBinding implements ViewBinding {
  /**
   * The root of the inflated layout. It is kept private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btNextMonth;

  @NonNull
  public final ImageButton btPrevMonth;

  @NonNull
  public final FrameLayout flSelectedDate;

  @NonNull
  public final ExpandableHeightGridView gvCalendarActivityGvCalendar;

  @NonNull
  public final TideChartView lcvTide;

  @NonNull
  public final LinearLayout llTodayWeather;

  @NonNull
  public final LinearLayout llWeeklyWeather;

  @NonNull
  public final TouchScrollView tsvParent;

  @NonNull
  public final TextView tvCalendarDate;

  @NonNull
  public final TextView tvSelectedDateGregorian;

  @NonNull
  public final TextView tvSelectedDateLunar;

  @NonNull
  public final TextView tvSelectedInfoTide;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked for null. The arguments are stored exactly as given.
   */
  private FragmentTideCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btNextMonth, @NonNull ImageButton btPrevMonth,
      @NonNull FrameLayout flSelectedDate,
      @NonNull ExpandableHeightGridView gvCalendarActivityGvCalendar,
      @NonNull TideChartView lcvTide, @NonNull LinearLayout llTodayWeather,
      @NonNull LinearLayout llWeeklyWeather, @NonNull TouchScrollView tsvParent,
      @NonNull TextView tvCalendarDate, @NonNull TextView tvSelectedDateGregorian,
      @NonNull TextView tvSelectedDateLunar, @NonNull TextView tvSelectedInfoTide) {
    this.rootView = rootView;
    this.btNextMonth = btNextMonth;
    this.btPrevMonth = btPrevMonth;
    this.flSelectedDate = flSelectedDate;
    this.gvCalendarActivityGvCalendar = gvCalendarActivityGvCalendar;
    this.lcvTide = lcvTide;
    this.llTodayWeather = llTodayWeather;
    this.llWeeklyWeather = llWeeklyWeather;
    this.tsvParent = tsvParent;
    this.tvCalendarDate = tvCalendarDate;
    this.tvSelectedDateGregorian = tvSelectedDateGregorian;
    this.tvSelectedDateLunar = tvSelectedDateLunar;
    this.tvSelectedInfoTide = tvSelectedInfoTide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTideCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, with parent used only for layout params. When
   * attachToParent is true, the root is then added to parent, which must not be null in that case.
   */
  @NonNull
  public static FragmentTideCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tide_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTideCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is reassigned just before each lookup, so when a lookup returns null and break leaves the
    // block, id holds that view's ID. The checks run in field order. For example, if both
    // bt_next_month and lcv_tide are missing, only bt_next_month is reported.
    missingId: {
      id = R.id.bt_next_month;
      ImageButton btNextMonth = rootView.findViewById(R.id.bt_next_month);
      if (btNextMonth == null) {
        break missingId;
      }

      id = R.id.bt_prev_month;
      ImageButton btPrevMonth = rootView.findViewById(R.id.bt_prev_month);
      if (btPrevMonth == null) {
        break missingId;
      }

      id = R.id.fl_selected_date;
      FrameLayout flSelectedDate = rootView.findViewById(R.id.fl_selected_date);
      if (flSelectedDate == null) {
        break missingId;
      }

      id = R.id.gv_calendar_activity_gv_calendar;
      // findViewById is generic, so if the view with this ID has an unrelated type, the assignment
      // throws ClassCastException instead of producing null.
      ExpandableHeightGridView gvCalendarActivityGvCalendar = rootView.findViewById(R.id.gv_calendar_activity_gv_calendar);
      if (gvCalendarActivityGvCalendar == null) {
        break missingId;
      }

      id = R.id.lcv_tide;
      TideChartView lcvTide = rootView.findViewById(R.id.lcv_tide);
      if (lcvTide == null) {
        break missingId;
      }

      id = R.id.ll_today_weather;
      LinearLayout llTodayWeather = rootView.findViewById(R.id.ll_today_weather);
      if (llTodayWeather == null) {
        break missingId;
      }

      id = R.id.ll_weekly_weather;
      LinearLayout llWeeklyWeather = rootView.findViewById(R.id.ll_weekly_weather);
      if (llWeeklyWeather == null) {
        break missingId;
      }

      id = R.id.tsv_parent;
      TouchScrollView tsvParent = rootView.findViewById(R.id.tsv_parent);
      if (tsvParent == null) {
        break missingId;
      }

      id = R.id.tv_calendar_date;
      TextView tvCalendarDate = rootView.findViewById(R.id.tv_calendar_date);
      if (tvCalendarDate == null) {
        break missingId;
      }

      id = R.id.tv_selected_date_gregorian;
      TextView tvSelectedDateGregorian = rootView.findViewById(R.id.tv_selected_date_gregorian);
      if (tvSelectedDateGregorian == null) {
        break missingId;
      }

      id = R.id.tv_selected_date_lunar;
      TextView tvSelectedDateLunar = rootView.findViewById(R.id.tv_selected_date_lunar);
      if (tvSelectedDateLunar == null) {
        break missingId;
      }

      id = R.id.tv_selected_info_tide;
      TextView tvSelectedInfoTide = rootView.findViewById(R.id.tv_selected_info_tide);
      if (tvSelectedInfoTide == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root itself must be a LinearLayout for
      // this cast to succeed. The children are passed in the constructor's parameter order.
      return new FragmentTideCalendarBinding((LinearLayout) rootView, btNextMonth, btPrevMonth,
          flSelectedDate, gvCalendarActivityGvCalendar, lcvTide, llTodayWeather, llWeeklyWeather,
          tsvParent, tvCalendarDate, tvSelectedDateGregorian, tvSelectedDateLunar,
          tvSelectedInfoTide);
    }
    // Reached only after a break. getResourceName gives the package-qualified name, so the message
    // ends with something like id/tv_calendar_date, which tells the maintainer which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
