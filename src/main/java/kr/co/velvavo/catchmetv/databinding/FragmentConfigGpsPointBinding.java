/*
 * Holds typed references to the button, frame and MenuListView inside the
 * fragment_config_gps_point layout, whose root is a LinearLayout. Either inflate overload builds
 * the view tree from that resource and hands it to bind, which looks each child up by ID and only
 * then builds the instance. bind can also be called on a tree inflated elsewhere. The fields are
 * final, so a binding keeps pointing at the views found when it was made.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.MenuListView;

public final class FragmentConfigGpsPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAddPoint;

  @NonNull
  public final FrameLayout flConfigGpsPoint;

  @NonNull
  public final MenuListView tvMenuListPoint;

  private FragmentConfigGpsPointBinding(@NonNull LinearLayout rootView,
      @NonNull Button btAddPoint, @NonNull FrameLayout flConfigGpsPoint,
      @NonNull MenuListView tvMenuListPoint) {
    this.rootView = rootView;
    this.btAddPoint = btAddPoint;
    this.flConfigGpsPoint = flConfigGpsPoint;
    this.tvMenuListPoint = tvMenuListPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigGpsPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigGpsPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets a non-null parent supply layout params for the root.
    // The root is then added by hand below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_config_gps_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigGpsPointBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported.
    int id;
    // Lookups run in field order, and the first one that returns null skips the rest, so only that
    // one ID reaches the exception.
    missingId: {
      id = R.id.bt_add_point;
      Button btAddPoint = rootView.findViewById(id);
      if (btAddPoint == null) {
        break missingId;
      }

      id = R.id.fl_config_gps_point;
      FrameLayout flConfigGpsPoint = rootView.findViewById(id);
      if (flConfigGpsPoint == null) {
        break missingId;
      }

      id = R.id.tv_menu_list_point;
      MenuListView tvMenuListPoint = rootView.findViewById(id);
      if (tvMenuListPoint == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentConfigGpsPointBinding((LinearLayout) rootView, btAddPoint,
          flConfigGpsPoint, tvMenuListPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
