/*
 * Holds typed references for the adapter_menu_list_text layout: a close button, a new-marker
 * image, a text view, and the LinearLayout root, which is also exposed as llMenuListText. Both
 * inflate overloads end in bind, which finds each child by ID. bind throws naming the first
 * missing view, so a returned binding never has a null field.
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

public final class AdapterMenuListTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btMenuListClose;

  @NonNull
  public final ImageView ivMenuListTextNew;

  @NonNull
  public final LinearLayout llMenuListText;

  @NonNull
  public final TextView tvMenuListText;

  /**
   * Private: instances come only from bind, after all lookups have succeeded.
   */
  private AdapterMenuListTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btMenuListClose, @NonNull ImageView ivMenuListTextNew,
      @NonNull LinearLayout llMenuListText, @NonNull TextView tvMenuListText) {
    this.rootView = rootView;
    this.btMenuListClose = btMenuListClose;
    this.ivMenuListTextNew = ivMenuListTextNew;
    this.llMenuListText = llMenuListText;
    this.tvMenuListText = tvMenuListText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMenuListTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMenuListTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is the separate step below
    // and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.adapter_menu_list_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMenuListTextBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the ID just searched, which the error below
    // reports.
    missingId: {
      id = R.id.bt_menu_list_close;
      ImageButton btMenuListClose = rootView.findViewById(id);
      if (btMenuListClose == null) {
        break missingId;
      }

      id = R.id.iv_menu_list_text_new;
      ImageView ivMenuListTextNew = rootView.findViewById(id);
      if (ivMenuListTextNew == null) {
        break missingId;
      }

      // llMenuListText is the root itself, so its cast needs a LinearLayout root and throws
      // ClassCastException otherwise.
      LinearLayout llMenuListText = (LinearLayout) rootView;

      id = R.id.tv_menu_list_text;
      TextView tvMenuListText = rootView.findViewById(id);
      if (tvMenuListText == null) {
        break missingId;
      }

      // rootView and llMenuListText receive the same LinearLayout.
      return new AdapterMenuListTextBinding((LinearLayout) rootView, btMenuListClose,
          ivMenuListTextNew, llMenuListText, tvMenuListText);
    }
    // Reached only by a break; getResourceName turns id into the name used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
