/*
 * Wraps a single TextView that is the whole auto-complete item layout; inflate produces it and
 * bind wraps it as the root.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class AdapterAutoCompleteBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AdapterAutoCompleteBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAutoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the TextView itself as the value passed to bind.
    View root = inflater.inflate(R.layout.adapter_auto_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAutoCompleteBinding bind(@NonNull View rootView) {
    // Null input throws NullPointerException("rootView"); a root that is not a TextView fails at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterAutoCompleteBinding((TextView) rootView);
  }
}
