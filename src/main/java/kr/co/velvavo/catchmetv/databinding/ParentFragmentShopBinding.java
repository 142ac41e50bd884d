/*
 * Gives typed access to the two views of parent_fragment_shop: the SwipeRefreshLayout that is the
 * layout's root and the WebView inside it. inflate creates the layout and delegates to bind, which
 * looks up the WebView and throws if the layout lacks it.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class ParentFragmentShopBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Same object as rootView, since bind passes the root itself as srlParent.
   */
  @NonNull
  public final SwipeRefreshLayout srlParent;

  @NonNull
  public final WebView wbMall;

  private ParentFragmentShopBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout srlParent, @NonNull WebView wbMall) {
    this.rootView = rootView;
    this.srlParent = srlParent;
    this.wbMall = wbMall;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentFragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentFragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off and adds the view by hand, so bind receives the inflated root
    // rather than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.parent_fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentFragmentShopBinding bind(@NonNull View rootView) {
    SwipeRefreshLayout srlParent = (SwipeRefreshLayout) rootView;

    int id;
    // The labeled block exits early on a missing view. id holds the last id looked up, so the
    // message names that view, here the resource name of wb_mall.
    missingId: {
      id = R.id.wb_mall;
      WebView wbMall = rootView.findViewById(R.id.wb_mall);
      if (wbMall == null) {
        break missingId;
      }

      return new ParentFragmentShopBinding((SwipeRefreshLayout) rootView, srlParent, wbMall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
