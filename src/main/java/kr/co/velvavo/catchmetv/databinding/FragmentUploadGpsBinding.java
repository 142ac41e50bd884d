/*
 * Inflates the GPS upload layout and wraps its root FrameLayout, exposing no child views. The
 * one-argument inflate passes a null parent and no attach. Both inflate paths end in bind, which
 * checks for null and casts the root.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentUploadGpsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentUploadGpsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params. Adding the
    // view is done by hand below, and with a null parent and attachToParent true, addView throws.
    View root = inflater.inflate(R.layout.fragment_upload_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadGpsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentUploadGpsBinding((FrameLayout) rootView);
  }
}
