/*
 * Lets the logged-in user change their password. A tap checks that no field is empty, that the old
 * password equals the one held in the login user's info, that the new one fits the pattern and
 * that it matches its confirmation, in that order. Then it posts an XML body built from a
 * UserInfoRequest to the user-update URI on the thread pool. Shared state is the login user info,
 * the outgoing request (cleared by setElement before the widgets are wired) and three text
 * snapshots taken on each tap. When the server answers OK, the new password goes into the user
 * info and the user preferences, the fields are cleared and the screen goes back.
 */
package kr.co.velvavo.catchmetv.fragment.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.UserInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;
import kr.co.velvavo.catchmetv.request.UserInfoRequest;

public class ConfigProfileChangePwFragment extends NavigatorFragment {

  private ConfigProfileChangePwFragmentListener mConfigProfileChangePwFragmentListener;

  /**
   * The logged-in user's info; its stored password is what the old-password entry is compared
   * with.
   */
  private UserInfo mUserInfo;
  private UserInfoRequest mUserInfoRequest;

  private EditText mEtConfigPrePw;
  private EditText mEtConfigNewPw;
  private EditText mEtConfigNewPwCheck;
  private Button mBtConfigChangePw;

  private HttpRequestTask.HttpRequestTaskListener mChangeUserPwListener;

  /**
   * Snapshots of the three fields taken on each tap; the response handler reads getUserNewPw
   * later, so it must still hold the value that was sent.
   */
  private String getUserPrePw;
  private String getUserNewPw;
  private String getUserNewPwCheck;
  private boolean checkPatternPw = false;

  public interface ConfigProfileChangePwFragmentListener {

    void onCreateView(NavigatorFragment fragment, String titleStr, NavigatorBaseFragment.NavigatorMenu... hasMenu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_config_profile_change_pw, container, false);
    mUserInfo = new UserInfo();
    mUserInfo = MyInfo.getInstance().getLoginUserInfo();
    mUserInfoRequest = new UserInfoRequest();

    setElement();
    initializeWidget(view);
    setEventListener();

    if (mConfigProfileChangePwFragmentListener != null) {
      mConfigProfileChangePwFragmentListener.onCreateView(this, getString(R.string.change_pw), NavigatorBaseFragment.NavigatorMenu.BACK);
    }
    return view;
  }


  private void initializeWidget(View view) {

    mEtConfigPrePw = view.findViewById(R.id.et_config_pre_pw);
    mEtConfigNewPw = view.findViewById(R.id.et_config_new_pw);

    mEtConfigNewPwCheck = view.findViewById(R.id.et_config_new_pw_check);
    // Any editor action on the confirmation field, such as the keyboard's done key, submits by
    // clicking the button; the button is assigned below, but this lambda only runs after
    // onCreateView has finished.
    mEtConfigNewPwCheck.setOnEditorActionListener((v, actionId, event) -> {

      mBtConfigChangePw.performClick();
      return true;
    });

    mBtConfigChangePw = view.findViewById(R.id.bt_config_change_pw);
    mBtConfigChangePw.setOnClickListener(v -> {

      getUserPrePw = mEtConfigPrePw.getText().toString();
      getUserNewPw = mEtConfigNewPw.getText().toString();
      getUserNewPwCheck = mEtConfigNewPwCheck.getText().toString();

      // An empty field has zero bytes. The checks run top to bottom, so only the first empty field
      // gets focus and an error.
      if (getUserPrePw.getBytes().length == 0) {
        mEtConfigPrePw.requestFocus();
        mEtConfigPrePw.setError(getString(R.string.input_check_old_password));

      } else if (getUserNewPw.getBytes().length == 0) {
        mEtConfigNewPw.requestFocus();
        mEtConfigNewPw.setError(getString(R.string.input_check_new_password));

      } else if (getUserNewPwCheck.getBytes().length == 0) {
        mEtConfigNewPwCheck.requestFocus();
        mEtConfigNewPwCheck.setError(getString(R.string.input_check_new_password));

      } else {

        // The old password must match the stored one exactly, case included, or nothing is sent.
        if (!mUserInfo.getmUserPw().equals(getUserPrePw)) {
          if (getLifecycleActivity() != null) {
            new CommonMessageDialog(getLifecycleActivity(), getString(R.string.input_check_wrong_old_password)).showMessage();
          }
          return;
        }

        // The pattern is checked before the confirmation, so a new password that is invalid and
        // also differs from its confirmation reports as invalid.
        checkPatternPw = validatePassword(getUserNewPw);

        if (!checkPatternPw) {
          mEtConfigNewPw.requestFocus();
          if (getLifecycleActivity() != null) {
            new CommonMessageDialog(getLifecycleActivity(), getString(R.string.input_check_invalid_password)).showMessage();
          }
        } else {
          if (!getUserNewPw.equals(getUserNewPwCheck)) {
            if (getLifecycleActivity() != null) {
              new CommonMessageDialog(getLifecycleActivity(), getString(R.string.input_check_diff_password)).showMessage();
            }
            return;
          }

          hideKeyboard();
          // Only ID and password are filled; every other field keeps the value setElement gave it.
          mUserInfoRequest.mUserID = mUserInfo.getmUserID();
          mUserInfoRequest.mUserPw = getUserNewPw;
          changeUserPw(CommonFilePath.getInstance().getUserUpdateURI(), mChangeUserPwListener);
        }
      }
    });
  }

  private void setEventListener() {

    mChangeUserPwListener = (isError, isSucess, response, byPassData) -> {
      // Success is decided by the response text alone, ignoring case, so "ok" also counts; isError
      // and isSucess are not read.
      if (response.equalsIgnoreCase("OK")) {
        // Updated in memory first, so a later change on this screen compares the old-password
        // entry with the new value.
        mUserInfo.setmUserPw(getUserNewPw);

        // Without an activity the preferences and dialog cannot be reached, so only the in-memory
        // update happens.
        if (getLifecycleActivity() == null) {
          return;
        }

        String pref_name = getLifecycleActivity().getString(R.string.pref_user);
        SharedPreferences pref = getLifecycleActivity().getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Stored under the user preference file so the saved password follows the change; apply
        // writes in the background.
        editor.putString(getLifecycleActivity().getString(R.string.pref_user_pw), getUserNewPw);
        editor.apply();

        if (getLifecycleActivity() != null) {
          new CommonMessageDialog(getLifecycleActivity(), getString(R.string.complete_change_password)).showMessage();
        }

        mEtConfigPrePw.setText("");
        mEtConfigNewPw.setText("");
        mEtConfigNewPwCheck.setText("");

        // Leaves the screen after the fields are emptied.
        getLifecycleActivity().onBackPressed();

      } else {
        if (getLifecycleActivity() != null) {
          new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_change_password)).showMessage();
        }
      }
    };
  }

  /**
   * Resets every field of the outgoing request; the profile image is set to null while the rest
   * become empty strings.
   */
  private void setElement() {

    mUserInfoRequest.mUserID = "";
    mUserInfoRequest.mUserPdnm = "";
    mUserInfoRequest.mUserEmail = "";
    mUserInfoRequest.mUserChannelNm = "";
    mUserInfoRequest.mUserPw = "";
    mUserInfoRequest.mUserNm = "";
    mUserInfoRequest.mUserPhone = "";
    mUserInfoRequest.mUserProfileImg = null;
    mUserInfoRequest.mUserIntroduce = "";
    mUserInfoRequest.mUserBirth = "";
    mUserInfoRequest.mUserSex = "";
    mUserInfoRequest.mUserDeviceId = "";
  }

  /**
   * Serializes the request under the root name "User" and runs HttpRequestTask on AsyncTask's
   * thread pool rather than the default serial executor, so it does not wait behind other tasks.
   */
  private void changeUserPw(String serverURI, final HttpRequestTask.HttpRequestTaskListener callbackListener) {

    String requestBody = mUserInfoRequest.getListRequestBodyToXML("User");
    new HttpRequestTask(serverURI, requestBody, callbackListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * Requires 6 to 12 characters, at least one letter, at least one digit or listed symbol, and no
   * whitespace. For example "abc123" matches, "abcdef" fails for lacking a digit or symbol, "ab1"
   * is too short and "abc 123" fails on the space.
   */
  public static boolean validatePassword(String pw) {

    String strPw = "^(?=.*[a-zA-Z])(?=.*[0-9`~&!@#$%^*() \\-_=+\\\\\\|\\[\\]{};:\\'\",.<>\\/?])(?=[\\S]+$).{6,12}$";

    Pattern p = Pattern.compile(strPw);
    Matcher m = p.matcher(pw);
    return m.matches();
  }

  public void setConfigProfileChangePwFragmentListener(ConfigProfileChangePwFragmentListener configProfileChangePwFragmentListener) {
    mConfigProfileChangePwFragmentListener = configProfileChangePwFragmentListener;
  }

  /**
   * Uses the window token, which every view in the window shares, so the keyboard hides whichever
   * field is focused.
   */
  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getLifecycleActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(mEtConfigPrePw.getWindowToken(), 0);
  }

  @Override
  public void onNavigatorBackButtonPressed() {
    // Hides the keyboard before going back from the navigator's back button.
    hideKeyboard();
    getLifecycleActivity().onBackPressed();
  }
}
