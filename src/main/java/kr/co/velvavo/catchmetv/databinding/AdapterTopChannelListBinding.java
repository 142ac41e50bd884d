/*
 * Wraps the adapter_top_channel_list layout as typed references to its profile image and its
 * nickname text, with the root LinearLayout returned by getRoot. inflate creates the tree and
 * defers to bind, which requires both children and otherwise throws a NullPointerException
 * carrying the missing id's resource name.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class AdapterTopChannelListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProfilePhoto;

  @NonNull
  public final TextView tvUserNickname;

  private AdapterTopChannelListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProfilePhoto, @NonNull TextView tvUserNickname) {
    this.rootView = rootView;
    this.ivProfilePhoto = ivProfilePhoto;
    this.tvUserNickname = tvUserNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTopChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTopChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the call returns the layout root, with layout
    // params taken from parent. The optional addView below does the attaching.
    View root = inflater.inflate(R.layout.adapter_top_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTopChannelListBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    // The image is checked first, then the nickname. If the image is absent, the nickname is never
    // searched and the message names iv_profile_photo.
    missingId: {
      id = R.id.iv_profile_photo;
      ImageView ivProfilePhoto = (ImageView) rootView.findViewById(id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = (TextView) rootView.findViewById(id);
      if (tvUserNickname == null) {
        break missingId;
      }

      // Unlike the subscribe row binding, there is no llParent field here. The root is kept only
      // as rootView and must be a LinearLayout, or the cast throws.
      return new AdapterTopChannelListBinding((LinearLayout) rootView, ivProfilePhoto,
          tvUserNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
