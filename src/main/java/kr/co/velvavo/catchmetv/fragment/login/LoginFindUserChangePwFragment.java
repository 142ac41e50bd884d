/*
 * Password-change step of the find-user flow. It reads a new password and its confirmation and
 * checks them in order: both entered, the pattern matches, and the two are equal. It then posts
 * the user id from the fragment arguments and the new password as XML to the user-update URI. On
 * creation it sends its title to the host through onCreateView. On an "OK" response it shows a
 * completion dialog whose confirm button calls onUserChagePwSuccess, or it calls that directly
 * when no activity is available. Other responses produce no reaction.
 */
package kr.co.velvavo.catchmetv.fragment.login;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.join.UserInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;
import kr.co.velvavo.catchmetv.request.UserInfoRequest;

import org.w3c.dom.Element;

public class LoginFindUserChangePwFragment extends NavigatorFragment {

    private EditText mEtUserChagePw;
    private EditText mEtUserChagePwChk;
    private Button mBtChageUserPw;


    private String getUserChagePw;
    private String getUserChagePwChk;

    private UserInfoRequest mUserInfoRequest;
    private HttpRequestTask.HttpRequestTaskListener mChangeUserPwListener;
    private UserInfo mUserInfo;
    /**
     * Holds the result of the last pattern check. It is set as a side effect inside the click
     * handler's condition.
     */
    private boolean checkPatternPw = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finduser_chage_pw, container, false);
        mUserInfoRequest = new UserInfoRequest();
        mUserInfo = new UserInfo();
        initializeWidget(view);
        setEventListener();

        // The host listener must be set before the view is created, otherwise the title is never
        // reported.
        if(mLoginFindUserChangePwFragmentListener != null)
        {
            mLoginFindUserChangePwFragmentListener.onCreateView(this, getString(R.string.change_pw));
        }

        return view;
    }

    private void initializeWidget(View view)
    {
        mEtUserChagePw = (EditText) view.findViewById(R.id.user_change_pw);
        mEtUserChagePwChk = (EditText) view.findViewById(R.id.user_change_pwchk);
        mBtChageUserPw = (Button) view.findViewById(R.id.bt_user_change_pw);


        mBtChageUserPw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getUserChagePw = mEtUserChagePw.getText().toString();
                getUserChagePwChk = mEtUserChagePwChk.getText().toString();

                // The checks run in order and only the first failure is reported. Empty fields get
                // an inline error, while pattern and mismatch failures show a dialog.
                if(getUserChagePw.getBytes().length == 0)
                {
                    mEtUserChagePw.requestFocus();
                    mEtUserChagePw.setError("새로운 비밀번호를 입력하세요.");
                }
                else if (getUserChagePwChk.getBytes().length == 0)
                {
                    mEtUserChagePwChk.requestFocus();
                    mEtUserChagePwChk.setError("새로운 비밀번호를 입력하세요.");
                }
                else if (!(checkPatternPw = validatePassword(getUserChagePw)))
                {
                    // The condition above stores validatePassword's result in checkPatternPw while
                    // testing it. For example, "abc12" has only five characters, so it fails here
                    // and focus returns to the new-password field.
                    mEtUserChagePw.requestFocus();
                    if(getLifecycleActivity() != null)
                    {
                        new CommonMessageDialog(getLifecycleActivity(), getString(R.string.input_check_invalid_password)).showMessage();
                    }

                }
                else if(!(getUserChagePw.equals(getUserChagePwChk)))
                {
                    // Equality is tested only after the first entry passed the pattern, so a
                    // mismatch dialog means the first entry itself was valid.
                    if(getLifecycleActivity() != null)
                    {
                        new CommonMessageDialog(getLifecycleActivity(), getString(R.string.input_check_diff_password)).showMessage();
                    }
                }
                else
                {
                    // This relies on the caller having stored the user id under the "UserId"
                    // argument key.
                    mUserInfoRequest.mUserID = getArguments().getString("UserId");
                    mUserInfoRequest.mUserPw = getUserChagePw;

                    // findUserCheck is reused here to send the update request with the listener
                    // built in setEventListener.
                    findUserCheck(CommonFilePath.getInstance().getUserUpdateURI(), mChangeUserPwListener);
                }

            }
        });
    }

    private void setEventListener()
    {
        // Success depends only on the response text equalling "OK" ignoring case. The error and
        // success flags are not consulted.
        mChangeUserPwListener = (isError, isSucess, response, byPassData) -> {

            if(response.equalsIgnoreCase("OK")){
                if(mLoginFindUserChangePwFragmentListener != null)
                {
                    if(getLifecycleActivity() != null)
                    {
                        // The success callback is held back until the user confirms the completion
                        // dialog.
                        CommonMessageDialog cmd = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.complete_change_password), new CommonMessageDialog.CommonMessageDialogListener() {
                            @Override
                            public void onConfirmButton1Click() {
                                mLoginFindUserChangePwFragmentListener.onUserChagePwSuccess();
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
                    else
                    {
                        mLoginFindUserChangePwFragmentListener.onUserChagePwSuccess();
                    }
                }
            }
        };
    }

    private void findUserCheck(String targetURI, HttpRequestTask.HttpRequestTaskListener listener)
    {
        // The body is built from mUserInfoRequest under the "User" tag, so mUserID and mUserPw
        // must be filled in before this call.
        String requesBodytXML = mUserInfoRequest.getListRequestBodyToXML("User");

        HttpRequestTask httpRequestTask = new HttpRequestTask(targetURI, requesBodytXML, listener);

        // executeOnExecutor with THREAD_POOL_EXECUTOR lets this request run alongside other
        // AsyncTasks instead of queueing behind them on the default serial executor.
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * Parses an XML string into a root element and loads it into mUserInfo. Any parse or load
     * failure propagates to the caller as an Exception.
     */
    public void initializeUserCheck(String xml) throws Exception
    {
        Element rootNode = CommonXmlLib.getXmlRootNodeFromString(xml);
        mUserInfo.loadFromXml(rootNode);
    }

    // 6 to 12 non-whitespace characters with at least one letter and at least one digit or symbol
    public static boolean validatePassword(String pw) {
        // Examples: "abc123" matches, "abcdef" fails because it has no digit or symbol, "abc 12"
        // fails the whitespace lookahead even though a space appears in the symbol class, and a
        // 13-character value fails the {6,12} bound. The pattern is compiled again on every call.
        String pattern = "^(?=.*[a-zA-Z])(?=.*[0-9`~&!@#$%^*() \\-_=+\\\\\\|\\[\\]{};:\\'\",.<>\\/?])(?=[\\S]+$).{6,12}$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(pw);
        return m.matches();
    }

    public void setLoginFindUserChangePwFragmentListener(LoginFindUserChangePwFragmentListener listener)
    {
        mLoginFindUserChangePwFragmentListener = listener;
    }
    /**
     * This is package-private and stays null until the setter runs. Each use checks it for null
     * first.
     */
    LoginFindUserChangePwFragmentListener mLoginFindUserChangePwFragmentListener;
    public interface LoginFindUserChangePwFragmentListener
    {
        public void onUserChagePwSuccess();

        /**
         * menus is a varargs parameter, so callers may pass none, as this fragment does.
         */
        public void onCreateView(NavigatorFragment fragment, String title, NavigatorBaseFragment.NavigatorMenu... menus);
    }
}
