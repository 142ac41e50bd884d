/*
 * Binds the fragment_config_gps layout: a ScrollView root and two LinearLayout children found by
 * id. inflate builds the tree and calls bind, which checks both ids in order. bind returns a new
 * object only when both are found, and otherwise throws naming the first missing one.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentConfigGpsBinding implements ViewBinding {
  /**
   * The layout's top view. The cast in bind requires a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llConfigGpsAlarm;

  @NonNull
  public final LinearLayout rlConfigGpsPoint;

  private FragmentConfigGpsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llConfigGpsAlarm, @NonNull LinearLayout rlConfigGpsPoint) {
    this.rootView = rootView;
    this.llConfigGpsAlarm = llConfigGpsAlarm;
    this.rlConfigGpsPoint = rlConfigGpsPoint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigGpsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes go unused and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout root that bind
    // expects. Attaching, if requested, happens through addView.
    View root = inflater.inflate(R.layout.fragment_config_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigGpsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Searched before rl_config_gps_point, so it is the one reported when both are missing.
      id = R.id.ll_config_gps_alarm;
      LinearLayout llConfigGpsAlarm = (LinearLayout) rootView.findViewById(id);
      if (llConfigGpsAlarm == null) {
        break missingId;
      }

      id = R.id.rl_config_gps_point;
      LinearLayout rlConfigGpsPoint = (LinearLayout) rootView.findViewById(id);
      if (rlConfigGpsPoint == null) {
        break missingId;
      }

      // Both lookups succeeded. The ScrollView cast on the root is the only check left.
      return new FragmentConfigGpsBinding((ScrollView) rootView, llConfigGpsAlarm,
          rlConfigGpsPoint);
    }
    // The id from the failed lookup is expanded into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
