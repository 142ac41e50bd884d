/*
 * Keeps the app-wide login session in one shared instance: the logged-in user, their config, the
 * last server return message and the current channel. procAutoLogin reads saved credentials from
 * the user preferences file and starts a LoginRequestTask. initializeLoginUserConfigInfo marks the
 * session logged in and writes the user id, password and login type back to that same file. logOut
 * resets the in-memory objects and clears the file. isLogin treats guest visit mode as logged in.
 */
package kr.co.velvavo.catchmetv.data.join;

import android.content.Context;
import android.content.SharedPreferences;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.userService.LoginRequestTask;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.channel.ChannelInfo;
import kr.co.velvavo.catchmetv.data.common.ReturnMessegeInfo;

import org.w3c.dom.Element;

public class MyInfo {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static final MyInfo instance = new MyInfo();

	public static MyInfo getInstance() {
		return instance;
	}

	private boolean mIsVisit = false;
	private boolean mIsLogin = false;

	private UserInfo mLoginUserInfo = new UserInfo();
	/**
	 * Final, so getReturnMessegeInfo always returns this same object. logOut leaves it in place,
	 * unlike the user and config objects.
	 */
	private final ReturnMessegeInfo mReturnMessegeInfo = new ReturnMessegeInfo();
	private UserConfigInfo mUserConfigInfo = new UserConfigInfo();
	private ChannelInfo mChannelInfo;

	/**
	 * Returns true only when a login request was started, not when login succeeded. It returns
	 * false when the saved preferences lack the needed values.
	 */
	public boolean procAutoLogin(Context context, LoginRequestTask.LoginRequestTaskListener listener) {
		SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.pref_user), Context.MODE_PRIVATE);
		String userID = pref.getString(context.getString(R.string.pref_user_id), "");
		String userPW = pref.getString(context.getString(R.string.pref_user_pw), "");
		String loginType = pref.getString(context.getString(R.string.pref_user_type), "");

		// A saved non-CatchMe type with a non-empty id starts an SNS login, even with an empty
		// password. Otherwise both id and password must be non-empty.
		if (loginType.equals(UserInfo.LoginType.ltCatchMe.getValue()) == false && userID.equals("") == false) {
			new LoginRequestTask(userID, userPW, context, listener).executeSNS(UserInfo.LoginType.getType(loginType), null);
		} else if (userID.equals("") == false && userPW.equals("") == false) {
			new LoginRequestTask(userID, userPW, context, listener).execute();
		} else {
			return false;
		}

		return true;
    }

    /**
     * Parses the same root node into both the user info and the return message.
     */
    public void initializeLoginUserInfo(String xmlString) throws Exception {
        Element node = CommonXmlLib.getXmlRootNodeFromString(xmlString);
        mLoginUserInfo.loadFromXml(node);
        mReturnMessegeInfo.loadFromXml(node);
    }

    public void initializeLoginUserConfigInfo(Context context, String xmlString, UserInfo.LoginType loginType) throws Exception {
        Element node = CommonXmlLib.getXmlRootNodeFromString(xmlString);
        mUserConfigInfo.loadFromXml(node);
        // Leaving visit mode here means isLogin now depends on the loaded user id.
        mIsLogin = true;
        mIsVisit = false;

        SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.pref_user), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Reads mLoginUserInfo, so initializeLoginUserInfo must run first for the saved id and
        // password to be the logged-in user's.
        editor.putString(context.getString(R.string.pref_user_id), mLoginUserInfo.getmUserID());
        editor.putString(context.getString(R.string.pref_user_pw), mLoginUserInfo.getmUserPw());
        editor.putString(context.getString(R.string.pref_user_type), loginType.getValue());

        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

	public void logOut(Context context) {
		mIsLogin = false;
		// Switching to visit mode means isLogin keeps returning true after logout.
		mIsVisit = true;

		mLoginUserInfo = new UserInfo();
		mUserConfigInfo = new UserConfigInfo();
		mChannelInfo = null; // 로그아웃시 반드시 필요!!

        SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.pref_user), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Removes every key in this preferences file, including the saved credentials, so a later
        // procAutoLogin returns false.
        editor.clear();
        editor.apply();
    }

	public void initializeReturnMessege(String xmlString) throws Exception {
		Element node = CommonXmlLib.getXmlRootNodeFromString(xmlString);
		mReturnMessegeInfo.loadFromXml(node);
	}

	public boolean isLogin() {
		String userID = mLoginUserInfo.getmUserID();

        // True in visit mode, or when logged in with a non-null, non-empty user id.
        return mIsVisit || (mIsLogin && userID != null && !userID.equals(""));
    }

	public UserInfo getLoginUserInfo() {
		return mLoginUserInfo;
	}

	public void setChannelInfo(ChannelInfo channelInfo) {
		mChannelInfo = channelInfo;
	}

	public ChannelInfo getChannelInfo() {
		return mChannelInfo;
	}

	public ReturnMessegeInfo getReturnMessegeInfo() {
		return mReturnMessegeInfo;
	}

	public UserConfigInfo getUserConfigInfo() {
		return mUserConfigInfo;
	}

	public void setVisit(boolean visit) {
		mIsVisit = visit;
	}

	public boolean isVisit() {
		return mIsVisit;
	}
}
