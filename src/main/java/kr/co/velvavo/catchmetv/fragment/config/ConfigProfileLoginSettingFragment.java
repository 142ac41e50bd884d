/*
 * Shows the login settings screen with two actions. Logout clears the session through MyInfo and
 * then tells the host through onlogOut. Leave only notifies the host through onUserLeave; nothing
 * else happens here. As on the other settings screens, the host receives the title and a back-only
 * navigator menu when the view is created.
 */
package kr.co.velvavo.catchmetv.fragment.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.UserInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;

public class ConfigProfileLoginSettingFragment extends NavigatorFragment{

  private ConfigProfileLoginSettingFragmentListener mConfigProfileLoginSettingFragmentListener;

  private UserInfo mUserInfo;

  private TextView mTvConfigLogOut;
  private RelativeLayout mRlConfigLeave;

  public interface ConfigProfileLoginSettingFragmentListener {

    void onCreateView(NavigatorFragment fragment, String titleStr, NavigatorBaseFragment.NavigatorMenu... hasMenu);
    void onlogOut();
    void onUserLeave();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_config_profile_login_setting, container, false);

    mUserInfo = new UserInfo();
    mUserInfo = MyInfo.getInstance().getLoginUserInfo();

    initializeWidget(view);

    if (mConfigProfileLoginSettingFragmentListener != null) {
      mConfigProfileLoginSettingFragmentListener.onCreateView(this, getString(R.string.config_title_login_setting), NavigatorBaseFragment.NavigatorMenu.BACK);
    }
    return view;
  }


  private void initializeWidget(View view) {

    mTvConfigLogOut = view.findViewById(R.id.tv_config_logout);
    mTvConfigLogOut.setOnClickListener(v -> {

      // The session is cleared before the host is notified, so the host already sees a logged-out
      // user; with no listener set, logout still happens but the host is not told.
      MyInfo.getInstance().logOut(getLifecycleActivity());

      if (mConfigProfileLoginSettingFragmentListener != null) {
        mConfigProfileLoginSettingFragmentListener.onlogOut();
      }
    });

    mRlConfigLeave = view.findViewById(R.id.rl_config_leave);
    mRlConfigLeave.setOnClickListener(v -> {

      // With no listener set, tapping the leave row does nothing.
      if (mConfigProfileLoginSettingFragmentListener != null) {
        mConfigProfileLoginSettingFragmentListener.onUserLeave();
      }
    });
  }

  public void setConfigProfileLoginSettingFragmentListener(ConfigProfileLoginSettingFragmentListener configProfileLoginSettingFragmentListener) {
    mConfigProfileLoginSettingFragmentListener = configProfileLoginSettingFragmentListener;
  }

  @Override
  public void onNavigatorBackButtonPressed() {
    // The navigator's back button does the same as the system back press.
    getLifecycleActivity().onBackPressed();
  }

}
