/*
 * Holds typed references to the views of the notification list layout: a list, a progress bar, a
 * swipe-refresh container and an empty-state text, all under a FrameLayout root. Both inflate
 * overloads lead into bind, which looks up each view by ID and builds the holder through the
 * private constructor, so every field is set once and is non-null afterwards. A missing view makes
 * bind throw rather than return a partial holder.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentNotificationListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView lvNotification;

  @NonNull
  public final ProgressBar pbContentsLoading;

  @NonNull
  public final SwipeRefreshLayout srlParent;

  @NonNull
  public final TextView tvNoNotification;

  private FragmentNotificationListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView lvNotification, @NonNull ProgressBar pbContentsLoading,
      @NonNull SwipeRefreshLayout srlParent, @NonNull TextView tvNoNotification) {
    this.rootView = rootView;
    this.lvNotification = lvNotification;
    this.pbContentsLoading = pbContentsLoading;
    this.srlParent = srlParent;
    this.tvNoNotification = tvNoNotification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters while the
    // layout's own root is returned, which is what bind needs; attaching happens separately below.
    // When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this block on the first null leaves
    // id naming exactly the view that was missing.
    missingId: {
      id = R.id.lv_notification;
      ListView lvNotification = rootView.findViewById(id);
      if (lvNotification == null) {
        break missingId;
      }

      id = R.id.pb_contents_loading;
      ProgressBar pbContentsLoading = rootView.findViewById(id);
      if (pbContentsLoading == null) {
        break missingId;
      }

      id = R.id.srl_parent;
      SwipeRefreshLayout srlParent = rootView.findViewById(id);
      if (srlParent == null) {
        break missingId;
      }

      id = R.id.tv_no_notification;
      TextView tvNoNotification = rootView.findViewById(id);
      if (tvNoNotification == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentNotificationListBinding((FrameLayout) rootView, lvNotification,
          pbContentsLoading, srlParent, tvNoNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
