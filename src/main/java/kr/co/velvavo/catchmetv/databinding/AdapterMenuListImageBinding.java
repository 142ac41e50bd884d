/*
 * Binds the adapter_menu_list_image layout: close and select image buttons, a menu image, date and
 * text views, and the LinearLayout root, also exposed as llParent. inflate builds the tree from
 * the layout and passes the root to bind. bind checks the five children in a fixed order and stops
 * at the first absent one. A returned binding therefore has every field set, and all fields refer
 * into one tree.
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

public final class AdapterMenuListImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btMenuListClose;

  @NonNull
  public final ImageButton btMenuListSelect;

  @NonNull
  public final ImageView ivMenuListImage;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvMenuListDate;

  @NonNull
  public final TextView tvMenuListText;

  /**
   * Only bind calls this, after every required view has been found.
   */
  private AdapterMenuListImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btMenuListClose, @NonNull ImageButton btMenuListSelect,
      @NonNull ImageView ivMenuListImage, @NonNull LinearLayout llParent,
      @NonNull TextView tvMenuListDate, @NonNull TextView tvMenuListText) {
    this.rootView = rootView;
    this.btMenuListClose = btMenuListClose;
    this.btMenuListSelect = btMenuListSelect;
    this.ivMenuListImage = ivMenuListImage;
    this.llParent = llParent;
    this.tvMenuListDate = tvMenuListDate;
    this.tvMenuListText = tvMenuListText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMenuListImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMenuListImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToRoot is false, so the root joins the parent
    // only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_menu_list_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMenuListImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the view that was missing.
    missingId: {
      id = R.id.bt_menu_list_close;
      // findViewById looks through the root and all its descendants, so nesting depth does not
      // matter.
      ImageButton btMenuListClose = rootView.findViewById(id);
      if (btMenuListClose == null) {
        break missingId;
      }

      id = R.id.bt_menu_list_select;
      ImageButton btMenuListSelect = rootView.findViewById(id);
      if (btMenuListSelect == null) {
        break missingId;
      }

      id = R.id.iv_menu_list_image;
      ImageView ivMenuListImage = rootView.findViewById(id);
      if (ivMenuListImage == null) {
        break missingId;
      }

      // llParent is the root, not a looked-up child; the cast throws ClassCastException if the
      // root is not a LinearLayout, after the first three lookups have passed.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_menu_list_date;
      TextView tvMenuListDate = rootView.findViewById(id);
      if (tvMenuListDate == null) {
        break missingId;
      }

      id = R.id.tv_menu_list_text;
      TextView tvMenuListText = rootView.findViewById(id);
      if (tvMenuListText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llParent.
      return new AdapterMenuListImageBinding((LinearLayout) rootView, btMenuListClose,
          btMenuListSelect, ivMenuListImage, llParent, tvMenuListDate, tvMenuListText);
    }
    // With both buttons missing, this reports bt_menu_list_close, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
