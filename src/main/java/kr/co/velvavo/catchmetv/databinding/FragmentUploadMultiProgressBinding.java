/*
 * Inflates the multi-progress upload layout, whose root is a ScrollView, and exposes the
 * LinearLayout ll_progress inside it. Both inflate overloads end in bind, which needs ll_progress
 * to exist under the root.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentUploadMultiProgressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llProgress;

  private FragmentUploadMultiProgressBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llProgress) {
    this.rootView = rootView;
    this.llProgress = llProgress;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadMultiProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadMultiProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only adds the view after inflation, so passing true with a null parent fails
    // in addView.
    View root = inflater.inflate(R.layout.fragment_upload_multi_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadMultiProgressBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block skips the constructor and falls through to the error, with id
    // naming the view that was not found.
    missingId: {
      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      return new FragmentUploadMultiProgressBinding((ScrollView) rootView, llProgress);
    }
    // The resource name of the missing id goes into the message. If the root is not a ScrollView,
    // the cast above fails first with a ClassCastException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
