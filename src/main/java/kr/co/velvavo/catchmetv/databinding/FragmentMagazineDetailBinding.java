/*
 * Binds the fragment_magazine_detail layout: a ScrollView root with one required LinearLayout
 * found by id. inflate inflates without attaching, attaches on request, and passes the root to
 * bind, which throws if the LinearLayout is absent.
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

public final class FragmentMagazineDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * It is typed as LinearLayout, so the layout must place a LinearLayout or a subclass under this
   * id.
   */
  @NonNull
  public final LinearLayout llMagazineDetail;

  private FragmentMagazineDetailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llMagazineDetail) {
    this.rootView = rootView;
    this.llMagazineDetail = llMagazineDetail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagazineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagazineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that bind receives the layout root, not the parent. Passing
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_magazine_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagazineDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, id can only name ll_magazine_detail when the error path runs.
      id = R.id.ll_magazine_detail;
      LinearLayout llMagazineDetail = (LinearLayout) rootView.findViewById(id);
      if (llMagazineDetail == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a ScrollView.
      return new FragmentMagazineDetailBinding((ScrollView) rootView, llMagazineDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
