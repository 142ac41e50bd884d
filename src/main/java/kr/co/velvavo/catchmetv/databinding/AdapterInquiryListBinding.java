/*
 * Maps the adapter_inquiry_list layout to fields for its new-inquiry and reply icons, its date and
 * inquiry-title texts, and its LinearLayout root. Callers either use an inflate overload or call
 * bind on a root they already have. Both paths end in bind, which checks that every field's view
 * exists before the private constructor runs, so no field is ever null.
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

public final class AdapterInquiryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNewInquiry;

  @NonNull
  public final ImageView ivReply;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInquiryTitle;

  private AdapterInquiryListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNewInquiry, @NonNull ImageView ivReply, @NonNull LinearLayout llParent,
      @NonNull TextView tvDate, @NonNull TextView tvInquiryTitle) {
    this.rootView = rootView;
    this.ivNewInquiry = ivNewInquiry;
    this.ivReply = ivReply;
    this.llParent = llParent;
    this.tvDate = tvDate;
    this.tvInquiryTitle = tvInquiryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInquiryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root is neither attached nor given parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInquiryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the manual addView below is the only attach step; a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.adapter_inquiry_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInquiryListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each lookup; the break path relies on it to report which view
    // was missing.
    missingId: {
      id = R.id.iv_new_inquiry;
      ImageView ivNewInquiry = rootView.findViewById(id);
      if (ivNewInquiry == null) {
        break missingId;
      }

      id = R.id.iv_reply;
      ImageView ivReply = rootView.findViewById(id);
      if (ivReply == null) {
        break missingId;
      }

      // llParent is the root, not a child view, so it needs no lookup, but the cast requires a
      // LinearLayout root.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // Last lookup: if tv_date were also missing, that one would be reported instead, because
      // lookups run in order and the first miss ends the block.
      id = R.id.tv_inquiry_title;
      TextView tvInquiryTitle = rootView.findViewById(id);
      if (tvInquiryTitle == null) {
        break missingId;
      }

      return new AdapterInquiryListBinding((LinearLayout) rootView, ivNewInquiry, ivReply,
          llParent, tvDate, tvInquiryTitle);
    }
    // Only a break reaches here; getResourceName gives the ID's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
