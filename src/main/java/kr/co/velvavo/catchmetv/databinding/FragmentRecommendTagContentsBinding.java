/*
 * Wraps the recommended-tag contents layout, whose root and single child container are both
 * LinearLayouts, and exposes that child as llTagContents. inflate builds the tree and passes it to
 * bind, which checks for the one child and throws if it is absent.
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

public final class FragmentRecommendTagContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTagContents;

  private FragmentRecommendTagContentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTagContents) {
    this.rootView = rootView;
    this.llTagContents = llTagContents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendTagContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendTagContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommend_tag_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendTagContentsBinding bind(@NonNull View rootView) {
    // With just one required view there is no labeled block; the ID is written out again in the
    // error path instead of being kept in a variable.
    LinearLayout llTagContents = rootView.findViewById(R.id.ll_tag_contents);
    if (llTagContents == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ll_tag_contents);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with ClassCastException if the layout root is not a LinearLayout.
    return new FragmentRecommendTagContentsBinding((LinearLayout) rootView, llTagContents);
  }
}
