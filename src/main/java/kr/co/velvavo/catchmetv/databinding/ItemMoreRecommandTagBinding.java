/*
 * Wraps the item_more_recommand_tag layout and exposes only its LinearLayout root, because bind
 * looks up no child views. inflate creates the tree and bind wraps its root.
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

public final class ItemMoreRecommandTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemMoreRecommandTagBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreRecommandTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreRecommandTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more_recommand_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreRecommandTagBinding bind(@NonNull View rootView) {
    // Only a null root is rejected here, with the message rootView. There are no children to
    // check, and a root that is not a LinearLayout fails with ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMoreRecommandTagBinding((LinearLayout) rootView);
  }
}
