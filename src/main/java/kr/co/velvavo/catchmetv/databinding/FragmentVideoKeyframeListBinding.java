/*
 * Inflates the video keyframe list layout, whose root is a HorizontalScrollView holding a
 * RecyclerView. The binding exposes the root twice, as rootView and as hsKeyframe, plus the
 * RecyclerView. bind casts the root and then requires rcv_video_keyframe_list beneath it, naming
 * the id in a NullPointerException if it is absent.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentVideoKeyframeListBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final HorizontalScrollView hsKeyframe;

  @NonNull
  public final RecyclerView rcvVideoKeyframeList;

  private FragmentVideoKeyframeListBinding(@NonNull HorizontalScrollView rootView,
      @NonNull HorizontalScrollView hsKeyframe, @NonNull RecyclerView rcvVideoKeyframeList) {
    this.rootView = rootView;
    this.hsKeyframe = hsKeyframe;
    this.rcvVideoKeyframeList = rcvVideoKeyframeList;
  }

  @NonNull
  @Override
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoKeyframeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoKeyframeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true with a null parent throws
    // in addView.
    View root = inflater.inflate(R.layout.fragment_video_keyframe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoKeyframeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // hsKeyframe is the root view itself, found by casting and not by id, so it and rootView are
      // the same object. A root of another type throws ClassCastException here, before any id
      // lookup.
      HorizontalScrollView hsKeyframe = (HorizontalScrollView) rootView;

      // The RecyclerView is the only view found by id, so it is the only one that can make bind
      // fail with a missing-id error.
      id = R.id.rcv_video_keyframe_list;
      RecyclerView rcvVideoKeyframeList = rootView.findViewById(id);
      if (rcvVideoKeyframeList == null) {
        break missingId;
      }

      return new FragmentVideoKeyframeListBinding((HorizontalScrollView) rootView, hsKeyframe,
          rcvVideoKeyframeList);
    }
    // The message carries the resource name of rcv_video_keyframe_list, the one id that can be
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
