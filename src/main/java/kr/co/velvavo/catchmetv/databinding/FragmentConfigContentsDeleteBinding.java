/*
 * Binds fragment_config_contents_delete: a LinearLayout root holding a Button and the app's
 * MenuListView, each found by id under that root. Either inflate overload leads to bind, which
 * looks up both ids and calls the private constructor only if neither is missing. Otherwise it
 * throws and nothing is built.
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

public final class FragmentConfigContentsDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancelAllList;

  /**
   * Typed as MenuListView, so the cast in bind requires the view under tv_menu_list_delete to be
   * that class or a subclass, or a ClassCastException follows.
   */
  @NonNull
  public final MenuListView tvMenuListDelete;

  private FragmentConfigContentsDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull Button btCancelAllList, @NonNull MenuListView tvMenuListDelete) {
    this.rootView = rootView;
    this.btCancelAllList = btCancelAllList;
    this.tvMenuListDelete = tvMenuListDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigContentsDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigContentsDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout root. The optional addView
    // afterwards places it in the given parent.
    View root = inflater.inflate(R.layout.fragment_config_contents_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigContentsDeleteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The Button is searched before the list, so it is the one named when both are missing.
      id = R.id.bt_cancel_all_list;
      Button btCancelAllList = (Button) rootView.findViewById(id);
      if (btCancelAllList == null) {
        break missingId;
      }

      id = R.id.tv_menu_list_delete;
      MenuListView tvMenuListDelete = (MenuListView) rootView.findViewById(id);
      if (tvMenuListDelete == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a LinearLayout for this cast to
      // pass.
      return new FragmentConfigContentsDeleteBinding((LinearLayout) rootView, btCancelAllList,
          tvMenuListDelete);
    }
    // Expands the stored id into its resource name so the thrown message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
