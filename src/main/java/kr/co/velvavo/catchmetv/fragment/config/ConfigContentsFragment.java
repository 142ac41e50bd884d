/*
 * Settings menu screen with two entries, one for delete requests and one for content history, and
 * each tap is forwarded to the host listener. On view creation it reports its title and a back
 * menu to the same listener, so the listener must be set before the view is created.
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

public class ConfigContentsFragment extends NavigatorFragment {
    // 화면 요소
    private LinearLayout mLlConfigContentsDelete;
    private LinearLayout mLlConfigContentsHistory;

    private ConfigContentsFragmentListener mConfigContentsFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_contents, container, false);

        initializeWidget(view);

        // With no listener set, the title and back menu are never reported.
        if (null != mConfigContentsFragmentListener) {
            mConfigContentsFragmentListener.onCreateView(this, getString(R.string.config_title_contents)
                    , NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        return view;
    }

    private void initializeWidget(View view) {
        mLlConfigContentsDelete = (LinearLayout) view.findViewById(R.id.ll_config_contents_delete);
        // Taps are ignored while no listener is set; because the field is read at click time, a
        // listener set later still receives them.
        mLlConfigContentsDelete.setOnClickListener(v -> {
            if (null != mConfigContentsFragmentListener) {
                mConfigContentsFragmentListener.onConfigContentsDelete();
            }
        });

        mLlConfigContentsHistory = (LinearLayout) view.findViewById(R.id.ll_config_contents_history);
        mLlConfigContentsHistory.setOnClickListener(v -> {
            if (null != mConfigContentsFragmentListener) {
                mConfigContentsFragmentListener.onConfigContentsHistory();
            }
        });
    }

    /**
     * The listener should be set before onCreateView, or the title callback is missed even though
     * later taps still reach it.
     */
    public void setConfigContentsFragmentListenerListener(ConfigContentsFragmentListener configContentsFragmentListener) {
        mConfigContentsFragmentListener = configContentsFragmentListener;
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        // Back navigation is delegated to the host activity's back handling.
        getLifecycleActivity().onBackPressed();
    }

    /**
     * Host contract: onCreateView reports the page title and navigator menu, and the two other
     * methods open the delete-request screen and the content history screen.
     */
    public interface ConfigContentsFragmentListener {
        void onCreateView(NavigatorFragment navigatorFragment, String pageName, NavigatorBaseFragment.NavigatorMenu... args);

        void onConfigContentsDelete();

        void onConfigContentsHistory();
    }
}
