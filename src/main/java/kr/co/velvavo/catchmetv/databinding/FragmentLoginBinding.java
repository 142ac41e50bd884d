/*
 * Binds the fragment_login layout, whose root is a LinearLayout, and holds a Button, two EditTexts
 * and three LinearLayouts. bind finds five views by id and uses the root itself for the sixth. The
 * inflate overloads inflate without attaching, attach on request, and then call bind.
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

/**
 * The fields are final and assigned only through bind, so each one refers to a view in the tree
 * bind was given.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLoginUser;

  @NonNull
  public final LinearLayout llLoginFindUser;

  @NonNull
  public final LinearLayout llLoginSignUp;

  /**
   * This is the same object as rootView, so llParent and getRoot() return one view. bind never
   * looks it up by id, so it cannot cause the missing-view error, and ll_parent need not match any
   * id in the tree.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final EditText loginUserId;

  @NonNull
  public final EditText loginUserPw;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btLoginUser,
      @NonNull LinearLayout llLoginFindUser, @NonNull LinearLayout llLoginSignUp,
      @NonNull LinearLayout llParent, @NonNull EditText loginUserId,
      @NonNull EditText loginUserPw) {
    this.rootView = rootView;
    this.btLoginUser = btLoginUser;
    this.llLoginFindUser = llLoginFindUser;
    this.llLoginSignUp = llLoginSignUp;
    this.llParent = llParent;
    this.loginUserId = loginUserId;
    this.loginUserPw = loginUserPw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the returned view is the layout root, which bind casts to
    // LinearLayout, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a failure reports which view was missing, for
    // example login_user_pw if the other four were found.
    int id;
    missingId: {
      id = R.id.bt_login_user;
      Button btLoginUser = (Button) rootView.findViewById(id);
      if (btLoginUser == null) {
        break missingId;
      }

      id = R.id.ll_login_find_user;
      LinearLayout llLoginFindUser = (LinearLayout) rootView.findViewById(id);
      if (llLoginFindUser == null) {
        break missingId;
      }

      id = R.id.ll_login_sign_up;
      LinearLayout llLoginSignUp = (LinearLayout) rootView.findViewById(id);
      if (llLoginSignUp == null) {
        break missingId;
      }

      // The root view itself is the ll_parent layout
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.login_user_id;
      EditText loginUserId = (EditText) rootView.findViewById(id);
      if (loginUserId == null) {
        break missingId;
      }

      id = R.id.login_user_pw;
      EditText loginUserPw = (EditText) rootView.findViewById(id);
      if (loginUserPw == null) {
        break missingId;
      }

      return new FragmentLoginBinding((LinearLayout) rootView, btLoginUser, llLoginFindUser,
          llLoginSignUp, llParent, loginUserId, loginUserPw);
    }
    // Resolves the failing id to its "package:id/name" form before throwing NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
