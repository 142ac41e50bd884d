/*
 * Binds the activity_join layout: inflates it, finds two required children (a RelativeLayout
 * fragment_container and an ImageView iv_join_complete) and keeps them with the FrameLayout root
 * in final fields. bind either returns a complete binding or throws.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class ActivityJoinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final ImageView ivJoinComplete;

  private ActivityJoinBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout fragmentContainer, @NonNull ImageView ivJoinComplete) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivJoinComplete = ivJoinComplete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind always gets the layout root; when attachToParent is
    // true the root is added here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and id is set before each, so a null result breaks out with id naming
    // the missing view. If fragment_container is absent, iv_join_complete is never looked up.
    missingId: {
      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_join_complete;
      ImageView ivJoinComplete = rootView.findViewById(id);
      if (ivJoinComplete == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout.
      return new ActivityJoinBinding((FrameLayout) rootView, fragmentContainer, ivJoinComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
