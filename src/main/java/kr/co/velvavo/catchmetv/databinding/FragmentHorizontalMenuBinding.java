/*
 * Wraps the fragment_horizontal_menu layout, whose LinearLayout root is also exposed as llParent,
 * so getRoot and llParent return the same object. inflate loads the layout and passes it to bind,
 * which does no id lookups and only checks the root for null and casts it.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentHorizontalMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  private FragmentHorizontalMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llParent) {
    this.rootView = rootView;
    this.llParent = llParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHorizontalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHorizontalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_horizontal_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHorizontalMenuBinding bind(@NonNull View rootView) {
    // With no id lookups to fail, this explicit check is the only guard against a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llParent is the root itself, not a child found by id, so a root that is not a LinearLayout
    // throws ClassCastException here.
    LinearLayout llParent = (LinearLayout) rootView;

    return new FragmentHorizontalMenuBinding((LinearLayout) rootView, llParent);
  }
}
