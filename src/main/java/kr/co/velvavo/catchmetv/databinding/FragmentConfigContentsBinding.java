/*
 * Binds the fragment_config_contents layout, a ScrollView root holding two LinearLayout children
 * found by id. inflate builds the tree and passes it to bind. bind checks the two ids in order and
 * either builds the object or throws, naming the first one absent.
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

public final class FragmentConfigContentsBinding implements ViewBinding {
  /**
   * Must be a ScrollView at the layout's top, or the cast in bind fails.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llConfigContentsDelete;

  @NonNull
  public final LinearLayout llConfigContentsHistory;

  private FragmentConfigContentsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llConfigContentsDelete,
      @NonNull LinearLayout llConfigContentsHistory) {
    this.rootView = rootView;
    this.llConfigContentsDelete = llConfigContentsDelete;
    this.llConfigContentsHistory = llConfigContentsHistory;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is what gets bound. The
    // parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_config_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigContentsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Looked up first, so when both ids are absent, ll_config_contents_delete is the one
      // reported.
      id = R.id.ll_config_contents_delete;
      LinearLayout llConfigContentsDelete = (LinearLayout) rootView.findViewById(id);
      if (llConfigContentsDelete == null) {
        break missingId;
      }

      id = R.id.ll_config_contents_history;
      LinearLayout llConfigContentsHistory = (LinearLayout) rootView.findViewById(id);
      if (llConfigContentsHistory == null) {
        break missingId;
      }

      // Both children exist at this point, and a non-ScrollView root is the only remaining
      // failure, a ClassCastException.
      return new FragmentConfigContentsBinding((ScrollView) rootView, llConfigContentsDelete,
          llConfigContentsHistory);
    }
    // id holds whichever lookup failed, and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
