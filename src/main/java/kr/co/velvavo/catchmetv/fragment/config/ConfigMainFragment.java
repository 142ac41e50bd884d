/*
 * Builds the settings main screen and forwards each row tap to a host-supplied
 * ConfigMainFragmentListener. onCreateView inflates the layout, reads the logged-in user from
 * MyInfo, wires the rows and reports the title and a BACK button to the listener. For crew users,
 * showPDRequestStatus fetches the user's content requests in the background and sets the request
 * row's text, icon and click action from the first returned request. Tapping a completed request
 * calls refreshUserInfo, which re-runs auto login and hides the row. The version label compares
 * the installed version code with the newest version code held in the user config.
 */
package kr.co.velvavo.catchmetv.fragment.config;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.asynctask.userService.LoginRequestTask;
import kr.co.velvavo.catchmetv.common.CommonConst;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.join.MyInfo;
import kr.co.velvavo.catchmetv.data.join.UserInfo;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 설정>메인 Fragment
 */
public class ConfigMainFragment extends NavigatorFragment {
    /**
     * callback 리스너
     */
    private ConfigMainFragmentListener mConfigMainFragmentListener;
    // 요청 비디오 상태 View
    private ImageView mIvConfigPdRequest;
    // 요청 비디오 상태 TextView
    private TextView mTvConfigPdRequest;
    // 요청 비디오 LinearLayout
    private LinearLayout mLlConfigPdRequest;
    // 사용자 정보
    private UserInfo mUserInfo;
    // 프로필
    private LinearLayout mLlConfigProfile;
    // 알림센터
    private LinearLayout mLlConfigAlarm;
    // 데이터 사용량
    private LinearLayout mLlConfigSaveData;
    // GPS
    private LinearLayout mLlConfigGps;
    // 관심 컨텐츠
    private LinearLayout mLlConfigContents;
    // 정보
    private LinearLayout mLlConfigInformation;
    // 카테고리
    private LinearLayout mLlConfigCategory;
    // 공지사항
    private LinearLayout mLlConfigNotice;
    // 고객센터 >> 앱 정보
    private LinearLayout mLlConfigService;
    // version 정보
    private TextView mTvVersion;

    /**
     * 생성자
     */
    public ConfigMainFragment() {

    }

    /**
     * Wires the widgets before the listener is told about the fragment, so the host gets a fully
     * built screen along with its title.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_config_main, container, false);

        mUserInfo = new UserInfo();
        // Keeps a reference to whatever MyInfo holds as the logged-in user at view creation;
        // initializeWidget and showPDRequestStatus read MyInfo again rather than this field.
        mUserInfo = MyInfo.getInstance().getLoginUserInfo();
        initializeWidget(v);

        // The listener has to be set before the view is created, otherwise the title and the BACK
        // button are never reported to the host.
        if (mConfigMainFragmentListener != null) {
            mConfigMainFragmentListener.onCreateView(this, getString(R.string.config_title_main), NavigatorBaseFragment.NavigatorMenu.BACK);
        }

        return v;
    }

    /**
     * 위젯 초기화
     */
    private void initializeWidget(View v) {
        mLlConfigProfile = v.findViewById(R.id.ll_config_profile);
        // Every row click checks the listener at tap time, so a row tapped while no listener is
        // set does nothing rather than failing.
        mLlConfigProfile.setOnClickListener(view -> {
            if (mConfigMainFragmentListener != null) {
                mConfigMainFragmentListener.onConfigProfile();
            }
        });

        mLlConfigAlarm = v.findViewById(R.id.ll_config_alarm);
        mLlConfigAlarm.setOnClickListener(view -> {
            if (mConfigMainFragmentListener != null) {
                mConfigMainFragmentListener.onConfigAlarm();
            }
        });

        mLlConfigSaveData = v.findViewById(R.id.ll_config_save_data);
        mLlConfigSaveData.setOnClickListener(view -> {
            if (mConfigMainFragmentListener != null) {
                mConfigMainFragmentListener.onConfigSaveData();
            }
        });

        mLlConfigGps = v.findViewById(R.id.ll_config_gps);
        mLlConfigGps.setOnClickListener(view -> {
            if (mConfigMainFragmentListener != null) {
                mConfigMainFragmentListener.onConfigGps();
            }
        });

        mLlConfigContents = v.findViewById(R.id.ll_config_contents);
        mLlConfigContents.setOnClickListener(view -> {
            if (mConfigMainFragmentListener != null) {
                mConfigMainFragmentListener.onConfigContents();
            }
        });

        // The request row is made of a text label and an icon; which one is shown and what a tap
        // does depend on the fetched request status.
        mLlConfigPdRequest = v.findViewById(R.id.ll_config_pd_request);
        mTvConfigPdRequest = v.findViewById(R.id.tv_config_pd_request);
        mIvConfigPdRequest = v.findViewById(R.id.iv_config_pd_request);

        // 크루일 경우에만 보이게
        if (MyInfo.getInstance().getLoginUserInfo().getUserTypeID().equals(CommonConst.UserType.ctCrew.getValue())) {
            // Only a user whose type ID equals the crew type value triggers the network fetch;
            // every other user gets the row set to GONE and no request is sent.
            showPDRequestStatus();
        } else {
            mLlConfigPdRequest.setVisibility(View.GONE);
        }

        mLlConfigInformation = v.findViewById(R.id.ll_config_information);
        mLlConfigInformation.setOnClickListener(view -> {
            if (mConfigMainFragmentListener != null) {
                mConfigMainFragmentListener.onConfigInformation();
            }
        });

        mLlConfigCategory = v.findViewById(R.id.ll_config_category);
        mLlConfigCategory.setOnClickListener(view -> {
            if (mConfigMainFragmentListener != null) {
                mConfigMainFragmentListener.onConfigCategory();
            }
        });

        mLlConfigNotice = v.findViewById(R.id.ll_config_notice);
        mLlConfigNotice.setOnClickListener(view -> {
            if (mConfigMainFragmentListener != null) {
                mConfigMainFragmentListener.onConfigNotice();
            }
        });

        mLlConfigService = v.findViewById(R.id.ll_config_service);
        mLlConfigService.setOnClickListener(view -> {
            if (mConfigMainFragmentListener != null) {
                mConfigMainFragmentListener.onConfigService();
            }
        });

        mTvVersion = v.findViewById(R.id.tv_version);
        // getLifecycleActivity() is dereferenced directly here, so this runs only while the
        // fragment is attached to an activity, as it is during onCreateView.
        String packageName = getLifecycleActivity().getPackageName();

        try {
            // The version name is only used for display, while the numeric version code is what
            // gets compared with the configured newest version.
            String currentVersionName = getLifecycleActivity().getPackageManager().getPackageInfo(packageName, 0).versionName;
            int currentVersionCode = getLifecycleActivity().getPackageManager().getPackageInfo(packageName, 0).versionCode;

            // Example: installed code 12 and configured newest 13 gives 12 < 13, so the label
            // shows the outdated text and a tap passes the package name to showGooglePlayStore;
            // installed code 13 shows the current version name with no click action.
            if (currentVersionCode < MyInfo.getInstance().getUserConfigInfo().getAppNewVersion()) {
                mTvVersion.setText(getString(R.string.config_version_old));
                mTvVersion.setOnClickListener(view -> {
                    showGooglePlayStore(packageName);
                });
            } else {
                mTvVersion.setText(getString(R.string.config_version_new, currentVersionName));
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be looked up, the label shows the not-found text and gets
            // no click action.
            mTvVersion.setText(getString(R.string.config_version_not_found));
        }
    }

    /**
     * 요청 영상의 상태를 표시한다.
     */
    private void showPDRequestStatus() {
        String query = CommonFilePath.getInstance().getContentsRequestListURI();

        LinkedHashMap<String, String> bodyData = new LinkedHashMap<>();
        // Page 1 with a size of 9999 asks for all of the user's requests in one page, but only the
        // first returned request node is used below.
        bodyData.put("pg", "1");    // 페이지 번호
        bodyData.put("size", "9999");   // 조회 수
        bodyData.put("req_user_id", MyInfo.getInstance().getLoginUserInfo().getmUserID());
        // The requester ID comes from the logged-in user, so the list holds only this user's
        // requests of the given request type.
        bodyData.put("req_tp", "27");   // 요청 타입
        // The parameters are sent as an XML body whose root element is Request, in the order they
        // were inserted into the LinkedHashMap.
        String requestBodyXML = CommonRequest.getRequestBodyToXML("Request", bodyData);
        HttpRequestTask requestTask = new HttpRequestTask(query, requestBodyXML, (statusError, statusString, result, byPassData) -> {
            try {
                // Any failure while parsing the response or reading its fields, including a null
                // status, is caught below and shown as the request-error dialog.
                NodeList nodeList = CommonXmlLib.getXmlRootNodeFromString(result).getElementsByTagName("request");

                // -1 marks a status code that none of the four cases below match.
                int reqStatus = -1;

                // 요청 영상이 있는 경우
                if (nodeList.getLength() > 0) {
                    // Only the first request element decides the row state, however many requests
                    // come back.
                    Node requestNode = nodeList.item(0);
                    String requestStatus = CommonXmlLib.getElementsTextContentByString(requestNode, "req_status");
                    String requestStatusNM = CommonXmlLib.getElementsTextContentByString(requestNode, "req_status_nm");

                    // The codes map to 0 for "01", 1 for "03", 2 for "04" and 3 for "05"; any
                    // other code leaves reqStatus at -1.
                    switch (requestStatus) {
                        case "01":
                            reqStatus = 0;
                            break;

                        case "03":
                            reqStatus = 1;
                            break;

                        case "04":
                            reqStatus = 2;
                            break;

                        case "05":
                            reqStatus = 3;
                            break;
                    }

                    // In-progress requests return before any click listener is attached, so
                    // tapping the row then does nothing.
                    if (reqStatus == 0) {
                        mTvConfigPdRequest.setText(getString(R.string.config_request_ing));

                        return;
                    } else if (reqStatus == 1 || reqStatus == 2 || reqStatus == 3) {
                        // Statuses 1 to 3 all show the same completed text, and a tap refreshes
                        // the login info instead of opening the request screen; the return skips
                        // the generic listener below.
                        mTvConfigPdRequest.setText(getString(R.string.config_request_complete));
                        mLlConfigPdRequest.setOnClickListener(view -> {
                            refreshUserInfo();
                        });

                        return;
                    } else {
                        // For an unmatched code the server-supplied status name is shown, and
                        // control falls through so a tap opens the request screen.
                        mTvConfigPdRequest.setText(requestStatusNM);
                    }

                } else {
                    // 요청 영상이 없을 경우
                    mTvConfigPdRequest.setVisibility(View.GONE);
                    // With no request on record, the text is hidden and the icon is shown in its
                    // place.
                    mIvConfigPdRequest.setVisibility(View.VISIBLE);
                }

                // Reached only for an unmatched status or an empty list, where a tap forwards to
                // the request screen.
                mLlConfigPdRequest.setOnClickListener(view -> {
                    if (mConfigMainFragmentListener != null) {
                        mConfigMainFragmentListener.onConfigPdRequest();
                    }
                });


            } catch (Exception e) {
                // The dialog is shown only if the fragment is still attached, since the response
                // can arrive after the user has left the screen.
                if (getLifecycleActivity() != null) {
                    new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_pd_request)).showMessage();
                }
            }
        });
        // Runs on the shared thread pool, so this request does not wait behind other tasks on
        // AsyncTask's serial executor.
        requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 현재 로그인 정보 새로고침하는 함수..
     */
    private void refreshUserInfo() {
        // Re-runs the auto-login flow so that MyInfo picks up the user's updated state after a
        // request has been completed.
        MyInfo.getInstance().procAutoLogin(getLifecycleActivity(), new LoginRequestTask.LoginRequestTaskListener() {
            @Override
            public void onError(String errorCode) {
                // A failed refresh only shows an error dialog and leaves the request row visible,
                // so the user can tap it again.
                if (getLifecycleActivity() != null) {
                    new CommonMessageDialog(getLifecycleActivity(), getString(R.string.error_refresh_user_info)).showMessage();
                }
            }

            @Override
            public void onComplete(boolean isProcess) {
                // onComplete shows the done dialog whatever isProcess is; the dialog is skipped if
                // the fragment has been detached.
                if (getLifecycleActivity() != null) {
                    new CommonMessageDialog(getLifecycleActivity(), getString(R.string.complete_refresh_user_info)).showMessage();
                }

                // The row is hidden after every completed refresh, whether or not a dialog could
                // be shown.
                mLlConfigPdRequest.setVisibility(View.GONE);
            }

            @Override
            public void onSignup(UserInfo.LoginType loginType, LoginRequestTask.SNSUserInfo snsUserInfo) {
            }

            @Override
            public void onRestoreAccount(String loginID, UserInfo.LoginType loginType) {

            }
        });
    }

    /**
     * callback 리스너 초기화
     *
     * @param configMainFragmentListener callback
     */
    public void setConfigMainFragmentListener(ConfigMainFragmentListener configMainFragmentListener) {
        // Must be called before the fragment's view is created for the title callback in
        // onCreateView to reach the host.
        mConfigMainFragmentListener = configMainFragmentListener;
    }

    @Override
    public void onNavigatorBackButtonPressed() {
        // The navigator's back button behaves like the system back button of the hosting activity.
        getLifecycleActivity().onBackPressed();
    }

    /**
     * callback 메소드
     */
    public interface ConfigMainFragmentListener {
        /**
         * view 생성
         *
         * @param fragment fragment
         * @param title    타이틀
         * @param buttons  좌측, 우측 버튼 종류
         */
        void onCreateView(NavigatorFragment fragment, String title, NavigatorBaseFragment.NavigatorMenu... buttons);

        /**
         * 설정>계정관리 fragment 이동
         */
        void onConfigProfile();

        /**
         * 설정>알림 fragment 이동
         */
        void onConfigAlarm();

        /**
         * 설정>데이터 사용량 fragment 이동
         */
        void onConfigSaveData();

        /**
         * 설정>GPS fragment 이동
         */
        void onConfigGps();

        /**
         * 설정>관심컨텐츠 fragment 이동
         */
        void onConfigContents();

        /**
         * 설정>정보 fragment 이동
         */
        void onConfigInformation();

        /**
         * 설정>PD 요청 fragment 이동
         */
        void onConfigPdRequest();

        /**
         * 설정>카테고리 fragment 이동
         */
        void onConfigCategory();

        /**
         * 설정>공지사항 fragment 이동
         */
        void onConfigNotice();

        /**
         * 설정>고객센터 fragment 이동
         */
        void onConfigService();
    }
}
