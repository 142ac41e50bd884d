/*
 * Gives typed access to the two buttons and two EditText fields of the fragment_config_information
 * layout under its LinearLayout root. The inflate overloads create the tree from that resource and
 * pass it to bind. bind resolves every child by ID before it constructs the binding, so a returned
 * instance holds no null view. A layout that lacks any of the four IDs makes bind throw instead of
 * returning.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentConfigInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btMyInquiry;

  @NonNull
  public final Button btSendInquiry;

  @NonNull
  public final EditText etInquiryDescription;

  @NonNull
  public final EditText etInquiryTitle;

  private FragmentConfigInformationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btMyInquiry, @NonNull Button btSendInquiry,
      @NonNull EditText etInquiryDescription, @NonNull EditText etInquiryTitle) {
    this.rootView = rootView;
    this.btMyInquiry = btMyInquiry;
    this.btSendInquiry = btSendInquiry;
    this.etInquiryDescription = etInquiryDescription;
    this.etInquiryTitle = etInquiryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's own layout attributes into layout
    // params; the caller supplies them when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_config_information, parent, false);
    // attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its ID is reported.
    int id;
    // id is reassigned before each lookup, so on a break it holds the ID that failed. For example,
    // if bt_send_inquiry is absent, bt_my_inquiry has already been found and the message names
    // bt_send_inquiry.
    missingId: {
      id = R.id.bt_my_inquiry;
      Button btMyInquiry = rootView.findViewById(id);
      if (btMyInquiry == null) {
        break missingId;
      }

      id = R.id.bt_send_inquiry;
      Button btSendInquiry = rootView.findViewById(id);
      if (btSendInquiry == null) {
        break missingId;
      }

      id = R.id.et_inquiry_description;
      EditText etInquiryDescription = rootView.findViewById(id);
      if (etInquiryDescription == null) {
        break missingId;
      }

      id = R.id.et_inquiry_title;
      EditText etInquiryTitle = rootView.findViewById(id);
      if (etInquiryTitle == null) {
        break missingId;
      }

      return new FragmentConfigInformationBinding((LinearLayout) rootView, btMyInquiry,
          btSendInquiry, etInquiryDescription, etInquiryTitle);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message names the
    // missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
