/*
 * Runs a login sequence against the server, either with an ID and password or with an SNS account,
 * and reports the outcome through LoginRequestTaskListener. Each stage is an asynchronous request
 * whose callback starts the next one: login check, user info, channel list, recommended
 * categories, user settings, then the GPS config list. Results are stored in the MyInfo singleton
 * as the chain proceeds, and later stages read them back from there. Server messages, unmatched
 * credentials and blocked accounts go to onError, disabled accounts go to onRestoreAccount, and
 * unknown SNS users go to onSignup. Independently of the chain, an FCM token fetch sends the
 * device ID to the server.
 */
package kr.co.velvavo.catchmetv.asynctask.userService;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.asynctask.request.ChannelListRequest;
import kr.co.velvavo.catchmetv.asynctask.request.RecommandCategoryRequest;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonLib;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.common.ReturnMessegeInfo;
import kr.co.velvavo.catchmetv.data.config.ConfigGpsInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.UserInfo;
import kr.co.velvavo.catchmetv.request.UserInfoRequest;

import org.w3c.dom.Element;

public class LoginRequestTask {

    /**
     * Profile data from an SNS provider, kept only to be handed back through onSignup when the
     * server has no account for it.
     */
    public static class SNSUserInfo {
        public String mUserID;
        public String mUserNickname;
        public String mUserEmail;
        public String mUserImageURL;
    }

    private final Context mContext;

    /**
     * Set by each entry point and later passed to initializeLoginUserConfigInfo, onSignup and
     * onRestoreAccount.
     */
    private UserInfo.LoginType mLoginType;
    private SNSUserInfo mSNSUserInfo;

    /**
     * Replaced from MyInfo after the ID/password reply is parsed; a non-empty message there means
     * the server reported an error.
     */
    private ReturnMessegeInfo mReturnMessegeInfo;

    /**
     * One request object is reused for every body the chain sends, so fields set later (SNS flag,
     * device ID, MAC address) appear in every XML body built after them.
     */
    private final UserInfoRequest mUserInfoRequest;
    /**
     * Filled with empty defaults plus the user ID, then handed to ConfigGpsListTask as the last
     * stage.
     */
    private final ConfigGpsInfo mConfigGpsInfo;

    /**
     * onSignup and onRestoreAccount end the sequence without a later onComplete call;
     * onComplete(true) comes only from the last stage.
     */
    public interface LoginRequestTaskListener {
        void onError(String errorMsg);

        void onComplete(boolean isSuccess);

        void onSignup(UserInfo.LoginType loginType, SNSUserInfo snsUserInfo);

        void onRestoreAccount(String userId, UserInfo.LoginType loginType);
    }

    private final LoginRequestTaskListener mLoginRequestTaskListener;

    /**
     * setElement runs before the ID is assigned, so its empty user ID is overwritten by id.
     * setEventListener must run before any execute call, because the requests are given the
     * listener fields, which stay null until then.
     */
    public LoginRequestTask(String id, String pw, Context context, LoginRequestTaskListener loginRequestTaskListener) {
        mContext = context;
        mLoginRequestTaskListener = loginRequestTaskListener;
        mUserInfoRequest = new UserInfoRequest();

        mReturnMessegeInfo = new ReturnMessegeInfo();
        mConfigGpsInfo = new ConfigGpsInfo();

        setElement();

        mUserInfoRequest.mUserID = id;
        mUserInfoRequest.mUserPw = pw;
        mConfigGpsInfo.setMUserId(id);

        setEventListener();
    }

    /**
     * Posts the User body to the login-check URI; mLoginListener handles the reply.
     */
    public void execute() {
        mLoginType = UserInfo.LoginType.ltCatchMe;

        String url = CommonFilePath.getInstance().getLoginCheckURI();
        String body = mUserInfoRequest.getListRequestBodyToXML("User");

        new HttpRequestTask(url, body, mLoginListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Uses the same URI as execute, but sets mIsSNSUser first so the body differs; the flag stays
     * set on the shared request object for every later stage.
     */
    public void executeSNS(UserInfo.LoginType loginType, SNSUserInfo snsUserInfo) {
        mLoginType = loginType;
        mSNSUserInfo = snsUserInfo;

        String url = CommonFilePath.getInstance().getLoginCheckURI();
        mUserInfoRequest.mIsSNSUser = true;
        String body = mUserInfoRequest.getListRequestBodyToXML("User");

        new HttpRequestTask(url, body, mSNSLoginListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Skips the login check and starts directly with device registration and the user-info stage,
     * using the ID and password given to the constructor.
     */
    public void executeLoginInfoLink(UserInfo.LoginType loginType) {
        mLoginType = loginType;
        registerInBackground();
        getUserInfo();
    }

    // Listener - Login
    private HttpRequestTask.HttpRequestTaskListener mLoginListener;

    // Listener - SNS Login
    private HttpRequestTask.HttpRequestTaskListener mSNSLoginListener;

    // Listener - User Info
    private HttpRequestTask.HttpRequestTaskListener mUserInfoListener;

    // Listener - User Setting
    private HttpRequestTask.HttpRequestTaskListener mUserSettingListener;

    // Listener - Config GPS List
    private ConfigGpsListTask.ConfigGpsListTaskListener mConfigGpsListTaskListener;

    // Listener - Update Device ID
    private HttpRequestTask.HttpRequestTaskListener mUserUpdateDeviceIdListener;

    /**
     * Builds every stage callback; each one either starts the next stage or reports to
     * mLoginRequestTaskListener.
     */
    private void setEventListener() {

        mLoginListener = new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSucess, String returnMessage, String param) {
                try {
                    // The reply is parsed into MyInfo first so that the return message and user
                    // info can be read back; a parse failure lands in the catch and reports
                    // onComplete(false).
                    MyInfo.getInstance().initializeLoginUserInfo(returnMessage);

                    mReturnMessegeInfo = MyInfo.getInstance().getReturnMessegeInfo();

                    if (!"".equals(mReturnMessegeInfo.getReturnMessege())) {
                        //error
                        if (mLoginRequestTaskListener != null) {
                            mLoginRequestTaskListener.onError(mReturnMessegeInfo.getReturnMessege());
                        }
                    } else {
                        // An empty user ID with no server message means the credentials matched no
                        // account.
                        if (MyInfo.getInstance().getLoginUserInfo().getmUserID().equals("")) {
                            //데이타 없음
                            if (mLoginRequestTaskListener != null) {
                                mLoginRequestTaskListener.onError("아이디/패스워드가 일치하지 않습니다.");
                            }
                        } else {

                            // A disabled account is checked before a blocked one, and leads to a
                            // restore offer carrying the stored ID and login type.
                            if (MyInfo.getInstance().getLoginUserInfo().isDisableAccount()) {
                                if (mLoginRequestTaskListener != null) {
                                    mLoginRequestTaskListener.onRestoreAccount(MyInfo.getInstance().getLoginUserInfo().getmUserID(), MyInfo.getInstance().getLoginUserInfo().getLoginType());
                                }
                            } else if (MyInfo.getInstance().getLoginUserInfo().isBlockAccount()) {
                                if (mLoginRequestTaskListener != null) {
                                    mLoginRequestTaskListener.onError(mContext.getString(R.string.account_block_infirm));
                                }
                            } else {
                                // The token fetch runs on its own; getUserInfo continues the chain
                                // without waiting for it.
                                registerInBackground();

                                getUserInfo();
                            }
                        }
                    }
                } catch (Exception e) {
                    if (mLoginRequestTaskListener != null) {
                        mLoginRequestTaskListener.onComplete(false);
                    }
                }
            }
        };

        mSNSLoginListener = new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSucess, String returnMessage, String param) {
                // A failed or errored request reports onComplete(false) before any parsing is
                // tried.
                if (!isSucess || isError) {
                    if (mLoginRequestTaskListener != null) {
                        mLoginRequestTaskListener.onComplete(false);
                    }
                    return;
                }

                try {
                    String userID = "";
                    UserInfo.AccountState accountState = UserInfo.AccountState.asEnable;

                    // Any parse failure resets userID to "", so a malformed reply is treated as an
                    // unregistered user and leads to onSignup rather than an error.
                    try {
                        Element element = CommonXmlLib.getXmlRootNodeFromString(returnMessage);
                        userID = CommonXmlLib.getElementsTextContentByString(element, "user_id");

                        String UseYN =  CommonXmlLib.getElementsTextContentByString(element, "use_yn");

                        // When getType returns null, the account is treated as enabled.
                        accountState = UserInfo.AccountState.getType(UseYN);
                        if(accountState == null) {
                            accountState = UserInfo.AccountState.asEnable;
                        }
                    } catch (Exception e) {
                        userID = "";
                    }


                    // No user_id in the reply means the SNS account is not registered, so the
                    // provider's profile is handed back for sign-up.
                    if (userID.equals("")) {
                        if (mLoginRequestTaskListener != null) {
                            mLoginRequestTaskListener.onSignup(mLoginType, mSNSUserInfo);
                        }
                    } else {
                        if (accountState.equals(UserInfo.AccountState.asDisable)) {
                            if (mLoginRequestTaskListener != null) {
                                mLoginRequestTaskListener.onRestoreAccount(userID, mLoginType);
                            }
                        } else if(accountState.equals(UserInfo.AccountState.asBlock)) {
                            if (mLoginRequestTaskListener != null) {
                                mLoginRequestTaskListener.onError(mContext.getString(R.string.account_block_infirm));
                            }
                        }else{
                            registerInBackground();

                            getUserInfo();
                        }
                    }
                } catch (Exception e) {
                    if (mLoginRequestTaskListener != null) {
                        mLoginRequestTaskListener.onComplete(false);
                    }
                }
            }
        };

        mUserInfoListener = new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSucess, String returnMessage, String param) {
                try {
                    // The user-info reply replaces the login info in MyInfo, and the ID read back
                    // from it selects the channel.
                    MyInfo.getInstance().initializeLoginUserInfo(returnMessage);

                    getChannelInfo(MyInfo.getInstance().getLoginUserInfo().getmUserID());
                } catch (Exception e) {
                    if (mLoginRequestTaskListener != null) {
                        mLoginRequestTaskListener.onComplete(false);
                    }
                }
            }
        };

        mUserSettingListener = new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSucess, String returnMessage, String param) {
                try {
                    // Only a successful request has its settings parsed and goes on to load the
                    // GPS list; otherwise the chain ends with onComplete(false).
                    if (isSucess)
                    {
                        MyInfo.getInstance().initializeLoginUserConfigInfo(mContext, returnMessage, mLoginType);
                        new ConfigGpsListTask(mConfigGpsInfo, mConfigGpsListTaskListener).execute();
                    }
                    else
                    {
                        if (mLoginRequestTaskListener != null) {
                            mLoginRequestTaskListener.onComplete(false);
                        }
                    }
                } catch (Exception e) {
                    if (mLoginRequestTaskListener != null) {
                        mLoginRequestTaskListener.onComplete(false);
                    }
                }
            }

        };

        // Reports onComplete(true), which happens only after the GPS list task finishes.
        mConfigGpsListTaskListener = new ConfigGpsListTask.ConfigGpsListTaskListener() {
            @Override
            public void onComplete() {
                if (mLoginRequestTaskListener != null) {
                    mLoginRequestTaskListener.onComplete(true);
                }
            }
        };


        // The device-ID update result is ignored, so it never affects the login outcome.
        mUserUpdateDeviceIdListener = new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSucess, String returnMessage, String param) {
            }

        };

    }

    private void getUserInfo() {
        String url = CommonFilePath.getInstance().getUserInfoURI();
        String body = mUserInfoRequest.getListRequestBodyToXML("User");

        new HttpRequestTask(url, body, mUserInfoListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void getChannelInfo(String userID) {
        ChannelListRequest.RequestChannelListInfo requestParam = new ChannelListRequest.RequestChannelListInfo();
        requestParam.mUserID = userID;

        ChannelListRequest.execute(requestParam, (data, success) -> {
            try {
                if (success) {
                    // The first channel in the list becomes the user's channel. An empty list
                    // stores null, and in both cases the chain goes on to the categories.
                    if (data.size() > 0) {
                        MyInfo.getInstance().setChannelInfo(data.get(0));
                    } else {
                        MyInfo.getInstance().setChannelInfo(null);
                    }

                    getUserCategory();
                } else {
                    if (mLoginRequestTaskListener != null) {
                        mLoginRequestTaskListener.onComplete(false);
                    }
                }
            } catch (Exception e) {
                if (mLoginRequestTaskListener != null) {
                    mLoginRequestTaskListener.onComplete(false);
                }
            }
        });
    }

    private void getUserCategory() {
        RecommandCategoryRequest.RequestRecommandCategoryListInfo requestParam = new RecommandCategoryRequest.RequestRecommandCategoryListInfo();
        // The ID is read from MyInfo, which mUserInfoListener has just refreshed, rather than from
        // the request object.
        requestParam.mUserID = MyInfo.getInstance().getLoginUserInfo().getmUserID();

        RecommandCategoryRequest.executeList(requestParam, (data, success) -> {
            try {
                if (!success) {
                    if (mLoginRequestTaskListener != null) {
                        mLoginRequestTaskListener.onComplete(false);
                    }
                    return;
                }

                MyInfo.getInstance().getLoginUserInfo().initializeUserCategory(data);
                getUserConfigInfo();
            } catch (Exception e) {
                if (mLoginRequestTaskListener != null) {
                    mLoginRequestTaskListener.onComplete(false);
                }
            }
        });
    }

    private void getUserConfigInfo() {
        String url = CommonFilePath.getInstance().getUserConfigInfoURI();
        // Uses the UserSetting root element, unlike the other stages, which send User.
        String body = mUserInfoRequest.getListRequestBodyToXML("UserSetting");

        new HttpRequestTask(url, body, mUserSettingListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setUserDeviceId() {
        String url = CommonFilePath.getInstance().getUserUpdateURI();
        String body = mUserInfoRequest.getListRequestBodyToXML("User");

        new HttpRequestTask(url, body, mUserUpdateDeviceIdListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Resets the GPS info to empty strings and zero coordinates; the constructor then sets the
     * user ID.
     */
    private void setElement() {
        mConfigGpsInfo.setMUserId("");
        mConfigGpsInfo.setMLocId("");
        mConfigGpsInfo.setMLatituede(0.0);
        mConfigGpsInfo.setMLongitude(0.0);
        mConfigGpsInfo.setMAddress("");
        mConfigGpsInfo.setMLocTp("");
    }

    /**
     * Requests the FCM token. Only on success are the token and MAC address stored on the shared
     * request and sent through setUserDeviceId. Bodies built after that moment also carry them, so
     * whether earlier stages include them depends on timing.
     */
    private void registerInBackground() {
        Task<String> fcmTask = FirebaseMessaging.getInstance().getToken();
        fcmTask.addOnSuccessListener(result -> {
            mUserInfoRequest.mUserDeviceId = result;
            mUserInfoRequest.mMacAddress = CommonLib.getInstance().getMacAdress();

            setUserDeviceId();
        });
    }
}
