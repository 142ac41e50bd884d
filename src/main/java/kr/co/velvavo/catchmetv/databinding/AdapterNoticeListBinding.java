/*
 * Inflates or wraps the adapter_notice_list row and exposes its new-notice icon, date and title
 * text views and root LinearLayout as final fields. Both inflate overloads end in bind, which
 * looks up each child by id and throws if one is absent, so a constructed instance holds only
 * non-null views.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class AdapterNoticeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNewNotice;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNoticeTitle;

  private AdapterNoticeListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNewNotice,
      @NonNull LinearLayout llParent, @NonNull TextView tvDate,
      @NonNull TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.ivNewNotice = ivNewNotice;
    this.llParent = llParent;
    this.tvDate = tvDate;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row itself rather than parent. The
    // separate addView attaches it only on request, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNoticeListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check. A break out of this block therefore leaves
    // the id of the first missing view for the message below.
    missingId: {
      id = R.id.iv_new_notice;
      ImageView ivNewNotice = rootView.findViewById(id);
      if (ivNewNotice == null) {
        break missingId;
      }

      // The root is reused as llParent. A root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view exception.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      return new AdapterNoticeListBinding((LinearLayout) rootView, ivNewNotice, llParent, tvDate,
          tvNoticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
