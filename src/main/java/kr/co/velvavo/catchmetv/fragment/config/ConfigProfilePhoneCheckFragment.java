/*
 * Shows a phone-check screen whose single button asks the host to start phone authentication. The
 * host must register its listener before the view is created: onCreateView then reports the screen
 * title and a back-only navigator menu to it, and the button forwards each tap to
 * onConfigPhoneAuthentication. Back presses from the navigator go straight to the hosting
 * activity.
 */
package kr.co.velvavo.catchmetv.fragment.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;

public class ConfigProfilePhoneCheckFragment extends NavigatorFragment {

    private Button mBtConfigPhoneCheck;

    private ConfigProfilePhoneCheckFragmentListener mConfigProfilePhoneCheckFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_profile_phone_check, container, false);

        initializeWidget(view);

        // The title and menu are reported only if a listener was set before the view was inflated;
        // a listener set later never receives this call.
        if(mConfigProfilePhoneCheckFragmentListener != null) {
            mConfigProfilePhoneCheckFragmentListener.onCreateView(this, getString(R.string.phone_check), NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        return view;
    }

    private void initializeWidget(View view){
        mBtConfigPhoneCheck = view.findViewById(R.id.bt_config_phone_check);
        mBtConfigPhoneCheck.setOnClickListener(_view -> {
            if(mConfigProfilePhoneCheckFragmentListener != null) {
                mConfigProfilePhoneCheckFragmentListener.onConfigPhoneAuthentication();
            }
        });
    }

    public void setConfigProfilePhoneCheckFragmentListener(ConfigProfilePhoneCheckFragmentListener configProfilePhoneCheckFragmentListener){
        mConfigProfilePhoneCheckFragmentListener = configProfilePhoneCheckFragmentListener;
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        // Uses the activity's own back handling and does not notify the listener.
        getLifecycleActivity().onBackPressed();
    }

    public interface ConfigProfilePhoneCheckFragmentListener{
        void onCreateView(NavigatorFragment navigatorFragment, String title, NavigatorBaseFragment.NavigatorMenu... enableNavigatorMenu);
        void onConfigPhoneAuthentication();
    }
}
