/*
 * Binds the fragment_config_gps_alarm layout: a LinearLayout root holding a Button, a FrameLayout
 * and the app's MenuListView, each found by id. Both inflate overloads end in bind, which resolves
 * the three ids in order. bind passes the views to the private constructor only if every lookup
 * returns non-null, and otherwise throws with the name of the first missing id.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.MenuListView;

public final class FragmentConfigGpsAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAddPoint;

  /**
   * Held only as a FrameLayout reference. Anything placed inside it at runtime is not tracked by
   * this object.
   */
  @NonNull
  public final FrameLayout flConfigGpsAlarm;

  /**
   * The cast in bind requires the tv_menu_list view to be a MenuListView, or a ClassCastException
   * is thrown.
   */
  @NonNull
  public final MenuListView tvMenuList;

  private FragmentConfigGpsAlarmBinding(@NonNull LinearLayout rootView, @NonNull Button btAddPoint,
      @NonNull FrameLayout flConfigGpsAlarm, @NonNull MenuListView tvMenuList) {
    this.rootView = rootView;
    this.btAddPoint = btAddPoint;
    this.flConfigGpsAlarm = flConfigGpsAlarm;
    this.tvMenuList = tvMenuList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigGpsAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root without params derived from its layout_ attributes, and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigGpsAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always works on the layout root. A given parent only
    // supplies its layout params before the optional addView.
    View root = inflater.inflate(R.layout.fragment_config_gps_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigGpsAlarmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookup order is button, frame, list. For example, if fl_config_gps_alarm and tv_menu_list
      // are both missing, fl_config_gps_alarm is reported.
      id = R.id.bt_add_point;
      Button btAddPoint = (Button) rootView.findViewById(id);
      if (btAddPoint == null) {
        break missingId;
      }

      id = R.id.fl_config_gps_alarm;
      FrameLayout flConfigGpsAlarm = (FrameLayout) rootView.findViewById(id);
      if (flConfigGpsAlarm == null) {
        break missingId;
      }

      id = R.id.tv_menu_list;
      MenuListView tvMenuList = (MenuListView) rootView.findViewById(id);
      if (tvMenuList == null) {
        break missingId;
      }

      // All three children were found. The root must still be a LinearLayout for this cast.
      return new FragmentConfigGpsAlarmBinding((LinearLayout) rootView, btAddPoint,
          flConfigGpsAlarm, tvMenuList);
    }
    // Turns the remaining id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
