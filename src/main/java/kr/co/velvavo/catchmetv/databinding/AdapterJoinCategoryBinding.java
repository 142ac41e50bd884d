/*
 * Wraps the adapter_join_category layout, whose FrameLayout root holds a category image, a
 * selected-state image and a category text. inflate creates the tree and passes its root to bind,
 * which finds the three children by ID. bind either returns a complete binding or throws naming
 * the first missing view.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class AdapterJoinCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCtgImg;

  @NonNull
  public final ImageView ivCtgImgSelect;

  @NonNull
  public final TextView tvCtgText;

  private AdapterJoinCategoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCtgImg,
      @NonNull ImageView ivCtgImgSelect, @NonNull TextView tvCtgText) {
    this.rootView = rootView;
    this.ivCtgImg = ivCtgImg;
    this.ivCtgImgSelect = ivCtgImgSelect;
    this.tvCtgText = tvCtgText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterJoinCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterJoinCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so it happens only when asked; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.adapter_join_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterJoinCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is recorded in id before its lookup, so breaking out keeps the ID of the first
    // absent view for the error below.
    missingId: {
      id = R.id.iv_ctg_img;
      ImageView ivCtgImg = rootView.findViewById(id);
      if (ivCtgImg == null) {
        break missingId;
      }

      id = R.id.iv_ctg_img_select;
      ImageView ivCtgImgSelect = rootView.findViewById(id);
      if (ivCtgImgSelect == null) {
        break missingId;
      }

      id = R.id.tv_ctg_text;
      TextView tvCtgText = rootView.findViewById(id);
      if (tvCtgText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root that is not a FrameLayout
      // throws ClassCastException at this point rather than the missing-view error.
      return new AdapterJoinCategoryBinding((FrameLayout) rootView, ivCtgImg, ivCtgImgSelect,
          tvCtgText);
    }
    // Reached only by a break; the message carries the missing ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
