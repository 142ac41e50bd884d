/*
 * Wraps the fragment_area_list layout and exposes its left and right menu LinearLayouts and the
 * tv_no_gps_alarm text view under a FrameLayout root. inflate produces the tree and delegates to
 * bind. bind resolves the three children in that order and throws a NullPointerException naming
 * the first one missing.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentAreaListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llMenuLeft;

  @NonNull
  public final LinearLayout llMenuRight;

  @NonNull
  public final TextView tvNoGpsAlarm;

  private FragmentAreaListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llMenuLeft, @NonNull LinearLayout llMenuRight,
      @NonNull TextView tvNoGpsAlarm) {
    this.rootView = rootView;
    this.llMenuLeft = llMenuLeft;
    this.llMenuRight = llMenuRight;
    this.tvNoGpsAlarm = tvNoGpsAlarm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAreaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params suited to that parent without
    // attaching it, so bind receives the layout root. The addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_area_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAreaListBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // If ll_menu_left is missing, ll_menu_right and tv_no_gps_alarm are never searched, so only
    // the first failure is reported.
    missingId: {
      id = R.id.ll_menu_left;
      LinearLayout llMenuLeft = (LinearLayout) rootView.findViewById(id);
      if (llMenuLeft == null) {
        break missingId;
      }

      id = R.id.ll_menu_right;
      LinearLayout llMenuRight = (LinearLayout) rootView.findViewById(id);
      if (llMenuRight == null) {
        break missingId;
      }

      id = R.id.tv_no_gps_alarm;
      TextView tvNoGpsAlarm = (TextView) rootView.findViewById(id);
      if (tvNoGpsAlarm == null) {
        break missingId;
      }

      // Reached after all three lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentAreaListBinding((FrameLayout) rootView, llMenuLeft, llMenuRight,
          tvNoGpsAlarm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
