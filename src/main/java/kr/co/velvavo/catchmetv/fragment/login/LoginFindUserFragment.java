/*
 * Lets a user recover account details: a find-ID form sends a name plus either an email or a phone
 * number to the server, and a find-password form passes an entered ID to the host listener.
 * onCreateView first creates a blank request object, then binds the widgets, then builds the HTTP
 * callback. The find-ID button reads the fields into mUserInfoRequest, checks them and starts an
 * HttpRequestTask. Its response either shows a not-found message or is parsed into mUserInfo, and
 * the found ID is copied into the password field. Text watchers recolor both buttons as their
 * fields fill or empty.
 */
package kr.co.velvavo.catchmetv.fragment.login;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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

public class LoginFindUserFragment extends NavigatorFragment {
    /**
     * Callbacks the hosting screen supplies; they are received only if the listener is set before
     * the view is created.
     */
    public interface LoginFindUserFragmentListener {
        void onFindPwButtonClick(String id);

        /**
         * The varargs menu list may be empty; this fragment passes only a title, so the callee
         * gets a zero-length array.
         */
        void onCreateView(NavigatorFragment fragment, String title, NavigatorBaseFragment.NavigatorMenu... navigatorMenu);
    }

    private LoginFindUserFragmentListener mLoginFindUserFragmentListener;
    private TextView mTvFindEmail, mTvFindPhone;
    private LinearLayout mLlFindEmail, mLlFindPhone;
    private EditText mEtFindUserPwId, mEtFindUserIdNm, mEtFindUserIdText;
    private ImageView mIvFindEmail, mIvFindPhone;
    private UserInfoRequest mUserInfoRequest;
    private UserInfo mUserInfo;
    private HttpRequestTask.HttpRequestTaskListener mFindUserListener;
    /**
     * Starts true to match email mode; the two toggle layouts flip it, and the find-ID click uses
     * it to decide whether the second field fills the email or the phone slot of the request.
     */
    private boolean mIsSelectFindEmail = true;
    private Button mBtFindUserId, mBtFindUserPw;
    /**
     * Snapshots of the field text, taken at each click and reused for the checks that follow.
     */
    private String getFindUserIdNm;
    private String getFindUserIdText;
    private String getFindUserPwId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.fragment_finduser_main, container, false);
        // A fresh request is made for each view creation, and setElement must run after this line
        // because it writes into this object.
        mUserInfoRequest = new UserInfoRequest();
        mUserInfo = new UserInfo();

        setElement();
        initializeWidget(v);

        setEventListener();

        // Reports this fragment and its title to the host, with no navigator menu items.
        if(mLoginFindUserFragmentListener != null){
            mLoginFindUserFragmentListener.onCreateView(this, getString(R.string.find_id_n_pw));
        }

        return v;
    }

    private void initializeWidget(View v){
        mEtFindUserIdNm = (EditText)v.findViewById(R.id.user_find_id_nm);
        // Each keystroke in either find-ID field recomputes the find-ID button color from both
        // fields together.
        mEtFindUserIdNm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { setFindIDButtonEnable(); }
            @Override
            public void afterTextChanged(Editable s) { }
        });
        mEtFindUserIdText = (EditText)v.findViewById(R.id.user_find_id_text);
        // Any editor action on this field (such as Done) runs the same path as tapping the button
        // and is consumed by returning true. mBtFindUserId is assigned further down, but this
        // lambda only runs on user input, after that assignment.
        mEtFindUserIdText.setOnEditorActionListener((v1, actionId, event) -> {
            mBtFindUserId.performClick();
            return true;
        });
        mEtFindUserIdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { setFindIDButtonEnable(); }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        mEtFindUserPwId = (EditText)v.findViewById(R.id.user_find_pw_id);
        mEtFindUserPwId.setOnEditorActionListener((v1, actionId, event) -> {
            mBtFindUserPw.performClick();
            return true;
        });
        mEtFindUserPwId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { setFindPassWordButtonEnable(); }
            @Override
            public void afterTextChanged(Editable s) { }
        });

        mBtFindUserId = (Button)v.findViewById(R.id.bt_find_id);
        mBtFindUserId.setOnClickListener(v1 -> {
            getFindUserIdNm = mEtFindUserIdNm.getText().toString();
            getFindUserIdText = mEtFindUserIdText.getText().toString();
            // The request is filled before validation. The slot not chosen is blanked: after
            // switching from phone to email, for example, mUserPhone becomes "" so the old number
            // is not sent.
            mUserInfoRequest.mUserNm = getFindUserIdNm;

            if(mIsSelectFindEmail == true){
                mUserInfoRequest.mUserEmail = getFindUserIdText;
                mUserInfoRequest.mUserPhone = "";
            }else{
                mUserInfoRequest.mUserPhone = getFindUserIdText;
                mUserInfoRequest.mUserEmail = "";
            }

            // A zero byte length means an empty string. Whitespace-only input passes this check,
            // while the button coloring trims, so "  " leaves the button grey but is still sent.
            if(getFindUserIdNm.getBytes().length == 0){
                mEtFindUserIdNm.requestFocus();
                if (getLifecycleActivity() != null) {
                    new CommonMessageDialog(getLifecycleActivity(), getString(R.string.input_check_user_name)).showMessage();
                }
            }else if(getFindUserIdText.getBytes().length == 0){
                mEtFindUserIdText.requestFocus();
                if(mIsSelectFindEmail == true){
                    if (getLifecycleActivity() != null) {
                        new CommonMessageDialog(getLifecycleActivity(), getString(R.string.input_check_email)).showMessage();
                    }
                }else{
                    if (getLifecycleActivity() != null) {
                        new CommonMessageDialog(getLifecycleActivity(), getString(R.string.input_check_phone_number)).showMessage();
                    }
                }
            }else{
                // The server is only contacted when both the name and the email/phone field are
                // non-empty.
                findUser(CommonFilePath.getInstance().getUserIdCheckURI(), mFindUserListener);
            }
        });

        mBtFindUserPw = (Button)v.findViewById(R.id.bt_find_pw);
        mBtFindUserPw.setOnClickListener(v1 -> {
            getFindUserPwId = mEtFindUserPwId.getText().toString();
            // An empty ID is reported inline on the field instead of in a dialog, and the host
            // listener is not called.
            if(getFindUserPwId.getBytes().length == 0){
                mEtFindUserPwId.requestFocus();
                mEtFindUserPwId.setError("아이디를 입력하세요.");
                return;
            }

            if(mLoginFindUserFragmentListener != null) {
                mLoginFindUserFragmentListener.onFindPwButtonClick(getFindUserPwId);
            }
        });

        mLlFindEmail = (LinearLayout)v.findViewById(R.id.ll_find_email);
        mLlFindEmail.setOnClickListener(v12 -> {
            // Colors are resolved through the activity context, so the toggle does nothing while
            // the fragment is detached.
            if (getLifecycleActivity() == null) return;
            mIvFindEmail.setImageResource(R.drawable.sortingk_on);
            mTvFindEmail.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.black));
            mIvFindPhone.setImageResource(R.drawable.sortingk_off);
            mTvFindPhone.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_77));
            mEtFindUserIdText.setHint(R.string.hint_email);
            // This replaces the whole input type rather than adding to it, so the text class is
            // given together with the email variation.
            mEtFindUserIdText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mIsSelectFindEmail = true;
        });
        // The icon and label views are looked up after the click listeners are attached; this
        // works because the listeners only read them when a click happens.
        mIvFindEmail = (ImageView)v.findViewById(R.id.iv_find_email);
        mTvFindEmail = (TextView)v.findViewById(R.id.tv_find_email);

        mLlFindPhone = (LinearLayout)v.findViewById(R.id.ll_find_phone);
        mLlFindPhone.setOnClickListener(v13 -> {
            if (getLifecycleActivity() == null) return;
            mIvFindPhone.setImageResource(R.drawable.sortingk_on);
            mTvFindPhone.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.black));
            mIvFindEmail.setImageResource(R.drawable.sortingk_off);
            mTvFindEmail.setTextColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_77));
            mEtFindUserIdText.setHint(R.string.hint_phone);
            // Phone mode switches the soft keyboard to the phone class.
            mEtFindUserIdText.setInputType(InputType.TYPE_CLASS_PHONE);
            mIsSelectFindEmail = false;
        });
        mIvFindPhone = (ImageView)v.findViewById(R.id.iv_find_phone);
        mTvFindPhone = (TextView)v.findViewById(R.id.tv_find_phone);
    }

    private void setEventListener(){
        /**
         * 유저 정보 비동기 통신
         */
        mFindUserListener = (isError, isSucess, response, byPassData) -> {
            String responseEntity = response;

            try {
                if (responseEntity.equalsIgnoreCase("FAIL")) {
                    if (getLifecycleActivity() != null) {
                        new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_nothing_user_id)).showMessage();
                    }
                    // On no match the password-ID field is cleared, so no stale ID remains there
                    // from an earlier lookup.
                    mEtFindUserPwId.setText("");
                } else { //아이디가 있을때
                    // If parsing throws, the catch shows the request error and the password-ID
                    // field is left unchanged.
                    initializeUser(responseEntity);
                    // Prefills the found ID for the find-password form; setting the text fires
                    // that field's watcher, which recolors the password button.
                    mEtFindUserPwId.setText(mUserInfo.getmUserID());
                    if (getLifecycleActivity() != null) {
                        new CommonMessageDialog(getLifecycleActivity(), getString(R.string.account_user_id_info, mUserInfo.getmUserID())).showMessage();
                    }
                }
            } catch (Exception e) {
                if (getLifecycleActivity() != null) {
                    new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_request)).showMessage();
                }
            }
        };
    }


    private void findUser(String serverURI, HttpRequestTask.HttpRequestTaskListener callbackListener) {
        // Serializes the current request fields to XML. The thread-pool executor lets this task
        // run alongside other AsyncTasks instead of queuing behind them on the serial default.
        String xmlString = mUserInfoRequest.getListRequestBodyToXML("User");
        HttpRequestTask userRequestTask = new HttpRequestTask(serverURI, xmlString, callbackListener);
        userRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Every request field starts as an empty string. A find-ID click later overwrites only the
     * name, email and phone fields.
     */
    private void setElement(){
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

    /**
     * Parse or load errors are not caught here; they propagate to the catch in mFindUserListener.
     */
    private void initializeUser(String xmlString) throws Exception{
        Element rootElement =  CommonXmlLib.getXmlRootNodeFromString(xmlString);
        mUserInfo.loadFromXml(rootElement);
    }

    /**
     * Call this before the view is created so the title callback in onCreateView reaches the host.
     */
    public void setLoginFindUserFragmentListener(LoginFindUserFragmentListener listener){
        mLoginFindUserFragmentListener = listener;
    }

    /**
     * Only the background color changes, and the button stays clickable either way. It is grey
     * when either trimmed field is empty and theme red when both have text.
     */
    private void setFindIDButtonEnable(){
        if (getLifecycleActivity() == null) return;
        String currentNm = mEtFindUserIdNm.getText().toString().trim();
        String currentText = mEtFindUserIdText.getText().toString().trim();
        if(currentNm.equals("") || currentText.equals("")){
            mBtFindUserId.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.grey_a4));
        }else{
            mBtFindUserId.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(), R.color.main_theme_red));
        }
    }

    /**
     * Same coloring rule for the single password-ID field: trimmed empty gives grey, anything else
     * gives theme red.
     */
    private void setFindPassWordButtonEnable(){
        if (getLifecycleActivity() == null) return;
        String currentText = mEtFindUserPwId.getText().toString().trim();
        if(currentText.equals("")){
            mBtFindUserPw.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(),  R.color.grey_a4));
        }else{
            mBtFindUserPw.setBackgroundColor(ContextCompat.getColor(getLifecycleActivity(),  R.color.main_theme_red));
        }
    }
}
