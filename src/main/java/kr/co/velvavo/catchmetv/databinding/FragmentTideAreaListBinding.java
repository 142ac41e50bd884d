/*
 * Wraps the inflated tide area list layout, whose root is a ScrollView, and holds a checked
 * reference to its one required child, the LinearLayout with ID ll_menu_right. Callers get an
 * instance from inflate, which inflates the layout and hands the root to bind, or by calling bind
 * on a view that is already inflated. bind looks up the child and throws if it is absent.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentTideAreaListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llMenuRight;

  private FragmentTideAreaListBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llMenuRight) {
    this.rootView = rootView;
    this.llMenuRight = llMenuRight;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTideAreaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTideAreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only supplies layout params. The root is added
    // afterwards only when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_tide_area_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTideAreaListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      LinearLayout llMenuRight = rootView.findViewById(R.id.ll_menu_right);
      if (llMenuRight == null) {
        id = R.id.ll_menu_right;
        break missingId;
      }

      // The cast requires the root to be a ScrollView; a root of any other type throws
      // ClassCastException.
      return new FragmentTideAreaListBinding((ScrollView) rootView, llMenuRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
