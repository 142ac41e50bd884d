/*
 * Holds typed references to the adapter_follow_list layout's views: a following button, profile
 * and select-user images, a nickname text, and the LinearLayout root. inflate builds the tree from
 * the layout and passes it to bind. bind looks up each required child by ID and throws if one is
 * absent, so a returned binding always has all five fields set. The one-argument inflate leaves
 * the root unattached and without parent layout params.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class AdapterFollowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btFollowing;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivSelectUser;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvNickname;

  /**
   * Reachable only from bind, after every lookup has succeeded.
   */
  private AdapterFollowListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btFollowing, @NonNull ImageView ivProfile,
      @NonNull ImageView ivSelectUser, @NonNull LinearLayout llParent,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btFollowing = btFollowing;
    this.ivProfile = ivProfile;
    this.ivSelectUser = ivSelectUser;
    this.llParent = llParent;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFollowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so layout params match it; adding happens in the
    // next step and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_follow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFollowListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor and reach the throw below,
    // with id still holding the ID that was not found.
    missingId: {
      id = R.id.bt_following;
      // findViewById searches the root and its descendants, so a matching view at any depth
      // satisfies this check.
      ImageButton btFollowing = rootView.findViewById(id);
      if (btFollowing == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_select_user;
      ImageView ivSelectUser = rootView.findViewById(id);
      if (ivSelectUser == null) {
        break missingId;
      }

      // The root doubles as llParent; this cast throws ClassCastException if the layout's root is
      // not a LinearLayout.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      return new AdapterFollowListBinding((LinearLayout) rootView, btFollowing, ivProfile,
          ivSelectUser, llParent, tvNickname);
    }
    // Converts the numeric ID to its resource name, so the message shows the name used in the
    // layout instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
