/*
 * Binds the fragment_config_profile_login_setting layout, a LinearLayout root holding a
 * RelativeLayout and a TextView. inflate creates the views and calls bind; bind finds both
 * children by id and returns them in a binding, or throws naming the first id it could not find.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentConfigProfileLoginSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlConfigLeave;

  @NonNull
  public final TextView tvConfigLogout;

  private FragmentConfigProfileLoginSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlConfigLeave, @NonNull TextView tvConfigLogout) {
    this.rootView = rootView;
    this.rlConfigLeave = rlConfigLeave;
    this.tvConfigLogout = tvConfigLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigProfileLoginSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigProfileLoginSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own top view; the optional
    // attachment follows below.
    View root = inflater.inflate(R.layout.fragment_config_profile_login_setting, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigProfileLoginSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Holds the two lookups; breaking out leaves id at the failed lookup, and the throw that
    // follows the block uses it.
    missingId: {
      id = R.id.rl_config_leave;
      // Assigning to a RelativeLayout local casts the found view, so a view of another type at
      // rl_config_leave throws ClassCastException.
      RelativeLayout rlConfigLeave = rootView.findViewById(id);
      if (rlConfigLeave == null) {
        break missingId;
      }

      id = R.id.tv_config_logout;
      TextView tvConfigLogout = rootView.findViewById(id);
      if (tvConfigLogout == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, and the root must be a LinearLayout for the
      // cast.
      return new FragmentConfigProfileLoginSettingBinding((LinearLayout) rootView, rlConfigLeave,
          tvConfigLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
