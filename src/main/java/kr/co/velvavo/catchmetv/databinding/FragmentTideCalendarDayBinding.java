/*
 * Wraps the tide calendar day layout: a FrameLayout root with two required TextViews, tv_tide_day
 * and tv_tide_mul. inflate inflates the layout detached, optionally adds it to the parent, and
 * delegates to bind. bind checks both children in order and throws, naming the first one missing.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentTideCalendarDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root cast to FrameLayout for
   * both. It is not looked up by ID.
   */
  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final TextView tvTideDay;

  @NonNull
  public final TextView tvTideMul;

  private FragmentTideCalendarDayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flParent, @NonNull TextView tvTideDay, @NonNull TextView tvTideMul) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.tvTideDay = tvTideDay;
    this.tvTideMul = tvTideMul;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTideCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTideCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_tide_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTideCalendarDayBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root is reused rather than looked up, so no null check is needed. A root of another
      // type throws ClassCastException here, before any child is searched.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.tv_tide_day;
      TextView tvTideDay = rootView.findViewById(R.id.tv_tide_day);
      if (tvTideDay == null) {
        break missingId;
      }

      id = R.id.tv_tide_mul;
      TextView tvTideMul = rootView.findViewById(R.id.tv_tide_mul);
      if (tvTideMul == null) {
        break missingId;
      }

      // Both arguments come from the same cast of rootView, so getRoot() and flParent return one
      // view.
      return new FragmentTideCalendarDayBinding((FrameLayout) rootView, flParent, tvTideDay,
          tvTideMul);
    }
    // Reached only after a break, with id set to whichever of tv_tide_day or tv_tide_mul was
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
