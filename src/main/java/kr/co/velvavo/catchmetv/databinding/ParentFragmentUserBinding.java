/*
 * View binding for the parent_fragment_user layout that resolves a FrameLayout content container,
 * a HorizontalTextMenu and a LinearLayout by id under a LinearLayout root, and exposes them as
 * final fields. Both inflate overloads funnel into bind. bind looks the views up in a fixed order
 * and constructs the binding only when all three are found; otherwise it throws a
 * NullPointerException naming the first absent id. No data variables or rebind state are kept, so
 * a binding stays fixed to the views it was built with.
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
import kr.co.velvavo.catchmetv.component.HorizontalTextMenu;

public final class ParentFragmentUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContentsFragmentContainer;

  @NonNull
  public final HorizontalTextMenu htmUser;

  @NonNull
  public final LinearLayout llPointMap;

  private ParentFragmentUserBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContentsFragmentContainer, @NonNull HorizontalTextMenu htmUser,
      @NonNull LinearLayout llPointMap) {
    this.rootView = rootView;
    this.flContentsFragmentContainer = flContentsFragmentContainer;
    this.htmUser = htmUser;
    this.llPointMap = llPointMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentFragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentFragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; attaching happens
    // separately below, and only if asked. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.parent_fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentFragmentUserBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.fl_contents_fragment_container;
      FrameLayout flContentsFragmentContainer = rootView.findViewById(id);
      if (flContentsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.htm_user;
      HorizontalTextMenu htmUser = rootView.findViewById(id);
      if (htmUser == null) {
        break missingId;
      }

      id = R.id.ll_point_map;
      LinearLayout llPointMap = rootView.findViewById(id);
      if (llPointMap == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails here with
      // ClassCastException even though all three ids were found.
      return new ParentFragmentUserBinding((LinearLayout) rootView, flContentsFragmentContainer,
          htmUser, llPointMap);
    }
    // Reached only through a break, with id still holding the last id tried; for example, it is
    // R.id.htm_user when the container was found but the menu was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
