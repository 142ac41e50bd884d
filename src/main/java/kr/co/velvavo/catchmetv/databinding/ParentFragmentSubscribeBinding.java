/*
 * Gives typed access to the root LinearLayout of parent_fragment_subscribe and three views inside
 * it: the auto play button, the contents fragment container and the FrameTranslateLayout list.
 * inflate creates the layout and passes its root to bind. bind finds each view by id in a fixed
 * order and throws on the first one not found.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.FrameTranslateLayout;

public final class ParentFragmentSubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btAutoPlay;

  @NonNull
  public final FrameLayout flContentsFragmentContainer;

  /**
   * FrameTranslateLayout is an app class. The view at fl_subscribe_list must be of that type, or
   * the assignment from findViewById in bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameTranslateLayout flSubscribeList;

  private ParentFragmentSubscribeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btAutoPlay, @NonNull FrameLayout flContentsFragmentContainer,
      @NonNull FrameTranslateLayout flSubscribeList) {
    this.rootView = rootView;
    this.btAutoPlay = btAutoPlay;
    this.flContentsFragmentContainer = flContentsFragmentContainer;
    this.flSubscribeList = flSubscribeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentFragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentFragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off here and done with addView instead, so bind gets the inflated root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.parent_fragment_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentFragmentSubscribeBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that on a miss it names the view that failed. If both
    // bt_auto_play and fl_subscribe_list are absent, only bt_auto_play is reported, since it is
    // checked first.
    int id;
    missingId: {
      id = R.id.bt_auto_play;
      ImageButton btAutoPlay = rootView.findViewById(R.id.bt_auto_play);
      if (btAutoPlay == null) {
        break missingId;
      }

      id = R.id.fl_contents_fragment_container;
      FrameLayout flContentsFragmentContainer = rootView.findViewById(R.id.fl_contents_fragment_container);
      if (flContentsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fl_subscribe_list;
      FrameTranslateLayout flSubscribeList = rootView.findViewById(R.id.fl_subscribe_list);
      if (flSubscribeList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root element must be one.
      return new ParentFragmentSubscribeBinding((LinearLayout) rootView, btAutoPlay,
          flContentsFragmentContainer, flSubscribeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
