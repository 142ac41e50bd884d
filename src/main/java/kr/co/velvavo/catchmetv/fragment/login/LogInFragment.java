/*
 * Login screen that takes a user id and password, recolors the login button as both fields fill,
 * and on click checks that neither is empty before starting a LoginRequestTask. The task reports
 * back through one LoginRequestTaskListener built in setEventListener. That listener turns errors
 * and failed logins into message dialogs, passes success and sign-up requests to the host's
 * LogInFragmentListener, and offers account restoration. A successful restore logs in again
 * through executeSNS with the same listener. The host listener is optional, and each place that
 * calls it checks it for null first.
 */
package kr.co.velvavo.catchmetv.fragment.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.userService.LoginRequestTask;
import kr.co.velvavo.catchmetv.asynctask.userService.RestoreUserRequest;
import kr.co.velvavo.catchmetv.data.join.UserInfo;
import kr.co.velvavo.catchmetv.fragment.BaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;
import kr.co.velvavo.catchmetv.request.UserInfoRequest;

public class LogInFragment extends BaseFragment {

    private EditText mEtLoginUserId;
    private EditText mEtLoginUserPw;
    private Button mBtLogin;

    private LinearLayout mLlFindUser;
    private LinearLayout mLlSignUp;

    /**
     * Copies of both fields taken at the last login click; they are also written into
     * mUserInfoRequest.
     */
    private String getLoginUserId;
    private String getLoginUserPw;

    private UserInfoRequest mUserInfoRequest;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        mUserInfoRequest = new UserInfoRequest();
        // initializeWidget runs before setEventListener. The click handler reads
        // mLoginRequestTaskListener only when clicked, so creating the listener afterwards still
        // works.
        initializeWidget(view);
        setEventListener();
        return view;
    }

    private void initializeWidget(View v)
    {

        mEtLoginUserId = (EditText) v.findViewById(R.id.login_user_id);
        mEtLoginUserId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke in either field recomputes the button color through
                // setLoginButtonEnable.
                setLoginButtonEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtLoginUserPw = (EditText) v.findViewById(R.id.login_user_pw);
        // Any editor action on the password field, such as the keyboard's done key, acts as a
        // login click whatever the actionId. Returning true consumes the action. mBtLogin is
        // assigned further down, but this lambda only runs after setup.
        mEtLoginUserPw.setOnEditorActionListener((v12, actionId, event) -> {
            mBtLogin.performClick();
            return true;
        });
        mEtLoginUserPw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setLoginButtonEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBtLogin = (Button) v.findViewById(R.id.bt_login_user);
        mBtLogin.setOnClickListener(v1 ->{

            getLoginUserId = mEtLoginUserId.getText().toString();
            getLoginUserPw = mEtLoginUserPw.getText().toString();

            mUserInfoRequest.mUserID = getLoginUserId;
            mUserInfoRequest.mUserPw = getLoginUserPw;

            // The id is checked before the password, so only the first empty field gets focus and
            // an error. A zero byte length means only the empty string, so a value made of spaces
            // passes on to the request.
            if(getLoginUserId.getBytes().length == 0)
            {
                mEtLoginUserId.requestFocus();
                mEtLoginUserId.setError("아이디를 입력하세요.");
            }
            else if(getLoginUserPw.getBytes().length == 0)
            {
                mEtLoginUserPw.requestFocus();
                mEtLoginUserPw.setError("비밀번호를 입력하세요.");
            }
            else
            {
                // The task gets the activity and the shared listener, and its result arrives in
                // the callbacks set up in setEventListener.
                LoginRequestTask loginRequestTask = new LoginRequestTask(getLoginUserId, getLoginUserPw, getLifecycleActivity(), mLoginRequestTaskListener);
                loginRequestTask.execute();
            }

        });


        mLlFindUser = (LinearLayout) v.findViewById(R.id.ll_login_find_user);
        mLlFindUser.setOnClickListener(v13 -> {

            if(mLogInFragmentListener != null)
            {
                mLogInFragmentListener.onFindUser();
            }
        });

        mLlSignUp = (LinearLayout) v.findViewById(R.id.ll_login_sign_up);
        mLlSignUp.setOnClickListener(v14 -> {

            if(mLogInFragmentListener != null)
            {
                // Sign-up started from this screen always uses ltCatchMe with no SNS user info.
                mLogInFragmentListener.onSignup(UserInfo.LoginType.ltCatchMe, null);
            }
        });

    }

    private void setEventListener(){

        // One listener instance serves both the normal login and the login that follows an account
        // restore.
        mLoginRequestTaskListener = new LoginRequestTask.LoginRequestTaskListener() {
            @Override
            public void onError(String ErrorMsg) {

                // The dialog is shown only while an activity is available; otherwise the server
                // message is dropped.
                if(getLifecycleActivity() != null)
                {
                    CommonMessageDialog cMD = new CommonMessageDialog(getLifecycleActivity(), ErrorMsg);
                    cMD.showMessage();
                }
            }

            @Override
            public void onComplete(boolean sucess) {
                // A false result shows the fixed error_login text, not a server message.
                if(sucess){
                    if(mLogInFragmentListener != null)
                    {
                        mLogInFragmentListener.onLoginSuccess();
                    }
                }
                else
                {
                    if(getLifecycleActivity() != null)
                    {
                        CommonMessageDialog cMD = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_login));
                        cMD.showMessage();
                    }
                }
            }

            @Override
            public void onSignup(UserInfo.LoginType mLoginType, LoginRequestTask.SNSUserInfo snsUserInfo){

                if(mLogInFragmentListener != null)
                {
                    mLogInFragmentListener.onSignup(mLoginType, snsUserInfo);
                }

            }

            @Override
            public void onRestoreAccount(String userID, UserInfo.LoginType loginType) {

                if(getLifecycleActivity() != null)
                {
                    CommonMessageDialog cmd = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.account_restore_confirm), getString(R.string.account_restore), null, getString(R.string.close), new CommonMessageDialog.CommonMessageDialogListener() {
                        @Override
                        public void onConfirmButton1Click() {

                            RestoreUserRequest.RestoreUserRequestInfo info = new RestoreUserRequest.RestoreUserRequestInfo();
                            info.mRestoreID = userID;
                            // mIsEnable true asks for the account identified by userID to be
                            // turned back on.
                            info.mIsEnable = true;

                            RestoreUserRequest.execute(info, (isSuccess) -> {

                                // After a successful restore, executeSNS logs in with the restored
                                // id, the original loginType, an empty password and null SNS info.
                                // Its outcome comes back to this same listener. On failure, a
                                // generic error_request dialog is shown if an activity is
                                // available.
                                if(isSuccess){

                                    //재가입 처리 성공 시 로그인 처리 간소화 버전
                                    new LoginRequestTask(userID, "", getLifecycleActivity(), mLoginRequestTaskListener).executeSNS(loginType, null);
                                }
                                else if(getLifecycleActivity() != null){

                                    CommonMessageDialog cmd2 = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request));
                                    cmd2.showMessage();
                                }

                            });
                        }

                        @Override
                        public void onCancelButtonClick() {

                        }

                        @Override
                        public void onConfirmButton2Click() {

                        }
                    });
                    cmd.showMessage();
                }


            }
        };
    }

    /**
     * This only changes the background color and never disables the button. It turns grey_a4 when
     * either trimmed field is empty and main_theme_red otherwise. For example, id "abc" with
     * password "  " trims to "", so the button turns grey.
     */
    private void setLoginButtonEnable(){

        if(getLifecycleActivity() != null)
        {
            if(mEtLoginUserId.getText().toString().trim().equals("") || mEtLoginUserPw.getText().toString().trim().equals(""))
            {
                mBtLogin.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_a4));
            }
            else
            {
                mBtLogin.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.main_theme_red));
            }
        }



    }
    /**
     * This can be set before or after the view is created, because the listener is read each time
     * an event occurs.
     */
    public void setLoginFragmentListener(LogInFragmentListener listener)
    {
        mLogInFragmentListener = listener;
    }
    private LogInFragmentListener mLogInFragmentListener;
    private LoginRequestTask.LoginRequestTaskListener mLoginRequestTaskListener;
    public interface LogInFragmentListener
    {
        public void onLoginSuccess();
        public void onSignup(final UserInfo.LoginType mLoginType, final LoginRequestTask.SNSUserInfo snsUserInfo);
        public void onFindUser();
    }
}
