/*
 * Binds the activity_finduser layout: inflates it, finds its one required RelativeLayout child
 * with ID fragment_finduser and keeps it with the ScrollView root in final fields. A missing child
 * makes bind throw instead of returning a binding.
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

public final class ActivityFinduserBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout fragmentFinduser;

  private ActivityFinduserBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout fragmentFinduser) {
    this.rootView = rootView;
    this.fragmentFinduser = fragmentFinduser;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinduserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinduserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind always gets the layout root; when attachToParent is
    // true the root is added here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_finduser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinduserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_finduser;
      RelativeLayout fragmentFinduser = rootView.findViewById(id);
      if (fragmentFinduser == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; the lookup above has already succeeded.
      return new ActivityFinduserBinding((ScrollView) rootView, fragmentFinduser);
    }
    // The failing ID is resolved to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
