/*
 * Binds the fragment_config_profile_leave layout, exposing a Button, an ImageButton, a nested
 * LinearLayout and a TextView under a LinearLayout root. Either inflate overload builds the view
 * tree and delegates to bind. bind resolves the four ids one after another and either returns a
 * binding with every field set or throws for the first missing one. The private constructor only
 * copies the found views into final fields.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentConfigProfileLeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfigLeaveCheck;

  /**
   * Declared as ImageButton, so the view with id ck_config_leave_check must be an ImageButton or a
   * subclass of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton ckConfigLeaveCheck;

  @NonNull
  public final LinearLayout llLeaveParent;

  @NonNull
  public final TextView tvConfigLeaveCheck;

  private FragmentConfigProfileLeaveBinding(@NonNull LinearLayout rootView,
      @NonNull Button btConfigLeaveCheck, @NonNull ImageButton ckConfigLeaveCheck,
      @NonNull LinearLayout llLeaveParent, @NonNull TextView tvConfigLeaveCheck) {
    this.rootView = rootView;
    this.btConfigLeaveCheck = btConfigLeaveCheck;
    this.ckConfigLeaveCheck = ckConfigLeaveCheck;
    this.llLeaveParent = llLeaveParent;
    this.tvConfigLeaveCheck = tvConfigLeaveCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigProfileLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root is detached; the caller decides where to
    // add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigProfileLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater returns the layout's own root even when a
    // parent is given.
    View root = inflater.inflate(R.layout.fragment_config_profile_leave, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigProfileLeaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block, and the id of that lookup is the one reported
    // below.
    missingId: {
      id = R.id.bt_config_leave_check;
      Button btConfigLeaveCheck = rootView.findViewById(id);
      if (btConfigLeaveCheck == null) {
        break missingId;
      }

      // Lookups are in alphabetical order of id, so when several views are missing, the first of
      // them in that order is named.
      id = R.id.ck_config_leave_check;
      ImageButton ckConfigLeaveCheck = rootView.findViewById(id);
      if (ckConfigLeaveCheck == null) {
        break missingId;
      }

      id = R.id.ll_leave_parent;
      LinearLayout llLeaveParent = rootView.findViewById(id);
      if (llLeaveParent == null) {
        break missingId;
      }

      id = R.id.tv_config_leave_check;
      TextView tvConfigLeaveCheck = rootView.findViewById(id);
      if (tvConfigLeaveCheck == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children were found.
      return new FragmentConfigProfileLeaveBinding((LinearLayout) rootView, btConfigLeaveCheck,
          ckConfigLeaveCheck, llLeaveParent, tvConfigLeaveCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
