/*
 * Binds the activity_config layout: inflates it, finds its one required child (a FrameLayout with
 * ID fragment_config) and keeps that child and the LinearLayout root in final fields. inflate
 * always goes through bind, which either returns a complete binding or throws.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class ActivityConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentConfig;

  private ActivityConfigBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentConfig) {
    this.rootView = rootView;
    this.fragmentConfig = fragmentConfig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always gets the layout root itself; when attachToParent
    // is true the root is added here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still holding that view's ID, which
    // is turned into a resource name for the exception message.
    missingId: {
      id = R.id.fragment_config;
      FrameLayout fragmentConfig = rootView.findViewById(id);
      if (fragmentConfig == null) {
        break missingId;
      }

      return new ActivityConfigBinding((LinearLayout) rootView, fragmentConfig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
