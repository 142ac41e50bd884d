/*
 * Inflates the fragment_config_alarm layout and binds ten of its views under a ScrollView root:
 * eight image buttons, a linear layout and a text view, each held in a public final field. Control
 * goes from either inflate overload to bind. bind looks up each id in a fixed order, stops at the
 * first absent one and throws, and otherwise passes every view to the private constructor. Nothing
 * is cached between calls: each bind call does a fresh set of lookups and returns a new object
 * over the same views.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentConfigAlarmBinding implements ViewBinding {
  /**
   * The top view. bind casts it to ScrollView, so the layout's root element must be of that class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Eight fields share the ImageButton type. bind casts each lookup result to ImageButton, so a
   * plain ImageView or any other class under one of these ids causes ClassCastException instead of
   * the missing-view error.
   */
  @NonNull
  public final ImageButton btConfigAlarmFollowingContents;

  @NonNull
  public final ImageButton btConfigAlarmGpsContents;

  @NonNull
  public final ImageButton btConfigAlarmLike;

  @NonNull
  public final ImageButton btConfigAlarmMessege;

  @NonNull
  public final ImageButton btConfigAlarmNewFollower;

  @NonNull
  public final ImageButton btConfigAlarmNotice;

  @NonNull
  public final ImageButton btConfigAlarmReply;

  @NonNull
  public final ImageButton btConfigAlarmUse;

  /**
   * The field name follows the id ll_confing_alarm_ban that bind looks up. Renaming the XML id
   * needs the matching R.id reference in bind changed too.
   */
  @NonNull
  public final LinearLayout llConfingAlarmBan;

  @NonNull
  public final TextView tvConfigAlarmBanTime;

  /**
   * The argument order here must match the call in bind one for one. Eight arguments share the
   * ImageButton type, so a swapped pair would compile and silently bind the wrong buttons.
   */
  private FragmentConfigAlarmBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btConfigAlarmFollowingContents,
      @NonNull ImageButton btConfigAlarmGpsContents, @NonNull ImageButton btConfigAlarmLike,
      @NonNull ImageButton btConfigAlarmMessege, @NonNull ImageButton btConfigAlarmNewFollower,
      @NonNull ImageButton btConfigAlarmNotice, @NonNull ImageButton btConfigAlarmReply,
      @NonNull ImageButton btConfigAlarmUse, @NonNull LinearLayout llConfingAlarmBan,
      @NonNull TextView tvConfigAlarmBanTime) {
    this.rootView = rootView;
    this.btConfigAlarmFollowingContents = btConfigAlarmFollowingContents;
    this.btConfigAlarmGpsContents = btConfigAlarmGpsContents;
    this.btConfigAlarmLike = btConfigAlarmLike;
    this.btConfigAlarmMessege = btConfigAlarmMessege;
    this.btConfigAlarmNewFollower = btConfigAlarmNewFollower;
    this.btConfigAlarmNotice = btConfigAlarmNotice;
    this.btConfigAlarmReply = btConfigAlarmReply;
    this.btConfigAlarmUse = btConfigAlarmUse;
    this.llConfingAlarmBan = llConfingAlarmBan;
    this.tvConfigAlarmBanTime = tvConfigAlarmBanTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always gets the layout's root. A given parent is used only
    // to build that root's layout params before the optional addView.
    View root = inflater.inflate(R.layout.fragment_config_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigAlarmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any lookup that returns null breaks out of this block to the exception code below, skipping
    // construction.
    missingId: {
      // The ten lookups run in declaration order. For example, if bt_config_alarm_like and
      // tv_config_alarm_ban_time are both missing, the exception names bt_config_alarm_like
      // because it is searched third.
      id = R.id.bt_config_alarm_following_contents;
      ImageButton btConfigAlarmFollowingContents = (ImageButton) rootView.findViewById(id);
      if (btConfigAlarmFollowingContents == null) {
        break missingId;
      }

      id = R.id.bt_config_alarm_gps_contents;
      ImageButton btConfigAlarmGpsContents = (ImageButton) rootView.findViewById(id);
      if (btConfigAlarmGpsContents == null) {
        break missingId;
      }

      id = R.id.bt_config_alarm_like;
      ImageButton btConfigAlarmLike = (ImageButton) rootView.findViewById(id);
      if (btConfigAlarmLike == null) {
        break missingId;
      }

      id = R.id.bt_config_alarm_messege;
      ImageButton btConfigAlarmMessege = (ImageButton) rootView.findViewById(id);
      if (btConfigAlarmMessege == null) {
        break missingId;
      }

      id = R.id.bt_config_alarm_new_follower;
      ImageButton btConfigAlarmNewFollower = (ImageButton) rootView.findViewById(id);
      if (btConfigAlarmNewFollower == null) {
        break missingId;
      }

      id = R.id.bt_config_alarm_notice;
      ImageButton btConfigAlarmNotice = (ImageButton) rootView.findViewById(id);
      if (btConfigAlarmNotice == null) {
        break missingId;
      }

      id = R.id.bt_config_alarm_reply;
      ImageButton btConfigAlarmReply = (ImageButton) rootView.findViewById(id);
      if (btConfigAlarmReply == null) {
        break missingId;
      }

      id = R.id.bt_config_alarm_use;
      ImageButton btConfigAlarmUse = (ImageButton) rootView.findViewById(id);
      if (btConfigAlarmUse == null) {
        break missingId;
      }

      id = R.id.ll_confing_alarm_ban;
      LinearLayout llConfingAlarmBan = (LinearLayout) rootView.findViewById(id);
      if (llConfingAlarmBan == null) {
        break missingId;
      }

      id = R.id.tv_config_alarm_ban_time;
      TextView tvConfigAlarmBanTime = (TextView) rootView.findViewById(id);
      if (tvConfigAlarmBanTime == null) {
        break missingId;
      }

      // All ten children were found, so only the root cast remains, and it throws
      // ClassCastException if the root is not a ScrollView.
      return new FragmentConfigAlarmBinding((ScrollView) rootView, btConfigAlarmFollowingContents,
          btConfigAlarmGpsContents, btConfigAlarmLike, btConfigAlarmMessege,
          btConfigAlarmNewFollower, btConfigAlarmNotice, btConfigAlarmReply, btConfigAlarmUse,
          llConfingAlarmBan, tvConfigAlarmBanTime);
    }
    // Converts the id left from the failed step into its package:type/entry name, so the message
    // says which view to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
