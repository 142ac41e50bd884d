/*
 * Binds the fragment_join_back layout, a RelativeLayout root with one required image button. Both
 * inflate methods end in bind, which looks up that button and throws a NullPointerException naming
 * its id when it is absent, so btBack is never null in a built binding.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentJoinBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btBack;

  private FragmentJoinBackBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btBack) {
    this.rootView = rootView;
    this.btBack = btBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RelativeLayout root itself is returned for bind; when attaching
    // is requested it follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_join_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_back;
      ImageButton btBack = rootView.findViewById(id);
      if (btBack == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the button was found, so another root type
      // throws ClassCastException here.
      return new FragmentJoinBackBinding((RelativeLayout) rootView, btBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
