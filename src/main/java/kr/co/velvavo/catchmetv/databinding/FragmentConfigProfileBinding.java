/*
 * Holds typed references to the views of the fragment_config_profile layout so callers can reach
 * them without their own findViewById calls. A binding comes from inflate, which builds the layout
 * and hands its root to bind, or from bind called on a tree that is already inflated. bind looks
 * up twenty-two child views by id in a fixed order and stops at the first one it cannot find,
 * throwing an exception that names that id. Every field is final and set once by the private
 * constructor, so a binding never changes after it is built.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

/**
 * The constructor is private, so bind is the only way to build an instance, and each public field
 * refers to a view inside the tree that getRoot returns.
 */
public final class FragmentConfigProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final TextView btChannelNameCheck;

  @NonNull
  public final TextView btConfigEmailCheck;

  @NonNull
  public final TextView btConfigNicknameCheck;

  @NonNull
  public final ImageButton btConfigProfileImg;

  @NonNull
  public final Button btSelectComplete;

  @NonNull
  public final EditText etChannelName;

  @NonNull
  public final EditText etConfigEmail;

  @NonNull
  public final EditText etConfigIntroduce;

  @NonNull
  public final EditText etConfigNickname;

  @NonNull
  public final ImageView ivConfigProfileImg;

  @NonNull
  public final ImageView ivLoginAccount;

  @NonNull
  public final LinearLayout llChannelName;

  @NonNull
  public final LinearLayout llConfigBrithSex;

  @NonNull
  public final LinearLayout llConfigChangePw;

  @NonNull
  public final LinearLayout llConfigLoginSetting;

  @NonNull
  public final LinearLayout llConfigNm;

  @NonNull
  public final LinearLayout llConfigPhone;

  @NonNull
  public final TextView tvConfigBrithSex;

  @NonNull
  public final TextView tvConfigId;

  @NonNull
  public final TextView tvConfigNm;

  @NonNull
  public final TextView tvConfigPhone;

  /**
   * Only stores what it is handed and checks nothing itself; bind passes the views by position, so
   * swapping two arguments of the same type would silently swap the fields.
   */
  private FragmentConfigProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull TextView btChannelNameCheck, @NonNull TextView btConfigEmailCheck,
      @NonNull TextView btConfigNicknameCheck, @NonNull ImageButton btConfigProfileImg,
      @NonNull Button btSelectComplete, @NonNull EditText etChannelName,
      @NonNull EditText etConfigEmail, @NonNull EditText etConfigIntroduce,
      @NonNull EditText etConfigNickname, @NonNull ImageView ivConfigProfileImg,
      @NonNull ImageView ivLoginAccount, @NonNull LinearLayout llChannelName,
      @NonNull LinearLayout llConfigBrithSex, @NonNull LinearLayout llConfigChangePw,
      @NonNull LinearLayout llConfigLoginSetting, @NonNull LinearLayout llConfigNm,
      @NonNull LinearLayout llConfigPhone, @NonNull TextView tvConfigBrithSex,
      @NonNull TextView tvConfigId, @NonNull TextView tvConfigNm, @NonNull TextView tvConfigPhone) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btChannelNameCheck = btChannelNameCheck;
    this.btConfigEmailCheck = btConfigEmailCheck;
    this.btConfigNicknameCheck = btConfigNicknameCheck;
    this.btConfigProfileImg = btConfigProfileImg;
    this.btSelectComplete = btSelectComplete;
    this.etChannelName = etChannelName;
    this.etConfigEmail = etConfigEmail;
    this.etConfigIntroduce = etConfigIntroduce;
    this.etConfigNickname = etConfigNickname;
    this.ivConfigProfileImg = ivConfigProfileImg;
    this.ivLoginAccount = ivLoginAccount;
    this.llChannelName = llChannelName;
    this.llConfigBrithSex = llConfigBrithSex;
    this.llConfigChangePw = llConfigChangePw;
    this.llConfigLoginSetting = llConfigLoginSetting;
    this.llConfigNm = llConfigNm;
    this.llConfigPhone = llConfigPhone;
    this.tvConfigBrithSex = tvConfigBrithSex;
    this.tvConfigId = tvConfigId;
    this.tvConfigNm = tvConfigNm;
    this.tvConfigPhone = tvConfigPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without a parent and is not
    // attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root rather than the parent;
    // attaching, if asked for, is done in a separate step below.
    View root = inflater.inflate(R.layout.fragment_config_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attachment, so if a view is missing, the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentConfigProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single failure exit: a failed lookup breaks out of it, skipping the
    // return, and control falls through to the throw with id still holding the id that failed.
    missingId: {
      // Lookups stop at the first null. For example, if the layout has no et_config_email view,
      // the seven lookups from bt_cancel to et_channel_name succeed, id becomes
      // R.id.et_config_email, that lookup returns null, and the message names et_config_email; the
      // views after it are never searched.
      id = R.id.bt_cancel;
      // findViewById searches rootView and its descendants, and its result is cast to the declared
      // local type, so a view of another class at this id throws ClassCastException rather than
      // reaching the null check.
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_channel_name_check;
      TextView btChannelNameCheck = rootView.findViewById(id);
      if (btChannelNameCheck == null) {
        break missingId;
      }

      id = R.id.bt_config_email_check;
      TextView btConfigEmailCheck = rootView.findViewById(id);
      if (btConfigEmailCheck == null) {
        break missingId;
      }

      id = R.id.bt_config_nickname_check;
      TextView btConfigNicknameCheck = rootView.findViewById(id);
      if (btConfigNicknameCheck == null) {
        break missingId;
      }

      id = R.id.bt_config_profile_img;
      ImageButton btConfigProfileImg = rootView.findViewById(id);
      if (btConfigProfileImg == null) {
        break missingId;
      }

      id = R.id.bt_select_complete;
      Button btSelectComplete = rootView.findViewById(id);
      if (btSelectComplete == null) {
        break missingId;
      }

      id = R.id.et_channel_name;
      EditText etChannelName = rootView.findViewById(id);
      if (etChannelName == null) {
        break missingId;
      }

      id = R.id.et_config_email;
      EditText etConfigEmail = rootView.findViewById(id);
      if (etConfigEmail == null) {
        break missingId;
      }

      id = R.id.et_config_introduce;
      EditText etConfigIntroduce = rootView.findViewById(id);
      if (etConfigIntroduce == null) {
        break missingId;
      }

      id = R.id.et_config_nickname;
      EditText etConfigNickname = rootView.findViewById(id);
      if (etConfigNickname == null) {
        break missingId;
      }

      id = R.id.iv_config_profile_img;
      ImageView ivConfigProfileImg = rootView.findViewById(id);
      if (ivConfigProfileImg == null) {
        break missingId;
      }

      id = R.id.iv_login_account;
      ImageView ivLoginAccount = rootView.findViewById(id);
      if (ivLoginAccount == null) {
        break missingId;
      }

      id = R.id.ll_channel_name;
      LinearLayout llChannelName = rootView.findViewById(id);
      if (llChannelName == null) {
        break missingId;
      }

      id = R.id.ll_config_brith_sex;
      LinearLayout llConfigBrithSex = rootView.findViewById(id);
      if (llConfigBrithSex == null) {
        break missingId;
      }

      id = R.id.ll_config_change_pw;
      LinearLayout llConfigChangePw = rootView.findViewById(id);
      if (llConfigChangePw == null) {
        break missingId;
      }

      id = R.id.ll_config_login_setting;
      LinearLayout llConfigLoginSetting = rootView.findViewById(id);
      if (llConfigLoginSetting == null) {
        break missingId;
      }

      id = R.id.ll_config_nm;
      LinearLayout llConfigNm = rootView.findViewById(id);
      if (llConfigNm == null) {
        break missingId;
      }

      id = R.id.ll_config_phone;
      LinearLayout llConfigPhone = rootView.findViewById(id);
      if (llConfigPhone == null) {
        break missingId;
      }

      id = R.id.tv_config_brith_sex;
      TextView tvConfigBrithSex = rootView.findViewById(id);
      if (tvConfigBrithSex == null) {
        break missingId;
      }

      id = R.id.tv_config_id;
      TextView tvConfigId = rootView.findViewById(id);
      if (tvConfigId == null) {
        break missingId;
      }

      id = R.id.tv_config_nm;
      TextView tvConfigNm = rootView.findViewById(id);
      if (tvConfigNm == null) {
        break missingId;
      }

      id = R.id.tv_config_phone;
      TextView tvConfigPhone = rootView.findViewById(id);
      if (tvConfigPhone == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null; the root is cast to
      // LinearLayout only at this point.
      return new FragmentConfigProfileBinding((LinearLayout) rootView, btCancel, btChannelNameCheck,
          btConfigEmailCheck, btConfigNicknameCheck, btConfigProfileImg, btSelectComplete,
          etChannelName, etConfigEmail, etConfigIntroduce, etConfigNickname, ivConfigProfileImg,
          ivLoginAccount, llChannelName, llConfigBrithSex, llConfigChangePw, llConfigLoginSetting,
          llConfigNm, llConfigPhone, tvConfigBrithSex, tvConfigId, tvConfigNm, tvConfigPhone);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it gives back either a fully populated binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
