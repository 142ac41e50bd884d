/*
 * Binds the fragment_config_pd_request layout: a LinearLayout root holding a button and two
 * EditText views. inflate creates the tree from the resource, optionally adds it to a parent, and
 * delegates to bind. bind looks up the three children by ID and builds the binding only when all
 * exist. If one is absent, it throws a NullPointerException naming that resource.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentConfigPdRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btRequest;

  @NonNull
  public final EditText tvConfigPdRequestContents;

  @NonNull
  public final EditText tvConfigPdRequestTitle;

  /**
   * tvConfigPdRequestContents and tvConfigPdRequestTitle are both EditText, so only their position
   * distinguishes them. Keeping the same order here and in bind's call is what ties each field to
   * the right view.
   */
  private FragmentConfigPdRequestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btRequest, @NonNull EditText tvConfigPdRequestContents,
      @NonNull EditText tvConfigPdRequestTitle) {
    this.rootView = rootView;
    this.btRequest = btRequest;
    this.tvConfigPdRequestContents = tvConfigPdRequestContents;
    this.tvConfigPdRequestTitle = tvConfigPdRequestTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigPdRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigPdRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_config_pd_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigPdRequestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported.
    int id;
    // bt_request is resolved first, then the contents field, then the title field. When several
    // are absent, only the first in this order is reported.
    missingId: {
      id = R.id.bt_request;
      Button btRequest = rootView.findViewById(id);
      if (btRequest == null) {
        break missingId;
      }

      id = R.id.tv_config_pd_request_contents;
      EditText tvConfigPdRequestContents = rootView.findViewById(id);
      if (tvConfigPdRequestContents == null) {
        break missingId;
      }

      id = R.id.tv_config_pd_request_title;
      EditText tvConfigPdRequestTitle = rootView.findViewById(id);
      if (tvConfigPdRequestTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentConfigPdRequestBinding((LinearLayout) rootView, btRequest,
          tvConfigPdRequestContents, tvConfigPdRequestTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
