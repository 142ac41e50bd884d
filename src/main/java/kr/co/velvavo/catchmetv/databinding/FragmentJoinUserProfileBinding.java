/*
 * Binds the fragment_join_user_profile layout: it takes a ScrollView root and finds twenty-four
 * views inside it, among them five EditText inputs, four ImageViews, six LinearLayouts, one
 * RelativeLayout, seven TextViews and one Button. Each inflate overload inflates the layout
 * without attaching it, adds it to the parent only on request, then hands the root to bind. bind
 * looks up the views in a fixed order and stops at the first one it cannot find, throwing with
 * that view's resource name. A successful bind returns an immutable set of references, which saves
 * callers from calling findViewById again.
 */
package kr.co.velvavo.catchmetv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import kr.co.velvavo.catchmetv.R;

public final class FragmentJoinUserProfileBinding implements ViewBinding {
  /**
   * getRoot returns this field with the ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * btCheckEmail, btCheckId and btCheckPdnm are typed as TextView. The layout may place a TextView
   * or any subclass, such as Button, under these ids, but a widget outside that hierarchy makes
   * the cast in bind throw ClassCastException.
   */
  @NonNull
  public final TextView btCheckEmail;

  @NonNull
  public final TextView btCheckId;

  @NonNull
  public final TextView btCheckPdnm;

  /**
   * btComplete is the only field typed as Button, so its view must be a Button or a subclass of
   * Button.
   */
  @NonNull
  public final Button btComplete;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivCertification;

  @NonNull
  public final ImageView ivCertificationInfo;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llCertification;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final LinearLayout llUserId;

  @NonNull
  public final LinearLayout llUserPw;

  @NonNull
  public final LinearLayout llUserPwCheck;

  /**
   * These five EditText references are the live views in the tree, so getText on them returns
   * whatever is currently typed.
   */
  @NonNull
  public final EditText newPdnm;

  @NonNull
  public final EditText newPw;

  @NonNull
  public final EditText newPwCheck;

  @NonNull
  public final EditText newUserEmail;

  @NonNull
  public final EditText newUserId;

  /**
   * rlAdditionalData is the only RelativeLayout here. Changing its widget type in the layout
   * requires changing this field and its cast together.
   */
  @NonNull
  public final RelativeLayout rlAdditionalData;

  @NonNull
  public final TextView tvAdditionalDataTitle;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCertification;

  @NonNull
  public final TextView tvProfile;

  /**
   * Takes its arguments in the same order as the lookups in bind. Because many parameters share a
   * type, swapping two TextViews or two LinearLayouts would still compile while binding the wrong
   * views.
   */
  private FragmentJoinUserProfileBinding(@NonNull ScrollView rootView,
      @NonNull TextView btCheckEmail, @NonNull TextView btCheckId, @NonNull TextView btCheckPdnm,
      @NonNull Button btComplete, @NonNull ImageView ivCategory, @NonNull ImageView ivCertification,
      @NonNull ImageView ivCertificationInfo, @NonNull ImageView ivProfile,
      @NonNull LinearLayout llCategory, @NonNull LinearLayout llCertification,
      @NonNull LinearLayout llProfile, @NonNull LinearLayout llUserId,
      @NonNull LinearLayout llUserPw, @NonNull LinearLayout llUserPwCheck,
      @NonNull EditText newPdnm, @NonNull EditText newPw, @NonNull EditText newPwCheck,
      @NonNull EditText newUserEmail, @NonNull EditText newUserId,
      @NonNull RelativeLayout rlAdditionalData, @NonNull TextView tvAdditionalDataTitle,
      @NonNull TextView tvCategory, @NonNull TextView tvCertification, @NonNull TextView tvProfile) {
    this.rootView = rootView;
    this.btCheckEmail = btCheckEmail;
    this.btCheckId = btCheckId;
    this.btCheckPdnm = btCheckPdnm;
    this.btComplete = btComplete;
    this.ivCategory = ivCategory;
    this.ivCertification = ivCertification;
    this.ivCertificationInfo = ivCertificationInfo;
    this.ivProfile = ivProfile;
    this.llCategory = llCategory;
    this.llCertification = llCertification;
    this.llProfile = llProfile;
    this.llUserId = llUserId;
    this.llUserPw = llUserPw;
    this.llUserPwCheck = llUserPwCheck;
    this.newPdnm = newPdnm;
    this.newPw = newPw;
    this.newPwCheck = newPwCheck;
    this.newUserEmail = newUserEmail;
    this.newUserId = newUserId;
    this.rlAdditionalData = rlAdditionalData;
    this.tvAdditionalDataTitle = tvAdditionalDataTitle;
    this.tvCategory = tvCategory;
    this.tvCertification = tvCertification;
    this.tvProfile = tvProfile;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is not attached and its layout_ attributes get no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. An attach of true would make LayoutInflater return the parent
    // instead of the layout root, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.fragment_join_user_profile, parent, false);
    // Attaching is done by hand after inflation. A true attachToParent with a null parent throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinUserProfileBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block. Control then skips the return and reaches the error
    // path, which reads id.
    missingId: {
      // Reassigning id before every lookup keeps it pointing at the view being searched. If the
      // first twenty lookups succeed and rl_additional_data is absent, id equals
      // R.id.rl_additional_data at the throw.
      id = R.id.bt_check_email;
      TextView btCheckEmail = (TextView) rootView.findViewById(id);
      if (btCheckEmail == null) {
        break missingId;
      }

      id = R.id.bt_check_id;
      TextView btCheckId = (TextView) rootView.findViewById(id);
      if (btCheckId == null) {
        break missingId;
      }

      id = R.id.bt_check_pdnm;
      TextView btCheckPdnm = (TextView) rootView.findViewById(id);
      if (btCheckPdnm == null) {
        break missingId;
      }

      id = R.id.bt_complete;
      Button btComplete = (Button) rootView.findViewById(id);
      if (btComplete == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = (ImageView) rootView.findViewById(id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.iv_certification;
      ImageView ivCertification = (ImageView) rootView.findViewById(id);
      if (ivCertification == null) {
        break missingId;
      }

      id = R.id.iv_certification_info;
      ImageView ivCertificationInfo = (ImageView) rootView.findViewById(id);
      if (ivCertificationInfo == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = (ImageView) rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayout llCategory = (LinearLayout) rootView.findViewById(id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.ll_certification;
      LinearLayout llCertification = (LinearLayout) rootView.findViewById(id);
      if (llCertification == null) {
        break missingId;
      }

      id = R.id.ll_profile;
      LinearLayout llProfile = (LinearLayout) rootView.findViewById(id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.ll_user_id;
      LinearLayout llUserId = (LinearLayout) rootView.findViewById(id);
      if (llUserId == null) {
        break missingId;
      }

      id = R.id.ll_user_pw;
      LinearLayout llUserPw = (LinearLayout) rootView.findViewById(id);
      if (llUserPw == null) {
        break missingId;
      }

      id = R.id.ll_user_pw_check;
      LinearLayout llUserPwCheck = (LinearLayout) rootView.findViewById(id);
      if (llUserPwCheck == null) {
        break missingId;
      }

      id = R.id.new_pdnm;
      EditText newPdnm = (EditText) rootView.findViewById(id);
      if (newPdnm == null) {
        break missingId;
      }

      id = R.id.new_pw;
      EditText newPw = (EditText) rootView.findViewById(id);
      if (newPw == null) {
        break missingId;
      }

      id = R.id.new_pw_check;
      EditText newPwCheck = (EditText) rootView.findViewById(id);
      if (newPwCheck == null) {
        break missingId;
      }

      id = R.id.new_user_email;
      EditText newUserEmail = (EditText) rootView.findViewById(id);
      if (newUserEmail == null) {
        break missingId;
      }

      id = R.id.new_user_id;
      EditText newUserId = (EditText) rootView.findViewById(id);
      if (newUserId == null) {
        break missingId;
      }

      id = R.id.rl_additional_data;
      RelativeLayout rlAdditionalData = (RelativeLayout) rootView.findViewById(id);
      if (rlAdditionalData == null) {
        break missingId;
      }

      id = R.id.tv_additional_data_title;
      TextView tvAdditionalDataTitle = (TextView) rootView.findViewById(id);
      if (tvAdditionalDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = (TextView) rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_certification;
      TextView tvCertification = (TextView) rootView.findViewById(id);
      if (tvCertification == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = (TextView) rootView.findViewById(id);
      if (tvProfile == null) {
        break missingId;
      }

      // The root cast happens only after every child is found. A root that is not a ScrollView
      // therefore fails here with ClassCastException rather than with the missing-view error.
      return new FragmentJoinUserProfileBinding((ScrollView) rootView, btCheckEmail, btCheckId,
          btCheckPdnm, btComplete, ivCategory, ivCertification, ivCertificationInfo, ivProfile,
          llCategory, llCertification, llProfile, llUserId, llUserPw, llUserPwCheck, newPdnm,
          newPw, newPwCheck, newUserEmail, newUserId, rlAdditionalData, tvAdditionalDataTitle,
          tvCategory, tvCertification, tvProfile);
    }
    // getResourceName resolves the int id to its "package:id/name" string, so the message names
    // the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The error path always throws NullPointerException, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
