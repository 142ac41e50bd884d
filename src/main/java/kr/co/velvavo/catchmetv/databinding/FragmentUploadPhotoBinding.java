/*
 * Inflates the photo upload layout and exposes a photo-select ImageButton and an ImageView over
 * the FrameLayout root. bind finds bt_select_photo first and iv_photo second. Both must exist, or
 * the first one missing is named in a NullPointerException.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentUploadPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btSelectPhoto;

  @NonNull
  public final ImageView ivPhoto;

  private FragmentUploadPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btSelectPhoto, @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.btSelectPhoto = btSelectPhoto;
    this.ivPhoto = ivPhoto;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. A true attachToParent adds the root afterwards, which
    // throws when parent is null.
    View root = inflater.inflate(R.layout.fragment_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at exactly the view that
    // was missing. If both views are absent, only bt_select_photo is reported.
    missingId: {
      id = R.id.bt_select_photo;
      ImageButton btSelectPhoto = rootView.findViewById(id);
      if (btSelectPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new FragmentUploadPhotoBinding((FrameLayout) rootView, btSelectPhoto, ivPhoto);
    }
    // Converts the id to its resource name for the exception text. On success the root must be a
    // FrameLayout, or the cast throws ClassCastException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
