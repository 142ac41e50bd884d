/*
 * Binds the fragment_config_inquiry_list layout: a LinearLayout root holding a button, a ListView
 * and a TextView. inflate creates the tree, optionally adds it to a parent, and delegates to bind.
 * bind finds each child by ID and either returns a fully populated binding or throws naming the
 * first ID it could not find.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentConfigInquiryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btInquiry;

  @NonNull
  public final ListView lvInquiry;

  @NonNull
  public final TextView tvNoInquiry;

  /**
   * Private so that instances come only from bind, which has checked that every argument was found
   * in the tree.
   */
  private FragmentConfigInquiryListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btInquiry, @NonNull ListView lvInquiry, @NonNull TextView tvNoInquiry) {
    this.rootView = rootView;
    this.btInquiry = btInquiry;
    this.lvInquiry = lvInquiry;
    this.tvNoInquiry = tvNoInquiry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigInquiryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigInquiryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_config_inquiry_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigInquiryListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported.
    int id;
    // Checks bt_inquiry, then lv_inquiry, then tv_no_inquiry. If both the list and the
    // empty-message text are missing, only lv_inquiry is reported, because the later lookup never
    // runs.
    missingId: {
      id = R.id.bt_inquiry;
      Button btInquiry = rootView.findViewById(id);
      if (btInquiry == null) {
        break missingId;
      }

      id = R.id.lv_inquiry;
      ListView lvInquiry = rootView.findViewById(id);
      if (lvInquiry == null) {
        break missingId;
      }

      id = R.id.tv_no_inquiry;
      TextView tvNoInquiry = rootView.findViewById(id);
      if (tvNoInquiry == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise this throws
      // ClassCastException rather than the missing-view error.
      return new FragmentConfigInquiryListBinding((LinearLayout) rootView, btInquiry, lvInquiry,
          tvNoInquiry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
