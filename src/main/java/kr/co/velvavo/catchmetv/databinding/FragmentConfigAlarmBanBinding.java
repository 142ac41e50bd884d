/*
 * Inflates the fragment_config_alarm_ban layout and resolves one image button and two text views
 * by id into final fields, under a ScrollView root. Each inflate overload builds the tree and
 * calls bind. bind checks all three ids in turn and calls the private constructor only when every
 * one is found, so a partly bound object is never returned.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentConfigAlarmBanBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's top view to be a ScrollView, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btConfigAlarmBan;

  @NonNull
  public final TextView tvConfingAlarmEndTime;

  @NonNull
  public final TextView tvConfingAlarmStartTime;

  private FragmentConfigAlarmBanBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btConfigAlarmBan, @NonNull TextView tvConfingAlarmEndTime,
      @NonNull TextView tvConfingAlarmStartTime) {
    this.rootView = rootView;
    this.btConfigAlarmBan = btConfigAlarmBan;
    this.tvConfingAlarmEndTime = tvConfingAlarmEndTime;
    this.tvConfingAlarmStartTime = tvConfingAlarmStartTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigAlarmBanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigAlarmBanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root itself. A non-null
    // parent only supplies layout params for it, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.fragment_config_alarm_ban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigAlarmBanBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Checked first, so if this id and a later one are both absent, this one is named in the
      // exception.
      id = R.id.bt_config_alarm_ban;
      ImageButton btConfigAlarmBan = (ImageButton) rootView.findViewById(id);
      if (btConfigAlarmBan == null) {
        break missingId;
      }

      id = R.id.tv_confing_alarm_end_time;
      TextView tvConfingAlarmEndTime = (TextView) rootView.findViewById(id);
      if (tvConfingAlarmEndTime == null) {
        break missingId;
      }

      id = R.id.tv_confing_alarm_start_time;
      TextView tvConfingAlarmStartTime = (TextView) rootView.findViewById(id);
      if (tvConfingAlarmStartTime == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded. The ScrollView cast is the one check
      // left, and it fails with ClassCastException for any other root type.
      return new FragmentConfigAlarmBanBinding((ScrollView) rootView, btConfigAlarmBan,
          tvConfingAlarmEndTime, tvConfingAlarmStartTime);
    }
    // id still holds the value assigned just before the failing lookup, and getResourceName
    // expands it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
