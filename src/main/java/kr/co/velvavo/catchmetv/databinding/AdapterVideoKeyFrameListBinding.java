/*
 * Wraps the adapter_video_key_frame_list layout, whose RelativeLayout root must hold one ImageView
 * with id iv_key_frame. inflate creates the tree, and bind checks that single child directly,
 * without the labeled block used when several ids must be tracked.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class AdapterVideoKeyFrameListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivKeyFrame;

  private AdapterVideoKeyFrameListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivKeyFrame) {
    this.rootView = rootView;
    this.ivKeyFrame = ivKeyFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVideoKeyFrameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoKeyFrameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params. Attaching is done below when attachToParent is true,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_video_key_frame_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoKeyFrameListBinding bind(@NonNull View rootView) {
    ImageView ivKeyFrame = (ImageView) rootView.findViewById(R.id.iv_key_frame);
    if (ivKeyFrame == null) {
      // With one lookup the failing id is already known, so its resource name is read straight
      // from R.id.iv_key_frame for the message.
      String missingId = rootView.getResources().getResourceName(R.id.iv_key_frame);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if bind is given a root that is not a RelativeLayout.
    return new AdapterVideoKeyFrameListBinding((RelativeLayout) rootView, ivKeyFrame);
  }
}
