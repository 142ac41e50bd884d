/*
 * Manages the user's point-type GPS locations as a list with a map for adding new ones.
 * onCreateView works on a clone of the MyInfo user config and lists its POINT entries. The first
 * press of the add button swaps the list for the map. The second press saves the selected point
 * with ConfigGpsSaveTask. On success, ConfigGpsListTask runs and its listener rebuilds the list
 * from MyInfo's config. A row's delete button sends ConfigGpsDeleteTask with the row position. On
 * success that entry is removed locally and the working copy is assigned back to MyInfo.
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

/*
GPS 설정 내의 위치 알림 설정을 표시
*/
public class ConfigGpsPointFragment extends NavigatorFragment {

    private MenuListView mMenuListView;    // GPS 위치 리스트
    private FrameLayout mFlConfigPointGps; // GPS 지도
    private Button btAddPoint;             // GPS 버튼

    /**
     * Scratch item reused by setConfigGpsAlarmList, which creates a new one for each row.
     */
    private MenuListView.MenuListData mMenuListData;
    private List<MenuListView.MenuListData> mMenuListDataList;

    /**
     * Working copy: deletions change this clone and reach MyInfo only through assign once the
     * delete succeeds.
     */
    private UserConfigInfo mUserConfigInfo;
    private List<ConfigGpsInfo> mConfigGpsList;         // GPS 위치 리스트
    /**
     * Request object shared by the save, list and delete tasks, and replaced on each save.
     */
    private ConfigGpsInfo mConfigGpsInfo;               // GPS 1개 내용
    private UploadGPSFragment mUploadGPSFragment;       // GPS 지도 출력

    private ConfigGpsPointFragmentListener mConfigGpsPointFragmentListener;

    private ConfigGpsSaveTask.ConfigGpsSaveTaskListener mConfigGpsSaveTaskListener;
    private ConfigGpsDeleteTask.ConfigGpsDeleteTaskListener mConfigGpsDeleteTaskListener;
    private ConfigGpsListTask.ConfigGpsListTaskListener mConfigGpsListTaskListener;

    /**
     * false while the list is shown, true while the map is shown; the add button and back handling
     * both branch on it.
     */
    private boolean mIsShowGps = false;

    public interface ConfigGpsPointFragmentListener {
        void onCreateView(NavigatorFragment fragment, String title, NavigatorBaseFragment.NavigatorMenu... navigatorMenus);
        void onChangeButtonComplete(NavigatorBaseFragment.NavigatorMenu... navigatorMenus);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_gps_point, container, false);

        // Must exist before setElement, which writes into it.
        mConfigGpsInfo = new ConfigGpsInfo();
        mMenuListDataList = new ArrayList<>();
        mUserConfigInfo = MyInfo.getInstance().getUserConfigInfo().createClone();
        // May be null when the config has no POINT entry; setConfigGpsAlarmList treats null as an
        // empty list.
        mConfigGpsList = mUserConfigInfo.mConfigGpsInfoList.get(ConfigGpsInfo.LocationType.POINT.getValue());

        setElement();

        initializeWidget(view);
        // The task listener fields are filled in here, after initializeWidget. That still works
        // because the click handlers read the fields only when a click happens.
        setEventListener();

        if(mConfigGpsPointFragmentListener != null) {
            mConfigGpsPointFragmentListener.onCreateView(this, getString(R.string.config_gps_point), NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        return view;
    }

    private void initializeWidget(View view) {
        mMenuListView = (MenuListView) view.findViewById(R.id.tv_menu_list_point);
        mMenuListView.showDeleteButtonText();
        mMenuListView.setMenuListViewListener(new MenuListView.MenuListViewListener() {
            @Override public void onClickItem(MenuListView.MenuListData menuListData) {}
            @Override public void onSelectButtonClick(MenuListView.MenuListData menuListData, int i) {}
            @Override public void onDateNewClick(MenuListView.MenuListData menuListData, int i) {}

            // 삭제 버튼 누른 경우
            @Override public void onDeleteButtonClick(MenuListView.MenuListData menuListData, int position) {
                // The same ConfigGpsInfo object is reused for requests, so it is cleared before
                // only the user and location ids are filled in.
                setElement();
                mConfigGpsInfo.setMUserId(MyInfo.getInstance().getLoginUserInfo().getmUserID());
                // The position travels through the delete task back to
                // mConfigGpsDeleteTaskListener, which removes that index.
                mConfigGpsInfo.setMLocId(menuListData.mLocId);
                // 리스트에서 해당 GPS 지역을 삭제하도록 통신
                new ConfigGpsDeleteTask(mConfigGpsInfo, getLifecycleActivity(), mConfigGpsDeleteTaskListener, position).execute();
            }

            @Override
            public void onScrollLastPosition() {

            }
        });

        // GPS 추가 버튼을 클릭하면,
        btAddPoint = (Button) view.findViewById(R.id.bt_add_point);
        btAddPoint.setOnClickListener(v -> {
            if (mIsShowGps == false) { // GPS 리스트가 표시되면,
                mMenuListView.setVisibility(View.GONE);
                mFlConfigPointGps.setVisibility(View.VISIBLE);
                mIsShowGps = true;

                if (mConfigGpsPointFragmentListener != null) {
                    // While the map is shown, the host gets only the BACK menu for the new button
                    // state.
                    mConfigGpsPointFragmentListener.onChangeButtonComplete(NavigatorBaseFragment.NavigatorMenu.BACK);
                }

                btAddPoint.setText(getString(R.string.config_add_selected_gps));

            } else { // GPS 지도가 표시되면, GPS 정보를 저장
                // Null when no point has been picked on the map; the else branch then asks the
                // user for an address.
                UploadGPSFragment.GPSPointInfo gpsPointInfo = mUploadGPSFragment.getSelectedGPSPointInfo();
                if (gpsPointInfo != null) {
                    // A fresh object replaces the shared one, so the save listener then works on
                    // this saved entry.
                    mConfigGpsInfo = new ConfigGpsInfo();
                    mConfigGpsInfo.setMUserId(MyInfo.getInstance().getLoginUserInfo().getmUserID());
                    mConfigGpsInfo.setMLocTp(ConfigGpsInfo.LocationType.POINT.getValue());
                    mConfigGpsInfo.setMLocId("");
                    mConfigGpsInfo.setMLatituede(gpsPointInfo.mLatitude);
                    mConfigGpsInfo.setMLongitude(gpsPointInfo.mLongitude);
                    // The address is kept only when the map marked it valid; otherwise an empty
                    // string is sent.
                    if (gpsPointInfo.mIsValidAddress == true) {
                        mConfigGpsInfo.setMAddress(gpsPointInfo.mPointAddress);
                    } else {
                        mConfigGpsInfo.setMAddress("");
                    }

                    // 위치 추가 서버 통신
                    // The list is reread from the server once the save succeeds.
                    new ConfigGpsSaveTask(mConfigGpsInfo, getLifecycleActivity(), mConfigGpsSaveTaskListener).execute();

                } else {
                    // Skips the dialog when the fragment is no longer attached to an activity.
                    if (getLifecycleActivity() != null) {
                        new CommonMessageDialog(getLifecycleActivity(), getString(R.string.hint_input_address)).showMessage();
                    }
                }
            }
        });

        mFlConfigPointGps = (FrameLayout) view.findViewById(R.id.fl_config_gps_point);
        // Hidden to match the initial false value of mIsShowGps.
        mFlConfigPointGps.setVisibility(View.GONE); // 처음엔 지도가 안보이오

        // 위치 추가시 보이는 GPS 지도
        mUploadGPSFragment = (UploadGPSFragment) getChildFragmentManager().findFragmentById(R.id.fragment_config_gps_point);
        // Once the map fragment reports back through this callback, it is initialized at latitude
        // 0.0 and longitude 0.0.
        mUploadGPSFragment.setGPSPointMapFragmentListener(() -> mUploadGPSFragment.initializeUploadGPSFragment(0.0d, 0.0d));
        mUploadGPSFragment.setGeoInfoType(DataManager.GeoInfoType.gtVideoPoint); // 해당 GPS 위치 모드 (동영상)

        // 서버에서 가져온 GPS 리스트를 출력
        setConfigGpsAlarmList();
    }

    private void setEventListener() {

        // GPS 위치 추가 결과 확인
        mConfigGpsSaveTaskListener = isSuccess -> {
            if (isSuccess) {
                // Clears the location type before the same object becomes the argument for the
                // list request.
                mConfigGpsInfo.setMLocTp("");

                // GPS 리스트를 다시 받아옴
                new ConfigGpsListTask(mConfigGpsInfo, mConfigGpsListTaskListener).execute();
            } else {
                if (getLifecycleActivity() != null) {
                    new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_update)).showMessage();
                }
            }
        };

        // 삭제한 GPS 위치
        mConfigGpsDeleteTaskListener = (isSuccess, deletePosition) -> {
            if (isSuccess) {
                // Removes by index, which works because setConfigGpsAlarmList builds rows in the
                // same order as mConfigGpsList. For example, deleting the second row removes index
                // 1.
                mConfigGpsList.remove(deletePosition);
                // Puts the trimmed list back under POINT, so the working copy matches the list
                // before it is assigned.
                mUserConfigInfo.mConfigGpsInfoList.put(ConfigGpsInfo.LocationType.POINT.getValue(), mConfigGpsList);

                // GPS 리스트 다시 출력
                setConfigGpsAlarmList();

                // Only a successful delete writes the working copy into MyInfo; on failure nothing
                // changes.
                MyInfo.getInstance().getUserConfigInfo().assign(mUserConfigInfo);
            }
        };

        // 리스트 데이터가 변경되면 적용
        mConfigGpsListTaskListener = () -> {
            // Takes the list from a fresh clone of MyInfo's config and leaves mUserConfigInfo as
            // it is. A later delete still stays consistent, because the delete listener puts
            // mConfigGpsList back under POINT before assigning.
            mConfigGpsList = MyInfo.getInstance().getUserConfigInfo().createClone().mConfigGpsInfoList
                    .get(ConfigGpsInfo.LocationType.POINT.getValue());

            setConfigGpsAlarmList();
        };
    }

    public void setConfigGpsPointFragmentListener(ConfigGpsPointFragmentListener configGpsPointFragmentListener) {
        mConfigGpsPointFragmentListener = configGpsPointFragmentListener;
    }

    public void setMarker(LatLng latLng) {
        mUploadGPSFragment.setMarker(latLng);
    }

    public boolean isShowGps() {
        return mIsShowGps;
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        // Back first leaves the map and returns to the list, restoring the button text and the
        // host's title and menu; only a second back reaches the activity.
        if (mIsShowGps == true) { // GPS 지도가 보이면 리스트 형태로 보여줌
            mMenuListView.setVisibility(View.VISIBLE);
            mFlConfigPointGps.setVisibility(View.GONE);
            mIsShowGps = false;

            btAddPoint.setText(getString(R.string.config_add_gps));

            if (mConfigGpsPointFragmentListener != null) {
                mConfigGpsPointFragmentListener.onCreateView(this, getString(R.string.config_gps_point), NavigatorBaseFragment.NavigatorMenu.BACK);
            }
        } else {
            getLifecycleActivity().onBackPressed();
        }
    }

    /**
     * Rebuilds every row from mConfigGpsList. An entry with province A and city B gets the title
     * "A B" and keeps its location id for deletion.
     */
    private void setConfigGpsAlarmList() {
        mMenuListDataList.clear();

        if (mConfigGpsList != null && mConfigGpsList.size() > 0) {
            for (ConfigGpsInfo configGpsInfo : mConfigGpsList) {
                mMenuListData = new MenuListView.MenuListData();
                mMenuListData.mTitle = configGpsInfo.getMProvince() + " " + configGpsInfo.getMCity();
                mMenuListData.mLocId = configGpsInfo.getMLocId();

                mMenuListDataList.add(mMenuListData);
            }
        }

        mMenuListView.initializeTextList(mMenuListDataList);

        // With no entries, the list shows a no-data message instead of rows.
        if (mMenuListDataList.size() <= 0) {
            mMenuListView.showNoResultTextView(getString(R.string.contents_alarm_nothing_data));
        }
    }

    /**
     * Resets the shared request to empty strings and 0.0 coordinates so that no field from an
     * earlier request is sent again.
     */
    private void setElement() {
        mConfigGpsInfo.setMUserId("");
        mConfigGpsInfo.setMLocId("");
        mConfigGpsInfo.setMLatituede(0.0d);
        mConfigGpsInfo.setMLongitude(0.0d);
        mConfigGpsInfo.setMAddress("");
        mConfigGpsInfo.setMLocTp("");
    }
}
