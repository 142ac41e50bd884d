/*
 * Holds direct references to the views of the fragment_finduser_chage_pw layout: a button and two
 * text fields under a LinearLayout root. inflate builds the view tree and passes it to bind. bind
 * looks up each required child by id and throws if one is absent, so a returned binding has every
 * field set.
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

public final class FragmentFinduserChagePwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btUserChangePw;

  @NonNull
  public final EditText userChangePw;

  @NonNull
  public final EditText userChangePwchk;

  private FragmentFinduserChagePwBinding(@NonNull LinearLayout rootView,
      @NonNull Button btUserChangePw, @NonNull EditText userChangePw,
      @NonNull EditText userChangePwchk) {
    this.rootView = rootView;
    this.btUserChangePw = btUserChangePw;
    this.userChangePw = userChangePw;
    this.userChangePwchk = userChangePwchk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinduserChagePwBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinduserChagePwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. The view is added manually only when
    // asked, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_finduser_chage_pw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinduserChagePwBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching. On the first missing view, the block is left
    // with id naming that view.
    missingId: {
      id = R.id.bt_user_change_pw;
      Button btUserChangePw = rootView.findViewById(id);
      if (btUserChangePw == null) {
        break missingId;
      }

      id = R.id.user_change_pw;
      EditText userChangePw = rootView.findViewById(id);
      if (userChangePw == null) {
        break missingId;
      }

      id = R.id.user_change_pwchk;
      EditText userChangePwchk = rootView.findViewById(id);
      if (userChangePwchk == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentFinduserChagePwBinding((LinearLayout) rootView, btUserChangePw,
          userChangePw, userChangePwchk);
    }
    // getResourceName turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
