/*
 * Lets the user switch the do-not-disturb option and pick its start and end times, working on a
 * clone of the shared user config taken from MyInfo. Each toggle or time pick edits the clone,
 * updates the shown widget and starts a ConfigUpdateTask carrying the whole clone. The task
 * listener copies the clone back into the shared config on success or shows an error dialog on
 * failure. Picked times are shown as 12-hour text but stored as four-digit hour-minute strings.
 */
package kr.co.velvavo.catchmetv.fragment.config;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.userService.ConfigUpdateTask;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.UserConfigInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

public class ConfigAlarmBanFragment extends NavigatorFragment {

    private ConfigAlarmBanFragmentListener mConfigAlarmBanFragmentListener;
    private TimePickerDialog.OnTimeSetListener mTpStartTime;
    private TimePickerDialog.OnTimeSetListener mTpEndTime;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private ImageButton mBtConfigAlarmBan;
    private UserConfigInfo mUserConfigInfo;
    private ConfigUpdateTask.ConfigUpdateTaskListener mConfigUpdateTaskListener;

    public interface ConfigAlarmBanFragmentListener
    {
        void onCreateView(NavigatorFragment navigatorFragment, String navigatorTitle, NavigatorBaseFragment.NavigatorMenu... navigatorMenu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_config_alarm_ban, container, false);

        // Edits go to a clone, so the shared config in MyInfo changes only through assign after an
        // update succeeds.
        mUserConfigInfo = MyInfo.getInstance().getUserConfigInfo().createClone();
        initializeWidget(view);
        // Runs after initializeWidget; the handlers read mConfigUpdateTaskListener when they fire,
        // not when they are built, so assigning it here still reaches every task.
        setEventListener();

        // The host listener is optional; when set, it gets the screen title and a back-only
        // navigator menu.
        if(mConfigAlarmBanFragmentListener != null) {
            mConfigAlarmBanFragmentListener.onCreateView(this, getString(R.string.config_title_ban), NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        return view;
    }

    private void initializeWidget(View view)
    {
        // TimePickerDialog reports hourOfDay in 0 to 23; the same pick feeds both the 12-hour
        // label and the four-digit stored value before the update is sent.
        mTpStartTime = (TimePicker timePicker, int hourOfDay, int minute) ->
        {
            mTvStartTime.setText(setHalfTimeFormat(String.valueOf(hourOfDay), String.valueOf(minute)));
            mUserConfigInfo.mNoAlramStart = setFullTimeFormat(hourOfDay, minute);
            new ConfigUpdateTask(mUserConfigInfo, getLifecycleActivity(), mConfigUpdateTaskListener).execute();
        };

        mTpEndTime = (TimePicker timePicker, int hourOfDay, int minute) ->
        {
            mTvEndTime.setText(setHalfTimeFormat(String.valueOf(hourOfDay), String.valueOf(minute)));
            mUserConfigInfo.mNoAlramEnd = setFullTimeFormat(hourOfDay, minute);
            new ConfigUpdateTask(mUserConfigInfo, getLifecycleActivity(), mConfigUpdateTaskListener).execute();
        };

        mBtConfigAlarmBan = (ImageButton)view.findViewById(R.id.bt_config_alarm_ban);
        mBtConfigAlarmBan.setSelected(mUserConfigInfo.getDisturb());
        mBtConfigAlarmBan.setOnClickListener((View v) ->
        {
            // Flips the visual state first and reads it back, so the stored flag always matches
            // what the button shows.
            mBtConfigAlarmBan.setSelected(!mBtConfigAlarmBan.isSelected());
            mUserConfigInfo.mIsDisturb = mBtConfigAlarmBan.isSelected();
            new ConfigUpdateTask(mUserConfigInfo, getLifecycleActivity(), mConfigUpdateTaskListener).execute();
        });

        mTvStartTime = (TextView)view.findViewById(R.id.tv_confing_alarm_start_time);
        mTvStartTime.setText(mUserConfigInfo.getFormatNoAlramStart());
        mTvStartTime.setOnClickListener((View v) ->
        {
            // The dialog opens at the stored time, parsed from the config's hour and minute
            // strings, so those must be numeric; false asks for the 12-hour picker.
            TimePickerDialog timePickerDialog = new TimePickerDialog(getLifecycleActivity(), mTpStartTime,
                    Integer.parseInt(mUserConfigInfo.getNoAlramStartHour()), Integer.parseInt(mUserConfigInfo.getNoAlramStartMinute()), false);
            timePickerDialog.show();
        });

        mTvEndTime = (TextView)view.findViewById(R.id.tv_confing_alarm_end_time);
        mTvEndTime.setText(mUserConfigInfo.getFormatNoAlramEnd());
        mTvEndTime.setOnClickListener((View v) ->
        {
            TimePickerDialog timePickerDialog = new TimePickerDialog(getLifecycleActivity(), mTpEndTime,
                    Integer.parseInt(mUserConfigInfo.getNoAlramEndHour()), Integer.parseInt(mUserConfigInfo.getNoAlramEndMinute()), false);
            timePickerDialog.show();
        });
    }

    private void setEventListener()
    {
        // Success copies the edited clone into the shared config; on failure the clone and widgets
        // keep the new value while the shared config does not, and the error dialog is shown only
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
     * Turns a 0 to 23 hour into 12-hour text with two-digit hour and minute: 13:05 gives the
     * 12-or-later prefix with 01:05, 12:00 keeps 12 with that prefix, and 0:30 stays 00:30 with
     * the other prefix.
     */
    private String setHalfTimeFormat(String selectHour, String selectMinute)
    {
        int hour = Integer.parseInt(selectHour);
        int minute = Integer.parseInt(selectMinute);
        String prefix = "";

        if(hour >= 12)
        {
            if(hour > 12)
            {
                hour -= 12;
            }
            prefix = "오후 ";
        }
        else
        {
            prefix = "오전 ";
        }

        StringBuilder resultText = new StringBuilder(prefix);
        resultText.append(hour < 10 ? "0" + hour : String.valueOf(hour));
        resultText.append(":");
        resultText.append(minute < 10 ? "0" + minute : String.valueOf(minute));
        return resultText.toString();
    }

    /**
     * Builds the stored form as two-digit hour then two-digit minute with no separator, e.g. 9 and
     * 5 give 0905, 14 and 30 give 1430.
     */
    private String setFullTimeFormat(int selectHour, int selectMinute)
    {
        StringBuilder resultText = new StringBuilder(selectHour < 10 ? "0" + selectHour : String.valueOf(selectHour));
        resultText.append(selectMinute < 10 ? "0" + selectMinute : String.valueOf(selectMinute));

        return resultText.toString();
    }

    public void setConfigAlarmBanFragmentListener(ConfigAlarmBanFragmentListener listener)
    {
        mConfigAlarmBanFragmentListener = listener;
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        // Back in the navigator is handed to the hosting activity's own back handling.
        getLifecycleActivity().onBackPressed();
    }
}
