/*
 * Shows a terms menu with three rows (service, user and position) and turns a tap on each into an
 * onTerms call with the matching TermsType. The host sets the listener before the view is created
 * so that onCreateView can pass it the title and a back-only menu. Row taps check for a listener
 * when tapped and are dropped if none is set. Navigator back presses go to the hosting activity.
 */
package kr.co.velvavo.catchmetv.fragment.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.listener.TermsType;

public class ConfigServiceFragment extends NavigatorFragment {

    private RelativeLayout mRlConfigService, mRlConfigUser, mRlConfigPosition;

    private ConfigServiceFragmentListener mConfigServiceFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_service, container, false);

        initializeWidget(view);

        if(mConfigServiceFragmentListener != null) {
            mConfigServiceFragmentListener.onCreateView(this, getString(R.string.config_title_service), NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        return view;
    }

    /**
     * Each row is bound to a fixed TermsType here. A new terms row needs a layout id, a field and
     * a TermsType value wired the same way.
     */
    private void initializeWidget(View view){
        mRlConfigService = view.findViewById(R.id.rl_config_service_service);
        mRlConfigService.setOnClickListener(_view -> {
           if(mConfigServiceFragmentListener != null){
               mConfigServiceFragmentListener.onTerms(TermsType.TT_SERVICE);
           }
        });

        mRlConfigUser = view.findViewById(R.id.rl_config_service_user);
        mRlConfigUser.setOnClickListener(_view -> {
            if(mConfigServiceFragmentListener != null){
                mConfigServiceFragmentListener.onTerms(TermsType.TT_USER);
            }
        });

        mRlConfigPosition = view.findViewById(R.id.rl_config_service_position);
        mRlConfigPosition.setOnClickListener(_view -> {
            if(mConfigServiceFragmentListener != null){
                mConfigServiceFragmentListener.onTerms(TermsType.TT_POSITION);
            }
        });
    }

    public void setConfigServiceFragmentListener(ConfigServiceFragmentListener listener){
        mConfigServiceFragmentListener = listener;
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        // Unlike the inquiry screens, back here goes to the activity and not through the listener.
        getLifecycleActivity().onBackPressed();
    }

    public interface ConfigServiceFragmentListener{
        void onCreateView(NavigatorFragment navigatorFragment, String title, NavigatorBaseFragment.NavigatorMenu... enableNavigatorMenu);
        void onTerms(TermsType termsType);
    }
}
