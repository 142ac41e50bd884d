/*
 * Binds the tide calendar screen, where the only required child is the navigator fragment
 * container under a LinearLayout root. inflate produces the root and hands it to bind, which
 * checks that the container exists before building the binding.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.FrameTranslateLayout;

public final class ActivityTideCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameTranslateLayout flNavigatorFragmentContainer;

  private ActivityTideCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameTranslateLayout flNavigatorFragmentContainer) {
    this.rootView = rootView;
    this.flNavigatorFragmentContainer = flNavigatorFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTideCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTideCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the inflated view; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.activity_tide_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTideCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The single lookup sets id first, so a missing container breaks out with that id ready for
    // the message.
    missingId: {
      id = R.id.fl_navigator_fragment_container;
      FrameTranslateLayout flNavigatorFragmentContainer = rootView.findViewById(id);
      if (flNavigatorFragmentContainer == null) {
        break missingId;
      }

      return new ActivityTideCalendarBinding((LinearLayout) rootView,
          flNavigatorFragmentContainer);
    }
    // The resource name of the missing id goes into the exception message, so a layout without the
    // container fails with a named NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
