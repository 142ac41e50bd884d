/*
 * Manages the user's GPS alarm points: a list of saved ALARM locations, deletion of a point, and
 * an embedded map child fragment for picking and saving a new one. The list is read from a clone
 * of MyInfo's user config and rebuilt by setConfigGpsAlarmList after every change. The add button
 * toggles modes: its first press hides the list and shows the map, and its next press saves the
 * selected point. A successful save runs a list task whose callback reloads the ALARM list from
 * MyInfo; a successful delete removes the entry locally and writes the clone back to MyInfo. Back
 * in map mode returns to the list instead of leaving the screen.
 */
package kr.co.velvavo.catchmetv.fragment.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.userService.ConfigGpsDeleteTask;
import kr.co.velvavo.catchmetv.asynctask.userService.ConfigGpsListTask;
import kr.co.velvavo.catchmetv.asynctask.userService.ConfigGpsSaveTask;
import kr.co.velvavo.catchmetv.component.MenuListView;
import kr.co.velvavo.catchmetv.data.DataManager;
import kr.co.velvavo.catchmetv.data.config.ConfigGpsInfo;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.UserConfigInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.fragment.upload.UploadGPSFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;

public class ConfigGpsAlarmFragment extends NavigatorFragment {

    public interface ConfigGpsAlarmFragmentListener {
        void onCreateView(NavigatorFragment navigatorFragment, String title, NavigatorBaseFragment.NavigatorMenu... navigatorMenu);
        void onChangeButtonComplete(NavigatorBaseFragment.NavigatorMenu ... navigatorMenus);
    }

    /**
     * Host callbacks for the navigator title and menu, called on view creation, on entering map
     * mode, and on returning to the list.
     */
    private ConfigGpsAlarmFragmentListener mConfigGpsAlarmFragmentListener;
    private MenuListView mMenuListView;
    private List<MenuListView.MenuListData> mMenuListDataList;
    private MenuListView.MenuListData mMenuListData;
    /**
     * Request object shared by the save, delete and list tasks; setElement resets it, and the save
     * path replaces it with a new instance.
     */
    private ConfigGpsInfo mConfigGpsInfo;
    private ConfigGpsSaveTask.ConfigGpsSaveTaskListener mConfigGpsSaveTaskListener;
    private ConfigGpsDeleteTask.ConfigGpsDeleteTaskListener mConfigGpsDeleteTaskListener;
    private ConfigGpsListTask.ConfigGpsListTaskListener mConfigGpsListTaskListener;
    /**
     * Working copy of the user config; its ALARM list is edited on delete and then assigned back
     * to MyInfo.
     */
    private UserConfigInfo mUserConfigInfo;
    private List<ConfigGpsInfo> mConfigGpsList;
    private Button btAddPoint;
    private FrameLayout mFlConfigAlarmGps;
    /**
     * True while the map is shown in place of the list; it decides what the add and back buttons
     * do.
     */
    private boolean mIsShowGps = false;
    private UploadGPSFragment mUploadGPSFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_gps_alarm, container, false);
        // mConfigGpsInfo must exist before setElement runs below, which writes into it.
        mConfigGpsInfo = new ConfigGpsInfo();
        mMenuListDataList = new ArrayList<>();
        mUserConfigInfo = MyInfo.getInstance().getUserConfigInfo().createClone();
        // The ALARM list is looked up by the location type value and may be null;
        // setConfigGpsAlarmList treats null as empty.
        mConfigGpsList = mUserConfigInfo.mConfigGpsInfoList.get(ConfigGpsInfo.LocationType.ALARM.getValue());

        setElement();
        initializeWidget(view);
        // The task listeners are only read when a button is pressed, so assigning them after the
        // widgets are set up is enough.
        setEventListener();

        if (mConfigGpsAlarmFragmentListener != null) {
            mConfigGpsAlarmFragmentListener.onCreateView(this,
                    getString(R.string.config_gps_contents),
                    NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        return view;
    }

    private void initializeWidget(View view) {
        mMenuListView = view.findViewById(R.id.tv_menu_list);
        mMenuListView.showDeleteButtonText();
        mMenuListView.setMenuListViewListener(new MenuListView.MenuListViewListener() {
            @Override
            public void onDateNewClick(MenuListView.MenuListData uploadInfo, int position) {

            }

            @Override
            public void onSelectButtonClick(MenuListView.MenuListData myContentsListData, int position) {

            }

            @Override
            public void onDeleteButtonClick(MenuListView.MenuListData myContentsListData, int position) {
                // Clears the shared request, then fills only the user id and the location id; the
                // row position travels with the task so the callback removes the same index.
                setElement();
                mConfigGpsInfo.setMUserId(MyInfo.getInstance().getLoginUserInfo().getmUserID());
                mConfigGpsInfo.setMLocId(myContentsListData.mLocId);
                new ConfigGpsDeleteTask(mConfigGpsInfo, getLifecycleActivity(), mConfigGpsDeleteTaskListener, position).execute();
            }

            @Override
            public void onScrollLastPosition() {

            }

            @Override
            public void onClickItem(MenuListView.MenuListData menuListData) {

            }
        });

        btAddPoint = (Button) view.findViewById(R.id.bt_add_point);
        btAddPoint.setOnClickListener(view1 -> {
            // First press: switch to map mode, show only BACK in the navigator, and relabel the
            // button as the add-selected action.
            if (!mIsShowGps) {
                mMenuListView.setVisibility(View.GONE);
                mFlConfigAlarmGps.setVisibility(View.VISIBLE);
                mIsShowGps = true;
                if(mConfigGpsAlarmFragmentListener != null) {
                    mConfigGpsAlarmFragmentListener.onChangeButtonComplete(NavigatorBaseFragment.NavigatorMenu.BACK);
                }
                btAddPoint.setText(getString(R.string.config_add_selected_gps_contents));
            } else {
                // Second press saves only when a point is selected and has an address; otherwise a
                // hint dialog asks for an address.
                UploadGPSFragment.GPSPointInfo selectPointInfo = mUploadGPSFragment.getSelectedGPSPointInfo();
                if (selectPointInfo != null && selectPointInfo.mPointAddress != null) {
                    // A new ALARM request with an empty location id; the address is sent only when
                    // the point reports it as valid, otherwise an empty string.
                    mConfigGpsInfo = new ConfigGpsInfo();
                    mConfigGpsInfo.setMUserId(MyInfo.getInstance().getLoginUserInfo().getmUserID());
                    mConfigGpsInfo.setMLocTp(ConfigGpsInfo.LocationType.ALARM.getValue());
                    mConfigGpsInfo.setMLocId("");
                    mConfigGpsInfo.setMLatituede(selectPointInfo.mLatitude);
                    mConfigGpsInfo.setMLongitude(selectPointInfo.mLongitude);
                    if(selectPointInfo.mIsValidAddress)
                        mConfigGpsInfo.setMAddress(selectPointInfo.mPointAddress);
                    else
                        mConfigGpsInfo.setMAddress("");

                    new ConfigGpsSaveTask(mConfigGpsInfo,
                            getLifecycleActivity(),
                            mConfigGpsSaveTaskListener)
                            .execute();
                }
                else {
                    if (getLifecycleActivity() != null) {
                        CommonMessageDialog dialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.hint_input_address));
                        dialog.showMessage();
                    }
                }
            }
        });

        mFlConfigAlarmGps = view.findViewById(R.id.fl_config_gps_alarm);
        mFlConfigAlarmGps.setVisibility(View.GONE);
        // The map is a child fragment declared in this layout; it must be present, since it is
        // used without a null check.
        mUploadGPSFragment = (UploadGPSFragment) getChildFragmentManager().findFragmentById(R.id.fragment_config_gps_alarm);
        // Whenever the map fragment fires this callback, the map is reset to latitude 0.0 and
        // longitude 0.0.
        mUploadGPSFragment.setGPSPointMapFragmentListener(()->{
            mUploadGPSFragment.initializeUploadGPSFragment(0.0, 0.0);
        });
        mUploadGPSFragment.setGeoInfoType(DataManager.GeoInfoType.gtVideoPoint);

        setConfigGpsAlarmList();
    }

    private void setEventListener() {
        // After a successful save the location type is cleared and the same request is reused to
        // run the list task, whose callback reloads the rows.
        mConfigGpsSaveTaskListener = isSuccess -> {
            if (isSuccess) {
                mConfigGpsInfo.setMLocTp("");
                new ConfigGpsListTask(mConfigGpsInfo, mConfigGpsListTaskListener).execute();
            } else {
                if (getLifecycleActivity() != null) {
                    CommonMessageDialog dialog = new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_update));
                    dialog.showMessage();
                }
            }
        };

        // The row position equals the index in mConfigGpsList, because the rows are built from
        // that list in the same order; a failed delete changes nothing.
        mConfigGpsDeleteTaskListener = (isSuccess, position) -> {
            if (isSuccess) {
                mConfigGpsList.remove(position);
                mUserConfigInfo.mConfigGpsInfoList.put(ConfigGpsInfo.LocationType.ALARM.getValue(), mConfigGpsList);
                setConfigGpsAlarmList();
                // Copies the edited clone into MyInfo's config so other readers see the point
                // removed.
                MyInfo.getInstance().getUserConfigInfo().assign(mUserConfigInfo);
            }
        };

        mConfigGpsListTaskListener = () -> {
            // Takes the ALARM list from a fresh clone of MyInfo's config, so the rows reflect what
            // the list task stored.
            mConfigGpsList = MyInfo.getInstance().getUserConfigInfo().createClone().mConfigGpsInfoList.get(ConfigGpsInfo.LocationType.ALARM.getValue());
            setConfigGpsAlarmList();
        };
    }

    public void setConfigGpsAlarmFragmentListener(ConfigGpsAlarmFragmentListener configGpsAlarmFragmentListener) {
        this.mConfigGpsAlarmFragmentListener = configGpsAlarmFragmentListener;
    }

    /**
     * Forwards a position to the map child fragment's marker.
     */
    public void setMarker(LatLng ll) {
        mUploadGPSFragment.setMarker(ll);
    }

    /**
     * Lets the host know whether the map is currently shown.
     */
    public boolean isShowGps() {
        return mIsShowGps;
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        // In map mode back restores the list, the button label and the navigator title; otherwise
        // the activity handles back.
        if (mIsShowGps) {
            mMenuListView.setVisibility(View.VISIBLE);
            mFlConfigAlarmGps.setVisibility(View.GONE);
            mIsShowGps = false;
            btAddPoint.setText(getString(R.string.config_add_gps_contents));
            if(mConfigGpsAlarmFragmentListener != null) {
                mConfigGpsAlarmFragmentListener.onCreateView(this,
                        getString(R.string.config_gps_contents),
                        NavigatorBaseFragment.NavigatorMenu.BACK);
            }
        }
        else {
            getLifecycleActivity().onBackPressed();
        }
    }

    /**
     * Rebuilds all rows from mConfigGpsList; for province "A" and city "B" the title is "A B", and
     * the location id is kept for deletes.
     */
    private void setConfigGpsAlarmList() {
        mMenuListDataList.clear();
        if (mConfigGpsList != null && mConfigGpsList.size() > 0) {
            for (ConfigGpsInfo configGpsItem : mConfigGpsList) {
                mMenuListData = new MenuListView.MenuListData();
                mMenuListData.mTitle = configGpsItem.getMProvince() + " " + configGpsItem.getMCity();
                mMenuListData.mLocId = configGpsItem.getMLocId();
                mMenuListDataList.add(mMenuListData);
            }
        }
        mMenuListView.initializeTextList(mMenuListDataList);
        // A null or empty list leaves no rows, so the empty text is shown.
        if (mMenuListDataList.size() <= 0) {
            mMenuListView.showNoResultTextView(getString(R.string.gps_alarm_nothing_data));
        }
    }

    /**
     * Resets all six request fields to empty strings or 0.0 so no value carries over from an
     * earlier request.
     */
    private void setElement() {
        mConfigGpsInfo.setMUserId("");
        mConfigGpsInfo.setMLocId("");
        mConfigGpsInfo.setMLatituede(0.0);
        mConfigGpsInfo.setMLongitude(0.0);
        mConfigGpsInfo.setMAddress("");
        mConfigGpsInfo.setMLocTp("");
    }
}
