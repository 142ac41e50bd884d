/*
 * View binding for the slidemenu_top_channel layout, holding a FrameLayout, an ImageView and two
 * TextViews found under a LinearLayout root. The single-argument inflate delegates to the
 * three-argument one. That overload inflates the layout unattached, optionally adds the root to
 * the parent, and then hands it to bind. bind resolves the four ids in a fixed order and either
 * builds the binding with final fields or throws a NullPointerException carrying the resource name
 * of the first id not found.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class SlidemenuTopChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flProfilePhoto;

  @NonNull
  public final ImageView ivProfilePhoto;

  @NonNull
  public final TextView tvChannelNumber;

  @NonNull
  public final TextView tvUserNickname;

  private SlidemenuTopChannelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flProfilePhoto, @NonNull ImageView ivProfilePhoto,
      @NonNull TextView tvChannelNumber, @NonNull TextView tvUserNickname) {
    this.rootView = rootView;
    this.flProfilePhoto = flProfilePhoto;
    this.ivProfilePhoto = ivProfilePhoto;
    this.tvChannelNumber = tvChannelNumber;
    this.tvUserNickname = tvUserNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidemenuTopChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidemenuTopChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params here; when attachToParent is true it must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.slidemenu_top_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidemenuTopChannelBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id is exactly the one that returned
      // null; if fl_profile_photo and tv_user_nickname are both absent, the message names
      // fl_profile_photo.
      id = R.id.fl_profile_photo;
      FrameLayout flProfilePhoto = rootView.findViewById(id);
      if (flProfilePhoto == null) {
        break missingId;
      }

      id = R.id.iv_profile_photo;
      ImageView ivProfilePhoto = rootView.findViewById(id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.tv_channel_number;
      TextView tvChannelNumber = rootView.findViewById(id);
      if (tvChannelNumber == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = rootView.findViewById(id);
      if (tvUserNickname == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; the four views that were found
      // are stored as they are in final fields.
      return new SlidemenuTopChannelBinding((LinearLayout) rootView, flProfilePhoto, ivProfilePhoto,
          tvChannelNumber, tvUserNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
