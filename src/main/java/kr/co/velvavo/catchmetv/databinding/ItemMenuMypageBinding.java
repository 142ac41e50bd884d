/*
 * Wraps the item_menu_mypage layout, whose LinearLayout root contains one required
 * HorizontalTextMenu found by id. Both inflate overloads end in bind, so an instance only ever
 * exists for a tree that passed that lookup.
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
import kr.co.velvavo.catchmetv.component.HorizontalTextMenu;

public final class ItemMenuMypageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalTextMenu componentMyMenu;

  private ItemMenuMypageBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalTextMenu componentMyMenu) {
    this.rootView = rootView;
    this.componentMyMenu = componentMyMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuMypageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuMypageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_mypage, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuMypageBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out and is reported.
    int id;
    missingId: {
      id = R.id.component_my_menu;
      // The view with this id must be a HorizontalTextMenu or a subclass; any other class fails
      // with ClassCastException at this assignment, not with the missing-view error.
      HorizontalTextMenu componentMyMenu = rootView.findViewById(id);
      if (componentMyMenu == null) {
        break missingId;
      }

      return new ItemMenuMypageBinding((LinearLayout) rootView, componentMyMenu);
    }
    // There is only one lookup, so reaching this line always means component_my_menu was absent;
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
