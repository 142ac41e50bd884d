/*
 * Binds the fragment_config_save_data layout, whose root is a ScrollView holding two ImageButtons.
 * inflate creates the view tree and passes its root to bind, which finds both buttons by id. bind
 * returns a binding only when both are present and throws otherwise, naming the id that was
 * missing.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentConfigSaveDataBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns a ScrollView and bind requires the layout's root to be
   * one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btConfigWifiHd;

  @NonNull
  public final ImageButton btConfigWifiUpload;

  private FragmentConfigSaveDataBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btConfigWifiHd, @NonNull ImageButton btConfigWifiUpload) {
    this.rootView = rootView;
    this.btConfigWifiHd = btConfigWifiHd;
    this.btConfigWifiUpload = btConfigWifiUpload;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigSaveDataBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigSaveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so root is the ScrollView itself and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_config_save_data, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigSaveDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // bt_config_wifi_hd is checked first, so if both buttons are missing, that is the id reported.
    missingId: {
      id = R.id.bt_config_wifi_hd;
      ImageButton btConfigWifiHd = rootView.findViewById(id);
      if (btConfigWifiHd == null) {
        break missingId;
      }

      id = R.id.bt_config_wifi_upload;
      ImageButton btConfigWifiUpload = rootView.findViewById(id);
      if (btConfigWifiUpload == null) {
        break missingId;
      }

      // Casting rootView to ScrollView throws ClassCastException if the bound tree has a different
      // root type.
      return new FragmentConfigSaveDataBinding((ScrollView) rootView, btConfigWifiHd,
          btConfigWifiUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
