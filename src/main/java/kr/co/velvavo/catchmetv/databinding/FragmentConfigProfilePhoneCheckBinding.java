/*
 * Binds the fragment_config_profile_phone_check layout, which has a LinearLayout root and a single
 * required Button. inflate builds the tree and calls bind, which looks up that Button and either
 * wraps it with the root or throws with the button's resource name.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentConfigProfilePhoneCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfigPhoneCheck;

  private FragmentConfigProfilePhoneCheckBinding(@NonNull LinearLayout rootView,
      @NonNull Button btConfigPhoneCheck) {
    this.rootView = rootView;
    this.btConfigPhoneCheck = btConfigPhoneCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigProfilePhoneCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigProfilePhoneCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_config_profile_phone_check, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if asked to attach to a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigProfilePhoneCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, the only id that can appear in the exception is bt_config_phone_check.
    missingId: {
      id = R.id.bt_config_phone_check;
      Button btConfigPhoneCheck = rootView.findViewById(id);
      if (btConfigPhoneCheck == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new FragmentConfigProfilePhoneCheckBinding((LinearLayout) rootView,
          btConfigPhoneCheck);
    }
    // The name comes from the same Resources object that holds the layout, so the message shows
    // the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
