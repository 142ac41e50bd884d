/*
 * Wraps the adapter_subscribe_list layout so callers reach its profile image, its nickname text
 * and its root LinearLayout through typed fields. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required child by id and throws a NullPointerException
 * naming the first one absent. bind can also be called on a tree inflated elsewhere.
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

public final class AdapterSubscribeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProfilePhoto;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvUserNickname;

  private AdapterSubscribeListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProfilePhoto, @NonNull LinearLayout llParent,
      @NonNull TextView tvUserNickname) {
    this.rootView = rootView;
    this.ivProfilePhoto = ivProfilePhoto;
    this.llParent = llParent;
    this.tvUserNickname = tvUserNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSubscribeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSubscribeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params suited to that container, while false keeps the
    // returned view the layout root. Attaching happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_subscribe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSubscribeListBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.iv_profile_photo;
      ImageView ivProfilePhoto = (ImageView) rootView.findViewById(id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      // This step has no id lookup and no null check, so it can never leave the block. A root that
      // is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = (TextView) rootView.findViewById(id);
      if (tvUserNickname == null) {
        break missingId;
      }

      return new AdapterSubscribeListBinding((LinearLayout) rootView, ivProfilePhoto, llParent,
          tvUserNickname);
    }
    // id still holds the lookup that failed, so the message names the first missing view in check
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
