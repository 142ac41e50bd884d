/*
 * Shows the notification settings: a master switch, an entry to the do-not-disturb screen with its
 * time range, and seven per-type toggles, all backed by a clone of the shared user config from
 * MyInfo. Each toggle flips its button, writes the matching flag on the clone and starts a
 * ConfigUpdateTask with the whole clone. The shared task listener copies the clone back into
 * MyInfo on success or shows an error dialog on failure. The master switch also drives
 * setAlarmWidgets, which either enables the other controls and shows their stored values or makes
 * them unclickable and unselected.
 */
package kr.co.velvavo.catchmetv.fragment.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.userService.ConfigUpdateTask;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.UserConfigInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

public class ConfigAlarmFragment extends NavigatorFragment
{
    private ConfigAlarmFragmentListener mConfigAlarmFragmentListener;

    private ImageButton mBtConfigAlarmUse;
    private LinearLayout mLlConfigAlarmBan;
    private TextView mTvConfigAlarmBanTime;
    private ImageButton mBtConfigAlarmReply;
    private ImageButton mBtConfigAlarmLike;
    private ImageButton mBtConfigAlarmNewFollower;
    private ImageButton mBtConfigAlarmFollowingContents;
    private ImageButton mBtConfigAlarmGpsContents;
    private ImageButton mBtConfigAlarmNotice;
    private ImageButton mBtConfigAlarmMessege;
    /**
     * Working copy edited by every toggle; MyInfo's config takes its values only after a
     * successful update.
     */
    private UserConfigInfo mUserConfigInfo;
    private ConfigUpdateTask.ConfigUpdateTaskListener mConfigUpdateTaskListener;

    /**
     * Host callbacks: onCreateView reports the title and menu, onConfigAlarmBan asks the host to
     * open the do-not-disturb screen.
     */
    public interface ConfigAlarmFragmentListener
    {
        void onCreateView(NavigatorFragment navigatorFragment, String navigatorTitle, NavigatorBaseFragment.NavigatorMenu... navigatorMenu);
        void onConfigAlarmBan();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_config_alarm, container, false);

        // Cloning keeps unsent or failed edits out of the shared config.
        mUserConfigInfo = MyInfo.getInstance().getUserConfigInfo().createClone();
        initializeWidget(view);
        // Assigned after the click handlers are built; they read this field only when they fire,
        // so every task still gets the listener.
        setEventListener();

        // Must follow initializeWidget: setAlarmWidgets uses the widgets found there, and
        // View.setOnClickListener marks a view clickable, so the disabled state has to be applied
        // after the listeners are attached.
        boolean isSelect = mUserConfigInfo.getAlarm();
        mBtConfigAlarmUse.setSelected(isSelect);
        setAlarmWidgets(isSelect);

        if(mConfigAlarmFragmentListener != null) {
            mConfigAlarmFragmentListener.onCreateView(this, getString(R.string.config_title_alarm), NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        return view;
    }

    private void initializeWidget(View view)
    {
        mBtConfigAlarmUse = (ImageButton)view.findViewById(R.id.bt_config_alarm_use);
        mBtConfigAlarmUse.setOnClickListener((View v) ->
        {
            // The new state is computed once and used for the button, the approve flag and the
            // dependent widgets, so all three agree.
            boolean isSelected = !mBtConfigAlarmUse.isSelected();
            mBtConfigAlarmUse.setSelected(isSelected);
            mUserConfigInfo.mIsApproveNoti = isSelected;
            // Turning the master off only deselects the other buttons on screen; their flags on
            // the clone are left untouched, so turning it back on reselects them from the config's
            // getters.
            setAlarmWidgets(isSelected);
            new ConfigUpdateTask(mUserConfigInfo, getLifecycleActivity(), mConfigUpdateTaskListener).execute();
        });

        mLlConfigAlarmBan = (LinearLayout)view.findViewById(R.id.ll_confing_alarm_ban);
        // Opening the ban screen is left to the host; without a listener the tap does nothing.
        mLlConfigAlarmBan.setOnClickListener((View v) ->
        {
            if(mConfigAlarmFragmentListener != null) {
                mConfigAlarmFragmentListener.onConfigAlarmBan();
            }
        });

        // Its text is set only in setAlarmWidgets.
        mTvConfigAlarmBanTime = (TextView)view.findViewById(R.id.tv_config_alarm_ban_time);

        mBtConfigAlarmReply = (ImageButton)view.findViewById(R.id.bt_config_alarm_reply);
        // Each per-type toggle follows the same steps: flip the selection, copy it into its flag
        // on the clone, and send the whole clone. While the master switch is off,
        // setClickable(false) from setAlarmWidgets stops these handlers from running.
        mBtConfigAlarmReply.setOnClickListener((View v) ->
        {
           mBtConfigAlarmReply.setSelected(!mBtConfigAlarmReply.isSelected());
           mUserConfigInfo.mIsNotiReply = mBtConfigAlarmReply.isSelected();
            new ConfigUpdateTask(mUserConfigInfo, getLifecycleActivity(), mConfigUpdateTaskListener).execute();
        });

        mBtConfigAlarmLike = (ImageButton)view.findViewById(R.id.bt_config_alarm_like);
        mBtConfigAlarmLike.setOnClickListener((View v) ->
        {
            mBtConfigAlarmLike.setSelected(!mBtConfigAlarmLike.isSelected());
            mUserConfigInfo.mIsNotiLike = mBtConfigAlarmLike.isSelected();
            new ConfigUpdateTask(mUserConfigInfo, getLifecycleActivity(), mConfigUpdateTaskListener).execute();
        });

        mBtConfigAlarmNewFollower = (ImageButton)view.findViewById(R.id.bt_config_alarm_new_follower);
        mBtConfigAlarmNewFollower.setOnClickListener((View v) ->
        {
            mBtConfigAlarmNewFollower.setSelected(!mBtConfigAlarmNewFollower.isSelected());
            mUserConfigInfo.mIsNotiNewFollower = mBtConfigAlarmNewFollower.isSelected();
            new ConfigUpdateTask(mUserConfigInfo, getLifecycleActivity(), mConfigUpdateTaskListener).execute();
        });

        mBtConfigAlarmFollowingContents = (ImageButton)view.findViewById(R.id.bt_config_alarm_following_contents);
        mBtConfigAlarmFollowingContents.setOnClickListener((View v) ->
        {
            mBtConfigAlarmFollowingContents.setSelected(!mBtConfigAlarmFollowingContents.isSelected());
            mUserConfigInfo.mIsNotiFollowingContents = mBtConfigAlarmFollowingContents.isSelected();
            new ConfigUpdateTask(mUserConfigInfo, getLifecycleActivity(), mConfigUpdateTaskListener).execute();
        });

        mBtConfigAlarmGpsContents = (ImageButton)view.findViewById(R.id.bt_config_alarm_gps_contents);
        mBtConfigAlarmGpsContents.setOnClickListener((View v) ->
        {
            mBtConfigAlarmGpsContents.setSelected(!mBtConfigAlarmGpsContents.isSelected());
            mUserConfigInfo.mIsNotiLocationContents = mBtConfigAlarmGpsContents.isSelected();
            new ConfigUpdateTask(mUserConfigInfo, getLifecycleActivity(), mConfigUpdateTaskListener).execute();
        });

        mBtConfigAlarmNotice = (ImageButton)view.findViewById(R.id.bt_config_alarm_notice);
        mBtConfigAlarmNotice.setOnClickListener((View v) ->
        {
            mBtConfigAlarmNotice.setSelected(!mBtConfigAlarmNotice.isSelected());
            mUserConfigInfo.mIsNotiNotice= mBtConfigAlarmNotice.isSelected();
            new ConfigUpdateTask(mUserConfigInfo, getLifecycleActivity(), mConfigUpdateTaskListener).execute();
        });

        mBtConfigAlarmMessege = (ImageButton)view.findViewById(R.id.bt_config_alarm_messege);
        mBtConfigAlarmMessege.setOnClickListener((View v) ->
        {
            mBtConfigAlarmMessege.setSelected(!mBtConfigAlarmMessege.isSelected());
            mUserConfigInfo.mIsNotiMessage= mBtConfigAlarmMessege.isSelected();
            new ConfigUpdateTask(mUserConfigInfo, getLifecycleActivity(), mConfigUpdateTaskListener).execute();
        });
    }

    /**
     * When enabled, makes every dependent control clickable and selects each from the config; the
     * ban time reads start ~ end only when disturb is on and is empty otherwise. When disabled, it
     * empties that text and makes every dependent control unclickable and unselected without
     * changing the config.
     */
    private void setAlarmWidgets(boolean isEnable)
    {
        if(isEnable) {
            mLlConfigAlarmBan.setClickable(true);
            if(mUserConfigInfo.getDisturb()) {
                // For example, with disturb on and stored start and end times, this shows both
                // formatted times joined by " ~ ".
                mTvConfigAlarmBanTime.setText(String.format("%s ~ %s", mUserConfigInfo.getFormatNoAlramStart(), mUserConfigInfo.getFormatNoAlramEnd()));
            } else {
                mTvConfigAlarmBanTime.setText("");
            }

            mBtConfigAlarmReply.setClickable(true);
            mBtConfigAlarmReply.setSelected(mUserConfigInfo.getReply());
            mBtConfigAlarmLike.setClickable(true);
            mBtConfigAlarmLike.setSelected(mUserConfigInfo.getLike());
            mBtConfigAlarmNewFollower.setClickable(true);
            mBtConfigAlarmNewFollower.setSelected(mUserConfigInfo.getNewFollower());
            mBtConfigAlarmFollowingContents.setClickable(true);
            mBtConfigAlarmFollowingContents.setSelected(mUserConfigInfo.getFollowing());
            mBtConfigAlarmGpsContents.setClickable(true);
            mBtConfigAlarmGpsContents.setSelected(mUserConfigInfo.getLocation());
            mBtConfigAlarmNotice.setClickable(true);
            mBtConfigAlarmNotice.setSelected(mUserConfigInfo.getNotice());
            mBtConfigAlarmMessege.setClickable(true);
            mBtConfigAlarmMessege.setSelected(mUserConfigInfo.getMessage());
        } else {
            mLlConfigAlarmBan.setClickable(false);
            mTvConfigAlarmBanTime.setText("");
            mTvConfigAlarmBanTime.setText("");

            mBtConfigAlarmReply.setClickable(false);
            mBtConfigAlarmReply.setSelected(false);
            mBtConfigAlarmLike.setClickable(false);
            mBtConfigAlarmLike.setSelected(false);
            mBtConfigAlarmNewFollower.setClickable(false);
            mBtConfigAlarmNewFollower.setSelected(false);
            mBtConfigAlarmFollowingContents.setClickable(false);
            mBtConfigAlarmFollowingContents.setSelected(false);
            mBtConfigAlarmGpsContents.setClickable(false);
            mBtConfigAlarmGpsContents.setSelected(false);
            mBtConfigAlarmNotice.setClickable(false);
            mBtConfigAlarmNotice.setSelected(false);
            mBtConfigAlarmMessege.setClickable(false);
            mBtConfigAlarmMessege.setSelected(false);
        }
    }

    private void setEventListener()
    {
        // Success copies the clone into the shared config; on failure the clone and the buttons
        // keep the new state while the shared config does not, and the error dialog is shown only
        // while an activity is available.
        mConfigUpdateTaskListener = isSucess ->
        {
            if(isSucess)
            {
                MyInfo.getInstance().getUserConfigInfo().assign(mUserConfigInfo);
            }
            else
            {
                if(getLifecycleActivity() != null)
                {
                    CommonMessageDialog dialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_update));
                    dialog.showMessage();
                }
            }
        };
    }

    /**
     * Optional; without it the title is not reported and the ban row does nothing.
     */
    public void setConfigAlarmFragmentListener(ConfigAlarmFragmentListener listener)
    {
        mConfigAlarmFragmentListener = listener;
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        // Back in the navigator is handed to the hosting activity's own back handling.
        getLifecycleActivity().onBackPressed();
    }
}
