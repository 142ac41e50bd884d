/*
 * Gives typed access to the two required views of the fragment_weather_select layout, a
 * LinearLayout and a plain View, under a FrameLayout root. inflate builds the tree and passes its
 * root to bind, which finds both views by id and only then constructs the object, so no field is
 * ever null. An absent view, or a root that is not a FrameLayout, makes bind fail.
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

public final class FragmentWeatherSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llWeatherParent;

  @NonNull
  public final View vBackground;

  private FragmentWeatherSelectBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llWeatherParent, @NonNull View vBackground) {
    this.rootView = rootView;
    this.llWeatherParent = llWeatherParent;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately, so that the
    // layout's own root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_weather_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherSelectBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out and is reported.
    int id;
    missingId: {
      id = R.id.ll_weather_parent;
      LinearLayout llWeatherParent = rootView.findViewById(id);
      if (llWeatherParent == null) {
        break missingId;
      }

      // vBackground is typed as plain View, so any view class with this id satisfies the lookup.
      id = R.id.v_background;
      View vBackground = rootView.findViewById(id);
      if (vBackground == null) {
        break missingId;
      }

      return new FragmentWeatherSelectBinding((FrameLayout) rootView, llWeatherParent, vBackground);
    }
    // Lookups run ll_weather_parent first, so if both views are missing, only that id appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
