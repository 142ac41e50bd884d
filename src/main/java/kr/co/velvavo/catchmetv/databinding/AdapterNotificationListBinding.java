/*
 * Binds the adapter_notification_list row: an ImageButton checkbox, an icon, date and message text
 * views, and the root LinearLayout. Callers either inflate, which creates the row and then calls
 * bind, or call bind on an existing root. bind checks the four children in order and throws
 * NullPointerException naming the first id it cannot find, so every field is non-null once
 * constructed.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class AdapterNotificationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btCheckbox;

  @NonNull
  public final ImageView ivNotificationIcon;

  /**
   * Same object as the root returned by getRoot, kept under the layout's own id name.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvNotificationDate;

  @NonNull
  public final TextView tvNotificationMessage;

  private AdapterNotificationListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btCheckbox, @NonNull ImageView ivNotificationIcon,
      @NonNull LinearLayout llParent, @NonNull TextView tvNotificationDate,
      @NonNull TextView tvNotificationMessage) {
    this.rootView = rootView;
    this.btCheckbox = btCheckbox;
    this.ivNotificationIcon = ivNotificationIcon;
    this.llParent = llParent;
    this.tvNotificationDate = tvNotificationDate;
    this.tvNotificationMessage = tvNotificationMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from it
    // without adding the view. The explicit addView attaches only when asked, and the row, not
    // parent, is what reaches bind.
    View root = inflater.inflate(R.layout.adapter_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNotificationListBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks fixes which id is reported. If both bt_checkbox and tv_notification_date
    // are missing, the first break runs while id still holds bt_checkbox, so that id is named.
    missingId: {
      id = R.id.bt_checkbox;
      ImageButton btCheckbox = rootView.findViewById(id);
      if (btCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_notification_icon;
      ImageView ivNotificationIcon = rootView.findViewById(id);
      if (ivNotificationIcon == null) {
        break missingId;
      }

      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_notification_date;
      TextView tvNotificationDate = rootView.findViewById(id);
      if (tvNotificationDate == null) {
        break missingId;
      }

      id = R.id.tv_notification_message;
      TextView tvNotificationMessage = rootView.findViewById(id);
      if (tvNotificationMessage == null) {
        break missingId;
      }

      return new AdapterNotificationListBinding((LinearLayout) rootView, btCheckbox,
          ivNotificationIcon, llParent, tvNotificationDate, tvNotificationMessage);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
