/*
 * Binds fragment_config_contents_history, a LinearLayout root with a Button and a MenuListView
 * beneath it. inflate creates the tree and calls bind. bind resolves the two ids in order and
 * builds the object only when both are present. A missing id ends in an exception naming it.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.component.MenuListView;

public final class FragmentConfigContentsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDeleteAllList;

  /**
   * The cast in bind requires the view under tv_menu_list_history to be a MenuListView, or a
   * ClassCastException is thrown.
   */
  @NonNull
  public final MenuListView tvMenuListHistory;

  private FragmentConfigContentsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull Button btDeleteAllList, @NonNull MenuListView tvMenuListHistory) {
    this.rootView = rootView;
    this.btDeleteAllList = btDeleteAllList;
    this.tvMenuListHistory = tvMenuListHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigContentsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are discarded and the returned view is
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigContentsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the layout root for bind. The
    // parent, if any, only builds its layout params, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_config_contents_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigContentsHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // First of two lookups, so bt_delete_all_list is reported when both ids are missing.
      id = R.id.bt_delete_all_list;
      Button btDeleteAllList = (Button) rootView.findViewById(id);
      if (btDeleteAllList == null) {
        break missingId;
      }

      id = R.id.tv_menu_list_history;
      MenuListView tvMenuListHistory = (MenuListView) rootView.findViewById(id);
      if (tvMenuListHistory == null) {
        break missingId;
      }

      // Both children exist here. The LinearLayout cast on the root is the last check.
      return new FragmentConfigContentsHistoryBinding((LinearLayout) rootView, btDeleteAllList,
          tvMenuListHistory);
    }
    // The id from the failed step becomes a package:type/entry name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
