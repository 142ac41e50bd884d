/*
 * Shows the GPS settings screen as two tappable rows and passes each tap to the listener set
 * through setConfigGpsFragmentListener. That listener must be registered before the view is
 * created, or it misses the onCreateView callback. That callback hands over the screen title and a
 * BACK navigator menu. The navigator back button is passed straight to the hosting activity.
 */
package kr.co.velvavo.catchmetv.fragment.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;

/*
GPS 설정
*/
public class ConfigGpsFragment extends NavigatorFragment {

    private LinearLayout mLlConfigGpsAlarm;
    private LinearLayout mLlConfigGpsPoint;

    private ConfigGpsFragmentListener mConfigGpsFragmentListener;

    /**
     * Host-side callbacks, all optional: this fragment checks the listener for null before each
     * call, so an unset listener just makes the rows do nothing.
     */
    public interface ConfigGpsFragmentListener {
        void onCreateView(NavigatorFragment fragment, String title, NavigatorBaseFragment.NavigatorMenu... navigatorMenus);
        void onConfigGpsAlarm();
        void onConfigGpsPoint();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_gps, container, false);

        initializeWidget(view);
        setEventListener();

        // Lets the host set its navigator title and menu each time the view is rebuilt.
        if(mConfigGpsFragmentListener != null) {
            mConfigGpsFragmentListener.onCreateView(this, getString(R.string.config_title_gps), NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        return view;
    }

    private void initializeWidget(View view) {
        mLlConfigGpsAlarm = (LinearLayout) view.findViewById(R.id.ll_config_gps_alarm);
        // The click reads the listener field when the row is tapped, so a listener set after
        // inflation still gets the tap.
        mLlConfigGpsAlarm.setOnClickListener(v -> {
            if(mConfigGpsFragmentListener != null) {
                mConfigGpsFragmentListener.onConfigGpsAlarm();
            }
        });

        mLlConfigGpsPoint = (LinearLayout) view.findViewById(R.id.rl_config_gps_point);
        mLlConfigGpsPoint.setOnClickListener(v -> {
            if(mConfigGpsFragmentListener != null) {
                mConfigGpsFragmentListener.onConfigGpsPoint();
            }
        });
    }

    public void setConfigGpsFragmentListener(ConfigGpsFragmentListener configGpsFragmentListener) {
        mConfigGpsFragmentListener = configGpsFragmentListener;
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        getLifecycleActivity().onBackPressed();
    }

    private void setEventListener() {

    }
}
