/*
 * Shows two Wi-Fi toggles, for HD playback and for upload, and saves each change to the server
 * right away. It edits a clone of the shared user config from MyInfo. The shared copy changes only
 * after a ConfigUpdateTask reports success, when the clone is copied into it. Both toggles start
 * from the clone. Every tap flips the button, writes the matching flag on the clone and starts a
 * new update task.
 */
package kr.co.velvavo.catchmetv.fragment.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.userService.ConfigUpdateTask;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.UserConfigInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;

public class ConfigSaveDataFragment extends NavigatorFragment {

    private ImageButton mBtConfigSaveDataHd, mBtConfigSaveDataUpload;

    private ConfigUpdateTask.ConfigUpdateTaskListener mConfigUpdateTaskListener;

    private UserConfigInfo mUserConfigInfo;

    private ConfigSaveDataFragmentListener mConfigSaveDataFragmentListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_save_data, container, false);

        // A fresh clone is taken each time the view is created, so taps edit only this copy and
        // the shared config keeps its values until an update succeeds.
        mUserConfigInfo = MyInfo.getInstance().getUserConfigInfo().createClone();
        initializeWidget(view);
        // Runs after the click handlers are attached. This still works because the handlers read
        // mConfigUpdateTaskListener when tapped, not when created.
        setEventListener();

        if(mConfigSaveDataFragmentListener != null) {
            mConfigSaveDataFragmentListener.onCreateView(this, getString(R.string.config_title_save_data), NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        return view;
    }

    private void initializeWidget(View view){
        mBtConfigSaveDataHd = view.findViewById(R.id.bt_config_wifi_hd);
        mBtConfigSaveDataHd.setOnClickListener(_view -> {
            mBtConfigSaveDataHd.setSelected(!mBtConfigSaveDataHd.isSelected());

            mUserConfigInfo.mIsHdPlayWifi = mBtConfigSaveDataHd.isSelected();
            // The whole clone is sent, so the current upload flag goes along with every HD change.
            new ConfigUpdateTask(mUserConfigInfo, getLifecycleActivity(), mConfigUpdateTaskListener).execute();
        });
        setUserConfig(mBtConfigSaveDataHd, mUserConfigInfo.getHdPlayWifi());

        mBtConfigSaveDataUpload = view.findViewById(R.id.bt_config_wifi_upload);
        mBtConfigSaveDataUpload.setOnClickListener(_view -> {
            mBtConfigSaveDataUpload.setSelected(!mBtConfigSaveDataUpload.isSelected());

            mUserConfigInfo.mIsUploadWifi = mBtConfigSaveDataUpload.isSelected();
            new ConfigUpdateTask(mUserConfigInfo, getLifecycleActivity(), mConfigUpdateTaskListener).execute();
        });
        setUserConfig(mBtConfigSaveDataUpload, mUserConfigInfo.getUploadWifi());
    }

    private void setEventListener(){
        mConfigUpdateTaskListener = isSucess -> {
            if(isSucess){
                // On failure nothing is copied back: the button and the clone keep the new value
                // while MyInfo keeps the old one.
                MyInfo.getInstance().getUserConfigInfo().assign(mUserConfigInfo);
            }
        };
    }

    private void setUserConfig(ImageButton imageButton, boolean useYn) {
        imageButton.setSelected(useYn);
    }

    public void setConfigSaveDataFragmentListener(ConfigSaveDataFragmentListener listener){
        mConfigSaveDataFragmentListener = listener;
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        getLifecycleActivity().onBackPressed();
    }

    public interface ConfigSaveDataFragmentListener{
        void onCreateView(NavigatorFragment navigatorFragment, String title, NavigatorBaseFragment.NavigatorMenu... enableNavigatorMenu);
    }
}
