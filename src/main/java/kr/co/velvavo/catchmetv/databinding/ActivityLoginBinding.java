/*
 * Binds the activity_login layout: inflates it, finds its one required RelativeLayout child with
 * ID fragment_login and keeps it with the ScrollView root in final fields. bind throws rather than
 * returning a binding with a missing child.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout fragmentLogin;

  private ActivityLoginBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout fragmentLogin) {
    this.rootView = rootView;
    this.fragmentLogin = fragmentLogin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind always gets the layout root; when attachToParent is
    // true the root is added here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block with id still set, so the exception below can
    // name the missing view.
    missingId: {
      id = R.id.fragment_login;
      RelativeLayout fragmentLogin = rootView.findViewById(id);
      if (fragmentLogin == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ScrollView) rootView, fragmentLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
