/*
 * Gives typed access to the adapter_key_frame layout: its FrameLayout root, a key-frame image and
 * a key-frame time text. Either inflate overload produces the view tree and hands the root to
 * bind. bind checks that both children exist and returns a binding whose fields all point into
 * that one tree.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class AdapterKeyFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final ImageView ivKeyFrame;

  @NonNull
  public final TextView tvKeyframeTime;

  /**
   * Private, so callers get instances only from bind after the lookups succeed.
   */
  private AdapterKeyFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flParent,
      @NonNull ImageView ivKeyFrame, @NonNull TextView tvKeyframeTime) {
    this.rootView = rootView;
    this.flParent = flParent;
    this.ivKeyFrame = ivKeyFrame;
    this.tvKeyframeTime = tvKeyframeTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterKeyFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterKeyFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only to derive layout params; the root is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_key_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterKeyFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flParent is the root itself; this cast runs first, so a root that is not a FrameLayout
      // throws ClassCastException before any ID is checked.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.iv_key_frame;
      // findViewById checks the root and its descendants, so the image may sit at any depth in the
      // tree.
      ImageView ivKeyFrame = rootView.findViewById(id);
      if (ivKeyFrame == null) {
        break missingId;
      }

      id = R.id.tv_keyframe_time;
      TextView tvKeyframeTime = rootView.findViewById(id);
      if (tvKeyframeTime == null) {
        break missingId;
      }

      // rootView and flParent receive the same FrameLayout object.
      return new AdapterKeyFrameBinding((FrameLayout) rootView, flParent, ivKeyFrame,
          tvKeyframeTime);
    }
    // Only a break reaches here, with id holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
