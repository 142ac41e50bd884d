/*
 * Binds the fragment_config_notice_list layout, a FrameLayout root holding a ListView and a
 * TextView. inflate creates the tree from the resource, optionally adds it to a parent, and passes
 * it to bind. bind resolves both children by ID and builds the binding, or throws naming the one
 * it could not find.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentConfigNoticeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView lvNotice;

  @NonNull
  public final TextView tvNoNotice;

  private FragmentConfigNoticeListBinding(@NonNull FrameLayout rootView, @NonNull ListView lvNotice,
      @NonNull TextView tvNoNotice) {
    this.rootView = rootView;
    this.lvNotice = lvNotice;
    this.tvNoNotice = tvNoNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater while attaching separately gives the FrameLayout root layout
    // params suited to that parent, even when it is not attached.
    View root = inflater.inflate(R.layout.fragment_config_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigNoticeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported.
    int id;
    // Only two lookups run. lv_notice is checked first, so a layout missing both views reports
    // lv_notice.
    missingId: {
      id = R.id.lv_notice;
      ListView lvNotice = rootView.findViewById(id);
      if (lvNotice == null) {
        break missingId;
      }

      id = R.id.tv_no_notice;
      TextView tvNoNotice = rootView.findViewById(id);
      if (tvNoNotice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentConfigNoticeListBinding((FrameLayout) rootView, lvNotice, tvNoNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
