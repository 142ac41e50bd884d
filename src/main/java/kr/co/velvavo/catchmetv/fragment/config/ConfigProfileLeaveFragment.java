/*
 * Asks the logged-in user to confirm withdrawal by toggling a selectable check, then posts the
 * user's ID as an XML body to the leave URI. The check's selected state is the only guard. The
 * row, the image button and its label all flip it through clickLeave, which also recolors the
 * submit button gray or red. When the server answers OK, the user is logged out, a toast is shown
 * and the host is told through onUserLeaveSuccess; any other answer shows an error dialog.
 */
package kr.co.velvavo.catchmetv.fragment.config;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.UserInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;
import kr.co.velvavo.catchmetv.request.UserInfoRequest;

public class ConfigProfileLeaveFragment extends NavigatorFragment{

  private ConfigProfileLeaveFragmentListener mConfigProfileLeaveFragmentListener;

  /**
   * The logged-in user; only its ID goes into the request.
   */
  private UserInfo mUserInfo;
  private UserInfoRequest mUserInfoRequest;

  private LinearLayout mLlLeaveParent;
  private ImageButton mCkConfigLeaveCheck;
  private TextView mTvConfigLeaveCheck;
  private Button mBtConfigLeaveCheck;

  /**
   * Assigned in setEventListener after initializeWidget; the button lambda reads it only at tap
   * time, when it is already set.
   */
  private HttpRequestTask.HttpRequestTaskListener mConfigUserLeaveListener;

  public interface ConfigProfileLeaveFragmentListener {

    void onCreateView(NavigatorFragment fragment, String titleStr, NavigatorBaseFragment.NavigatorMenu... hasMenu);
    void onUserLeaveSuccess();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_config_profile_leave, container, false);

    mUserInfo = new UserInfo();
    mUserInfo = MyInfo.getInstance().getLoginUserInfo();
    mUserInfoRequest = new UserInfoRequest();

    setElement();
    initializeWidget(view);
    setEventListener();

    if (mConfigProfileLeaveFragmentListener != null) {
      mConfigProfileLeaveFragmentListener.onCreateView(this, getString(R.string.config_title_user_leave), NavigatorBaseFragment.NavigatorMenu.BACK);
    }
    return view;
  }


  private void initializeWidget(View view) {

    mLlLeaveParent = view.findViewById(R.id.ll_leave_parent);
    // The row, the box and the label all share one toggle, so a tap on any of them counts.
    mLlLeaveParent.setOnClickListener(v -> clickLeave());

    mCkConfigLeaveCheck = view.findViewById(R.id.ck_config_leave_check);
    mCkConfigLeaveCheck.setOnClickListener(v -> clickLeave());

    mTvConfigLeaveCheck = view.findViewById(R.id.tv_config_leave_check);
    mTvConfigLeaveCheck.setOnClickListener(v -> clickLeave());

    mBtConfigLeaveCheck = view.findViewById(R.id.bt_config_leave_check);
    mBtConfigLeaveCheck.setOnClickListener(v -> {

      // The button stays clickable when unchecked; the gray color is only a cue, and this check is
      // what blocks the request and shows the terms message.
      if (!mCkConfigLeaveCheck.isSelected()){

        if (getLifecycleActivity() != null) {
          new CommonMessageDialog(getLifecycleActivity(), getString(R.string.acceptance_service_terms)).showMessage();
        }

      } else {

        // Only the ID is filled; the rest keep the values from setElement.
        mUserInfoRequest.mUserID = mUserInfo.getmUserID();
        leaveUser(CommonFilePath.getInstance().getUserLeaveURI(), mConfigUserLeaveListener);
      }
    });

    // Each view creation starts unchecked with a gray button, the state clickLeave expects to
    // toggle from.
    mCkConfigLeaveCheck.setSelected(false);
    mBtConfigLeaveCheck.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.join_gray));
  }

  private void clickLeave() {

    // The selected state serves as the checkbox: the first tap selects and turns the button red,
    // the second deselects and turns it gray.
    if (mCkConfigLeaveCheck.isSelected()) {

      mCkConfigLeaveCheck.setSelected(false);
      mBtConfigLeaveCheck.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.join_gray));

    } else {

      mCkConfigLeaveCheck.setSelected(true);
      mBtConfigLeaveCheck.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.main_theme_red));
    }
  }

  private void setEventListener() {

    mConfigUserLeaveListener = (isError, isSucess, response, byPassData) -> {
      // As on the password screen, the response text "OK", in any case, alone means success.
      if (response.equalsIgnoreCase("OK")) {

        // Logs out before the toast and the host callback, so the host acts on a logged-out state.
        MyInfo.getInstance().logOut(getLifecycleActivity());

        CommonMessageDialog.showToastMessage(getLifecycleActivity(), getString(R.string.complete_withdrawal));

        if (mConfigProfileLeaveFragmentListener != null) {
          mConfigProfileLeaveFragmentListener.onUserLeaveSuccess();
        }

      } else {
        if (getLifecycleActivity() != null) {
          new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_withdrawal)).showMessage();
        }
      }
    };
  }

  /**
   * Serializes the request under the root name "User" and runs it on AsyncTask's thread pool; the
   * answer comes back through callbackListener.
   */
  private void leaveUser(String serverURI, final HttpRequestTask.HttpRequestTaskListener callbackListener) {

    String requestBody = mUserInfoRequest.getListRequestBodyToXML("User");
    new HttpRequestTask(serverURI, requestBody, callbackListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * Clears every request field; the ID is filled in only when the button is tapped.
   */
  private void setElement() {

    mUserInfoRequest.mUserID = "";
    mUserInfoRequest.mUserPdnm = "";
    mUserInfoRequest.mUserEmail = "";
    mUserInfoRequest.mUserChannelNm = "";
    mUserInfoRequest.mUserPw = "";
    mUserInfoRequest.mUserNm = "";
    mUserInfoRequest.mUserPhone = "";
    mUserInfoRequest.mUserProfileImg = "";
    mUserInfoRequest.mUserIntroduce = "";
    mUserInfoRequest.mUserBirth = "";
    mUserInfoRequest.mUserSex = "";
    mUserInfoRequest.mUserDeviceId = "";
  }

  public void setConfigProfileLeaveFragmentListener(ConfigProfileLeaveFragmentListener configProfileLeaveFragmentListener) {
    mConfigProfileLeaveFragmentListener = configProfileLeaveFragmentListener;
  }

  @Override
  public void onNavigatorBackButtonPressed() {
    getLifecycleActivity().onBackPressed();
  }

}
