/*
 * Gives typed access to the eleven views of the fragment_finduser_main layout under a LinearLayout
 * root: two buttons, two image views, two inner layouts, two text views and three text fields.
 * Callers get an instance either by inflating the layout or by binding an existing view, and both
 * paths end in bind. bind resolves every child by id in a fixed order and throws a
 * NullPointerException naming the first missing one. The fields are final and set once in the
 * private constructor, and getRoot returns the root view passed to bind.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentFinduserMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFindId;

  @NonNull
  public final Button btFindPw;

  @NonNull
  public final ImageView ivFindEmail;

  @NonNull
  public final ImageView ivFindPhone;

  @NonNull
  public final LinearLayout llFindEmail;

  @NonNull
  public final LinearLayout llFindPhone;

  @NonNull
  public final TextView tvFindEmail;

  @NonNull
  public final TextView tvFindPhone;

  @NonNull
  public final EditText userFindIdNm;

  @NonNull
  public final EditText userFindIdText;

  @NonNull
  public final EditText userFindPwId;

  /**
   * Private, so that instances come only from bind after every lookup has succeeded.
   */
  private FragmentFinduserMainBinding(@NonNull LinearLayout rootView, @NonNull Button btFindId,
      @NonNull Button btFindPw, @NonNull ImageView ivFindEmail, @NonNull ImageView ivFindPhone,
      @NonNull LinearLayout llFindEmail, @NonNull LinearLayout llFindPhone,
      @NonNull TextView tvFindEmail, @NonNull TextView tvFindPhone, @NonNull EditText userFindIdNm,
      @NonNull EditText userFindIdText, @NonNull EditText userFindPwId) {
    this.rootView = rootView;
    this.btFindId = btFindId;
    this.btFindPw = btFindPw;
    this.ivFindEmail = ivFindEmail;
    this.ivFindPhone = ivFindPhone;
    this.llFindEmail = llFindEmail;
    this.llFindPhone = llFindPhone;
    this.tvFindEmail = tvFindEmail;
    this.tvFindPhone = tvFindPhone;
    this.userFindIdNm = userFindIdNm;
    this.userFindIdText = userFindIdText;
    this.userFindPwId = userFindPwId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinduserMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinduserMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attachment happens below, so
    // bind receives the layout root itself.
    View root = inflater.inflate(R.layout.fragment_finduser_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinduserMainBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, and after a break it names the missing view.
    int id;
    missingId: {
      // The lookups run in this order. For example, if both buttons were missing, the error would
      // name bt_find_id, not bt_find_pw.
      id = R.id.bt_find_id;
      Button btFindId = rootView.findViewById(id);
      if (btFindId == null) {
        break missingId;
      }

      id = R.id.bt_find_pw;
      Button btFindPw = rootView.findViewById(id);
      if (btFindPw == null) {
        break missingId;
      }

      id = R.id.iv_find_email;
      ImageView ivFindEmail = rootView.findViewById(id);
      if (ivFindEmail == null) {
        break missingId;
      }

      id = R.id.iv_find_phone;
      ImageView ivFindPhone = rootView.findViewById(id);
      if (ivFindPhone == null) {
        break missingId;
      }

      id = R.id.ll_find_email;
      LinearLayout llFindEmail = rootView.findViewById(id);
      if (llFindEmail == null) {
        break missingId;
      }

      id = R.id.ll_find_phone;
      LinearLayout llFindPhone = rootView.findViewById(id);
      if (llFindPhone == null) {
        break missingId;
      }

      id = R.id.tv_find_email;
      TextView tvFindEmail = rootView.findViewById(id);
      if (tvFindEmail == null) {
        break missingId;
      }

      id = R.id.tv_find_phone;
      TextView tvFindPhone = rootView.findViewById(id);
      if (tvFindPhone == null) {
        break missingId;
      }

      id = R.id.user_find_id_nm;
      EditText userFindIdNm = rootView.findViewById(id);
      if (userFindIdNm == null) {
        break missingId;
      }

      id = R.id.user_find_id_text;
      EditText userFindIdText = rootView.findViewById(id);
      if (userFindIdText == null) {
        break missingId;
      }

      id = R.id.user_find_pw_id;
      EditText userFindPwId = rootView.findViewById(id);
      if (userFindPwId == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new FragmentFinduserMainBinding((LinearLayout) rootView, btFindId, btFindPw,
          ivFindEmail, ivFindPhone, llFindEmail, llFindPhone, tvFindEmail, tvFindPhone,
          userFindIdNm, userFindIdText, userFindPwId);
    }
    // Example: a layout lacking user_find_pw_id passes the first ten checks and breaks at the last
    // one, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
