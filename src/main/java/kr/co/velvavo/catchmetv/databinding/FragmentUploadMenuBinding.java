/*
 * Inflates the upload menu layout and exposes its three ImageButtons along with the RelativeLayout
 * root. bind looks up each button by id in a fixed order and builds the holder only when all three
 * are found. The first missing id ends the search and is reported by its resource name in a
 * NullPointerException.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentUploadMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btMenuToggle;

  @NonNull
  public final ImageButton btPoi;

  @NonNull
  public final ImageButton btUpload;

  private FragmentUploadMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btMenuToggle, @NonNull ImageButton btPoi, @NonNull ImageButton btUpload) {
    this.rootView = rootView;
    this.btMenuToggle = btMenuToggle;
    this.btPoi = btPoi;
    this.btUpload = btUpload;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout params come from parent. A true attachToParent then
    // adds the view manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upload_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. For example, if bt_poi is absent, id is R.id.bt_poi and bt_upload is never searched.
    missingId: {
      id = R.id.bt_menu_toggle;
      ImageButton btMenuToggle = rootView.findViewById(id);
      if (btMenuToggle == null) {
        break missingId;
      }

      id = R.id.bt_poi;
      ImageButton btPoi = rootView.findViewById(id);
      if (btPoi == null) {
        break missingId;
      }

      id = R.id.bt_upload;
      ImageButton btUpload = rootView.findViewById(id);
      if (btUpload == null) {
        break missingId;
      }

      return new FragmentUploadMenuBinding((RelativeLayout) rootView, btMenuToggle, btPoi, btUpload);
    }
    // Turns the failing id into its resource name for the message. The rootView cast on the
    // success path throws ClassCastException if the root is not a RelativeLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
