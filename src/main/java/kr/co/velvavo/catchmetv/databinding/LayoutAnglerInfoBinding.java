/*
 * Holds typed references to the angler info layout: a LinearLayout root containing a profile
 * photo, a user-type icon and a nickname text. Both inflate overloads inflate that layout
 * detached, add it to the given parent only when asked, and pass the root to bind. bind looks up
 * each child by id and returns an immutable holder, or throws with the name of the first id it
 * could not find.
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

public final class LayoutAnglerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProfilePhoto;

  @NonNull
  public final ImageView ivUserType;

  /**
   * Not looked up by id: bind casts the root itself, so this is always the same object as the root
   * view.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvNickname;

  private LayoutAnglerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProfilePhoto, @NonNull ImageView ivUserType,
      @NonNull LinearLayout llParent, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivProfilePhoto = ivProfilePhoto;
    this.ivUserType = ivUserType;
    this.llParent = llParent;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnglerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is never attached to anything, and
    // LayoutInflater applies no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnglerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards makes the returned view the
    // layout root itself. Inflating attached would return the parent, and bind would then search
    // the wrong tree.
    View root = inflater.inflate(R.layout.layout_angler_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so the caller must pass a non-null parent in
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnglerInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_profile_photo;
      ImageView ivProfilePhoto = rootView.findViewById(id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.iv_user_type;
      ImageView ivUserType = rootView.findViewById(id);
      if (ivUserType == null) {
        break missingId;
      }

      // The root is cast here, not looked up. A layout whose root is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      return new LayoutAnglerInfoBinding((LinearLayout) rootView, ivProfilePhoto, ivUserType,
          llParent, tvNickname);
    }
    // Reached only through a break, so id still holds the lookup that returned null. For example,
    // a layout without tv_nickname reports that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
