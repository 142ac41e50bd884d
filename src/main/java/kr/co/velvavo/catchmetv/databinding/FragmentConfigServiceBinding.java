/*
 * Binds the fragment_config_service layout, a LinearLayout root with three RelativeLayout children
 * reached by id. inflate builds the layout and hands its root to bind. bind checks the children in
 * a fixed order and returns a binding holding all three, or throws at the first missing one,
 * naming its id. The fields are final and set only by the private constructor.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentConfigServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlConfigServicePosition;

  @NonNull
  public final RelativeLayout rlConfigServiceService;

  @NonNull
  public final RelativeLayout rlConfigServiceUser;

  /**
   * The three RelativeLayout parameters share one type, so the position-to-field mapping here must
   * stay in step with the argument order in bind.
   */
  private FragmentConfigServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlConfigServicePosition,
      @NonNull RelativeLayout rlConfigServiceService,
      @NonNull RelativeLayout rlConfigServiceUser) {
    this.rootView = rootView;
    this.rlConfigServicePosition = rlConfigServicePosition;
    this.rlConfigServiceService = rlConfigServiceService;
    this.rlConfigServiceUser = rlConfigServiceUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view, whatever parent is.
    View root = inflater.inflate(R.layout.fragment_config_service, parent, false);
    // A null parent with attachToParent true causes a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break exits with id set to the lookup that returned null, and the throw after the block
    // reports it.
    missingId: {
      // Order sets which id is reported. If rl_config_service_service and rl_config_service_user
      // are both missing, the position lookup succeeds, the service lookup fails, and
      // rl_config_service_service is named.
      id = R.id.rl_config_service_position;
      RelativeLayout rlConfigServicePosition = rootView.findViewById(id);
      if (rlConfigServicePosition == null) {
        break missingId;
      }

      id = R.id.rl_config_service_service;
      RelativeLayout rlConfigServiceService = rootView.findViewById(id);
      if (rlConfigServiceService == null) {
        break missingId;
      }

      id = R.id.rl_config_service_user;
      RelativeLayout rlConfigServiceUser = rootView.findViewById(id);
      if (rlConfigServiceUser == null) {
        break missingId;
      }

      // All three children were found; the root must still be a LinearLayout for this cast.
      return new FragmentConfigServiceBinding((LinearLayout) rootView, rlConfigServicePosition,
          rlConfigServiceService, rlConfigServiceUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a fully populated binding or this exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
