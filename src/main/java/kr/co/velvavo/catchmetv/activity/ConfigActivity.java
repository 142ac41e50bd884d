/*
 * Runs the settings screens as fragments that take turns in one container, under a shared
 * navigator bar whose buttons always act on the current screen. onCreate has to run in order:
 * reset the request and join objects, inflate the layout, create every listener, then create every
 * fragment and hand it its listener, and only then pick the start screen from the intent extras.
 * Each fragment reports itself through its listener's onCreateView. That sets mDisplayFragment,
 * the screen the navigator buttons and the back key act on, and swaps the bar's title and menus.
 * mIsSingleConfigMode marks launches that opened one screen directly. In that mode onBackPressed
 * finishes the activity instead of going back to the settings main screen.
 */
package kr.co.velvavo.catchmetv.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonLibBitmap;
import kr.co.velvavo.catchmetv.common.CommonLibGPS;
import kr.co.velvavo.catchmetv.data.config.InquiryListInfo;
import kr.co.velvavo.catchmetv.data.config.NoticeListInfo;
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo;
import kr.co.velvavo.catchmetv.data.join.JoinInfo;
import kr.co.velvavo.catchmetv.data.join.RecommandCategoryInfo;
import kr.co.velvavo.catchmetv.data.media.MediaFileInfo;
import kr.co.velvavo.catchmetv.fragment.account.JoinUserCategoryFragment;
import kr.co.velvavo.catchmetv.fragment.authentication.AuthenticationFragment;
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigAlarmBanFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigAlarmFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigContentsDeleteFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigContentsFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigContentsHistoryFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigGpsAlarmFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigGpsFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigGpsPointFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigMainFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigNoticeListFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigNoticeSelectFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigPdRequestFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigProfileChangePwFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigProfileFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigProfileLeaveFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigProfileLoginSettingFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigSaveDataFragment;
import kr.co.velvavo.catchmetv.fragment.config.ConfigServiceFragment;
import kr.co.velvavo.catchmetv.fragment.config.inquiry.ConfigInquiryDetailFragment;
import kr.co.velvavo.catchmetv.fragment.config.inquiry.ConfigInquiryListFragment;
import kr.co.velvavo.catchmetv.fragment.config.inquiry.ConfigInquirySendFragment;
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment;
import kr.co.velvavo.catchmetv.listener.TermsType;
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog;
import kr.co.velvavo.catchmetv.request.UserInfoRequest;

/**
 * Keeps one instance of every settings fragment for the life of the activity and reuses it on each
 * visit. Because of that, state set on a fragment object through direct calls (setUserInfo,
 * setMarker, setNoticeDetail) stays with that object between visits.
 */
public class ConfigActivity extends BaseActivity {

    /**
     * Created and cleared in onCreate. The authentication flow builds its own separate
     * UserInfoRequest rather than using this one.
     */
    private UserInfoRequest mUserInfoRequest;

    /**
     * Holds the pending profile edits. The authentication result and the "no profile image" choice
     * write into it, and the authentication flow passes it to the profile fragment through
     * setUserInfo.
     */
    private JoinInfo mJoinInfo;

    /**
     * Decoded gallery image shown in the profile screen. It is set to null when the user goes back
     * to the default image.
     */
    private Bitmap mProfilePhotoBitmap;

    // 단일 설정 화면 모드 여부 - 인텐트로 특정 설정 화면만 열었을 경우 true
    private boolean mIsSingleConfigMode = false;

    /**
     * Each screen fragment is paired with the listener it calls back into. The listeners are built
     * in setEventListener and the fragments in initializeWidget, which attaches them, so both
     * methods must run before any fragment is shown.
     */
    private ConfigMainFragment mConfigMainFragment;
    private ConfigMainFragment.ConfigMainFragmentListener mConfigMainFragmentListener;
    private ConfigProfileFragment mConfigProfileFragment;
    private ConfigProfileFragment.ConfigProfileFragmentListener mConfigProfileFragmentListener;
    private AuthenticationFragment mAuthenticationFragment;
    private AuthenticationFragment.AuthenticationFragmentListener mAuthenticationFragmentListener;
    private ConfigProfileChangePwFragment mConfigProfileChangePwFragment;
    private ConfigProfileChangePwFragment.ConfigProfileChangePwFragmentListener mConfigProfileChangePwFragmentListener;
    private ConfigProfileLoginSettingFragment mConfigProfileLoginSettingFragment;
    private ConfigProfileLoginSettingFragment.ConfigProfileLoginSettingFragmentListener mConfigProfileLoginSettingFragmentListener;
    private ConfigProfileLeaveFragment mConfigProfileLeaveFragment;
    private ConfigProfileLeaveFragment.ConfigProfileLeaveFragmentListener mConfigProfileLeaveFragmentListener;
    private ConfigAlarmFragment mConfigAlarmFragment;
    private ConfigAlarmFragment.ConfigAlarmFragmentListener mConfigAlarmFragmentListener;
    private ConfigAlarmBanFragment mConfigAlarmBanFragment;
    private ConfigAlarmBanFragment.ConfigAlarmBanFragmentListener mConfigAlarmBanFragmentListener;
    private ConfigSaveDataFragment mConfigSaveDataFragment;
    private ConfigSaveDataFragment.ConfigSaveDataFragmentListener mConfigSaveDataFragmentListener;
    private ConfigGpsFragment mConfigGpsFragment;
    private ConfigGpsFragment.ConfigGpsFragmentListener mConfigGpsFragmentListener;
    private ConfigGpsAlarmFragment mConfigGpsAlarmFragment;
    private ConfigGpsAlarmFragment.ConfigGpsAlarmFragmentListener mConfigGpsAlarmFragmentListener;
    private ConfigGpsPointFragment mConfigGpsPointFragment;
    private ConfigGpsPointFragment.ConfigGpsPointFragmentListener mConfigGpsPointFragmentListener;
    private ConfigContentsFragment mConfigContentsFragment;
    private ConfigContentsFragment.ConfigContentsFragmentListener mConfigContentsFragmentListener;
    private ConfigContentsDeleteFragment mConfigContentsDeleteFragment;
    private ConfigContentsDeleteFragment.ConfigContentsDeleteFragmentListener mConfigContentsDeleteFragmentListener;
    private ConfigContentsHistoryFragment mConfigContentsHistoryFragment;
    private ConfigContentsHistoryFragment.ConfigContentsHistoryFragmentListener mConfigContentsHistoryFragmentListener;
    private ConfigPdRequestFragment mConfigPdRequestFragment;
    private ConfigPdRequestFragment.ConfigPdRequestFragmentListener mConfigPdRequestFragmentListener;
    private ConfigInquirySendFragment mConfigInquirySendFragment;
    private ConfigInquirySendFragment.ConfigInquirySendFragmentListener mConfigInquirySendFragmentListener;
    private ConfigInquiryListFragment mConfigInquiryListFragment;
    private ConfigInquiryListFragment.ConfigInquiryListFragmentListener mConfigInquiryListFragmentListener;
    private ConfigInquiryDetailFragment mConfigInquiryDetailFragment;
    private ConfigInquiryDetailFragment.ConfigInquiryDetailFragmentListener mConfigInquiryDetailFragmentListener;
    private ConfigNoticeListFragment mConfigNoticeListFragment;
    private ConfigNoticeListFragment.ConfigNoticeListFragmentListener mConfigNoticeListFragmentListener;
    private ConfigNoticeSelectFragment mConfigNoticeSelectFragment;
    private ConfigNoticeSelectFragment.ConfigNoticeSelectFragmentListener mConfigNoticeSelectFragmentListener;
    private ConfigServiceFragment mConfigServiceFragment;
    private ConfigServiceFragment.ConfigServiceFragmentListener mConfigServiceFragmentListener;
    private JoinUserCategoryFragment mJoinUserCategoryFragment;
    private JoinUserCategoryFragment.JoinUserCategoryFragmenttListener mJoinUserCategoryFragmenttListener;
    /**
     * The screen that most recently called its listener's onCreateView. The navigator button
     * lambdas read it when a button is clicked, not when they are registered, so it must be set
     * before the first click. It is cleared only by the category screen's onFinish.
     */
    private NavigatorFragment mDisplayFragment;
    /**
     * Taken from the layout in setEventListener. It exists only after setContentView has inflated
     * activity_config.
     */
    private NavigatorBaseFragment mNavigatorFragment;

    /**
     * Order matters here. setElement writes into mUserInfoRequest and mJoinInfo, so both must be
     * created first. setEventListener looks up the navigator inside the inflated layout, so it
     * must come after setContentView. initializeWidget passes the listeners to the fragments, so
     * it must come after setEventListener. setDefaultFragment replaces the main screen that
     * initializeWidget put into the container.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMIsChseckAccount(true);
        // 서버 통신 객체 선언
        mUserInfoRequest = new UserInfoRequest();

        // 가입(수정) 정보 저장 객체 선언
        mJoinInfo = new JoinInfo();

        // 멤버변수 초기화하는 메소드
        setElement();

        // 애니메이션 설정
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        // 화면 구성
        setContentView(R.layout.activity_config);

        // 이벤트 리스너 적용
        setEventListener();

        // 위젯 초기화
        initializeWidget();

        // 기본 화면 설정
        setDefaultFragment();
    }

    /**
     * The extras are checked in a fixed order, and only the first one that is true takes effect.
     * If none is set, the main screen placed by initializeWidget stays. Each direct screen is
     * added to the back stack on top of that main screen, and mIsSingleConfigMode is set first so
     * the back key finishes the activity instead of revealing the main screen.
     */
    private void setDefaultFragment() {

        Intent intent = getIntent();

        // Every extra defaults to false, so a plain launch with no extras falls through all the
        // branches.
        if(intent.getBooleanExtra("IS_SHOW_CONFIG_PROFILE", false)) {

            mIsSingleConfigMode = true;

            replaceFragment(mConfigProfileFragment,true);

        } else if(intent.getBooleanExtra("IS_SHOW_CONFIG_NOTICE", false)) {

            mIsSingleConfigMode = true;

            showNoticeFragment();
        }else if(intent.getBooleanExtra("IS_SHOW_CONFIG_GPS", false)) {

            mIsSingleConfigMode = true;

            // Opens the GPS point screen directly. In single mode, onBackPressed finishes the
            // activity while this screen's view is visible.
            replaceFragment(mConfigGpsPointFragment,true);
        }else if(intent.getBooleanExtra("IS_SHOW_CONFIG_INQUIRY ", false)) {

            mIsSingleConfigMode = true;

            // This key includes a trailing space. onBackPressed tests the same spelling, so the
            // key must be changed in both places and in whatever code puts the extra.
            replaceFragment(mConfigInquiryListFragment,true);

            // The list request is posted to the main looper, so it runs after the current call
            // returns and behind the transaction that commit() has just queued, rather than during
            // setup. The true argument is the same one used whenever the inquiry list is opened
            // fresh.
            new Handler(Looper.getMainLooper()).post(() -> mConfigInquiryListFragment.requestInquiryList(true));
        }
    }

    /**
     * Creates listeners only; no fragment exists yet. It must run after setContentView because the
     * navigator is found by id inside the inflated layout.
     */
    private void setEventListener() {

        // findFragmentById returns null if the layout has no fragment with this id, and every
        // registration below would then throw.
        mNavigatorFragment = (NavigatorBaseFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_navigator);

        // 이벤트 리스너 적용 - 뒤로 가기 버튼 클릭시
        mNavigatorFragment.setOnBackButtonClickListener(view -> mDisplayFragment.onNavigatorBackButtonPressed());

        // 이벤트 리스너 적용 - 완료 버튼 클릭시
        mNavigatorFragment.setOnCompleteButtonClickListener(view -> mDisplayFragment.onNavigatorCompleteButtonPressed());

        // 이벤트 리스너 적용 - 환경설정 버튼 클릭시
        mNavigatorFragment.setOnConfigButtonClickListener(view -> mDisplayFragment.onNavigatorConfigButtonPressed());

        // 이벤트 리스너 적용 - 전송 버튼 클릭시
        mNavigatorFragment.setOnSendButtonClickListener(view -> mDisplayFragment.onNavigatorSendButtonPressed());

        // 이벤트 리스너 적용 - 추가 버튼 클릭시
        mNavigatorFragment.setOnAddButtonClickListener(view -> mDisplayFragment.onNavigatorAddButtonPressed());

        // As with the other buttons, the more-menu click goes to whichever screen is in
        // mDisplayFragment at the moment of the click.
        mNavigatorFragment.setOnMoreMenuButtonClickListener(view -> mDisplayFragment.onNavigatorMoreMenuButtonPressed());

        // 환경설정 메인 리스너
        mConfigMainFragmentListener = new ConfigMainFragment.ConfigMainFragmentListener() {
            @Override
            public void onConfigProfile() {
                replaceFragment(mConfigProfileFragment, true);
            }

            // Each screen calls this once its view is created. It makes that screen the target of
            // the navigator buttons and the back key, and replaces the bar contents with the
            // screen's title and menus.
            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {

                // Set before the menus change, so the buttons shown below already act on the new
                // screen.
                mDisplayFragment = displayFragment;

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

                // hideMenu runs before showMenu so that menus left over from the previous screen
                // are cleared, and only the menus this screen passed remain visible.
                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);
            }

            @Override
            public void onConfigAlarm() {
                replaceFragment(mConfigAlarmFragment, true);
            }

            @Override
            public void onConfigSaveData() {
                replaceFragment(mConfigSaveDataFragment, true);
            }

            @Override
            public void onConfigGps() {
                replaceFragment(mConfigGpsFragment, true);
            }

            @Override
            public void onConfigContents() {
                replaceFragment(mConfigContentsFragment, true);
            }

            @Override
            public void onConfigPdRequest() {
                replaceFragment(mConfigPdRequestFragment, true);
            }

            @Override
            public void onConfigInformation() {
                replaceFragment(mConfigInquirySendFragment, true);
            }

            @Override
            public void onConfigCategory() {
                // Added to the back stack, so system back returns to the main screen.
                replaceFragment(mJoinUserCategoryFragment, true);
                // categoryUpdate and hideInfo2 are posted rather than called directly, so they run
                // after the transaction queued by replaceFragment.
                new Handler(Looper.getMainLooper()).post(() -> {
                    mJoinUserCategoryFragment.categoryUpdate(true);
                    mJoinUserCategoryFragment.hideInfo2();
                });
            }

            @Override
            public void onConfigNotice() {
                showNoticeFragment();
            }

            @Override
            public void onConfigService() {
                replaceFragment(mConfigServiceFragment, true);
            }
        };

        // 환경설정 - 프로필 리스너
        mConfigProfileFragmentListener = new ConfigProfileFragment.ConfigProfileFragmentListener() {
            // With chkUserImg true, opens the gallery and crops into the same fixed file that
            // onActivityResult later reads and deletes. With false, it resets to the default image
            // by emptying mNewUserImg and dropping the bitmap.
            @Override
            public void onSelectUserProfileIamge(boolean chkUserImg) {

                // The crop target comes from getGalleryCropImageFile, which gives the same path on
                // every call, so the result handler finds the image without it being passed back.
                if (chkUserImg) {
                    //갤러리에서 이미지 선택 함수 호출
                    showGallery(2,1, 1,
                            Uri.fromFile(getGalleryCropImageFile()),
                            Bitmap.CompressFormat.JPEG.toString()
                    );
                } else {
                    // 프로필 이미지 비트맵 조작 객체 변수 초기화(기본 이미지 표시)
                    mJoinInfo.mNewUserImg = "";

                    // 프로필 이미지 비트맵 리소스 해제
                    mProfilePhotoBitmap = null;
                }
            }

            @Override
            public void onUserPhoneCheck() {
                replaceFragment(mAuthenticationFragment, true);
            }

            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {

                mDisplayFragment = displayFragment;

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);
            }

            @Override
            public void onUserChangePw() {
                replaceFragment(mConfigProfileChangePwFragment, true);
            }

            @Override
            public void onUserLoginSetting() {
                replaceFragment(mConfigProfileLoginSettingFragment, true);
            }
        };

        // 환경설정 - 본인 인증 리스너
        mAuthenticationFragmentListener = certificationInfo -> {

            // Checks whether the verified identity is already registered before accepting it. Name
            // and digits-only phone number are sent to the user-id-check URL on the thread pool
            // executor, and the callback then chooses between accepting the identity and rejecting
            // it as a duplicate.
            String serverURL = CommonFilePath.getInstance().getUserIdCheckURI();

            UserInfoRequest userInfoRequest = new UserInfoRequest();

            userInfoRequest.mUserNm = certificationInfo.getName();
            // Removes every dash and then trims surrounding whitespace. For example,
            // "010-1234-5678" becomes "01012345678".
            userInfoRequest.mUserPhone = certificationInfo.getPhoneNo().replaceAll("-", "").trim();

            String uid = userInfoRequest.getListRequestBodyToXML("User");

            // 인증된 사용자 정보의 중복 여부 확인 ("FAIL" 응답이면 사용 가능)
            new HttpRequestTask(serverURL, uid, (isError, isSuccess, retmsg, byPassData) -> {

                // The comparison ignores case, so "FAIL" and "fail" both mean no existing account
                // matched and the identity can be used. Any other reply is treated as a duplicate.
                if(retmsg.equalsIgnoreCase("FAIL"))
                {
                    // Copies the verified name, gender, phone and birthday into the pending edits.
                    // The phone is stored as given, with any dashes, unlike the value that was
                    // sent.
                    mJoinInfo.mNewNm = certificationInfo.getName();
                    mJoinInfo.mNewSex = certificationInfo.getGender();
                    mJoinInfo.mNewPhone = certificationInfo.getPhoneNo();
                    mJoinInfo.mNewBirth = certificationInfo.getBirthDay();
                    // Marks the pending edits as verified.
                    mJoinInfo.mIsCertification = true;

                    // Removes the authentication screen from the back stack. It was added with
                    // back stack enabled by onUserPhoneCheck, so the profile screen comes back.
                    popFragment();

                    // Posted so setUserInfo runs after the pop has been queued and the profile
                    // fragment is being restored, instead of before the transaction.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        mConfigProfileFragment.setUserInfo(mJoinInfo);
                    });

                    new CommonMessageDialog(ConfigActivity.this, getString(R.string.account_complete_certification)).showMessage();
                }
                else
                {
                    // Shows the duplicate message and then leaves the authentication screen.
                    // mJoinInfo stays unchanged in this branch.
                    new CommonMessageDialog(ConfigActivity.this, getString(R.string.account_duplicated_certification)).showMessage();
                    popFragment();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        };

        // 환경설정 - 비밀번호 변경 리스너
        mConfigProfileChangePwFragmentListener = (displayFragment, title, menus) -> {

            // Same navigator handover as every other screen: make this the current screen, set the
            // title, and show only its menus.
            mDisplayFragment = displayFragment;

            mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

            mNavigatorFragment.hideMenu();

            mNavigatorFragment.showMenu(menus);
        };

        // 환경설정 - 로그인 세팅 리스너
        mConfigProfileLoginSettingFragmentListener = new ConfigProfileLoginSettingFragment.ConfigProfileLoginSettingFragmentListener() {

            // Starts the logo screen and then finishes this activity, so back from the logo screen
            // does not come back to settings.
            @Override
            public void onlogOut() {
                showLogoActivity();
                finish();
            }

            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {

                mDisplayFragment = displayFragment;

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);
            }

            @Override
            public void onUserLeave() {
                replaceFragment(mConfigProfileLeaveFragment, true);
            }
        };

        // 환경설정 - 회원 탈퇴 리스너
        mConfigProfileLeaveFragmentListener = new ConfigProfileLeaveFragment.ConfigProfileLeaveFragmentListener() {
            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {

                mDisplayFragment = displayFragment;

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);
            }

            // Runs after a successful account removal. It leaves settings the same way as logout.
            @Override
            public void onUserLeaveSuccess() {
                showLogoActivity();
                finish();
            }
        };

        // 환경설정 - 알림 설정 리스너
        mConfigAlarmFragmentListener = new ConfigAlarmFragment.ConfigAlarmFragmentListener() {

            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {

                mDisplayFragment = displayFragment;

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);
            }

            @Override
            public void onConfigAlarmBan() {
                replaceFragment(mConfigAlarmBanFragment, true);
            }
        };

        // 환경설정 - 차단 설정 리스너
        mConfigAlarmBanFragmentListener = (displayFragment, title, menus) -> {

            mDisplayFragment = displayFragment;

            mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

            mNavigatorFragment.hideMenu();

            mNavigatorFragment.showMenu(menus);
        };

        // 환경설정 - 데이터 설정 리스너
        mConfigSaveDataFragmentListener = (displayFragment, title, menus) -> {

            mDisplayFragment = displayFragment;

            mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

            mNavigatorFragment.hideMenu();

            mNavigatorFragment.showMenu(menus);
        };

        // 환경설정 - GPS 설정 리스너
        mConfigGpsFragmentListener = new ConfigGpsFragment.ConfigGpsFragmentListener() {
            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {

                mDisplayFragment = displayFragment;

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);
            }

            @Override
            public void onConfigGpsAlarm() {
                replaceFragment(mConfigGpsAlarmFragment, true);
            }

            @Override
            public void onConfigGpsPoint() {
                replaceFragment(mConfigGpsPointFragment, true);
            }
        };

        // 환경설정 - GPS 알림 설정 리스너
        mConfigGpsAlarmFragmentListener = new ConfigGpsAlarmFragment.ConfigGpsAlarmFragmentListener() {
            // Unlike most screens, this one also hides the navigator search view and sets the
            // title last. That way a search view left open by an earlier GPS screen does not stay
            // visible.
            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {

                mDisplayFragment = displayFragment;

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);

                // The search view is hidden here and set up again only in onChangeButtonComplete.
                mNavigatorFragment.hideSearchView();

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);
            }

            // Replaces the menus and installs an address search handler. Typed text is geocoded
            // through CommonLibGPS, while an address picked from suggestions already carries its
            // point and goes straight to the map.
            @Override
            public void onChangeButtonComplete(NavigatorBaseFragment.NavigatorMenu... menus) {

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);

                // A new handler replaces whatever search listener the navigator held before. Each
                // GPS screen installs its own, so the marker lands on the screen that installed it
                // last.
                mNavigatorFragment.setOnSearchButtonClickListener(new NavigatorBaseFragment.OnSearchButtonClickListener() {
                    @Override
                    public void onSearchButtonClick(String address) {
                        LatLng point = CommonLibGPS.getLatLngFromAddress(ConfigActivity.this, address);

                        // A point with both coordinates exactly 0.0 is treated as a failed lookup
                        // and shows the not-found message. Any other point, including one with
                        // just one coordinate at zero, gets a marker.
                        if (point.latitude == 0.0d && point.longitude == 0.0d) {

                            new CommonMessageDialog(ConfigActivity.this, getString(R.string.error_not_found_address)).showMessage();

                        } else {
                            mConfigGpsAlarmFragment.setMarker(point);
                        }
                    }

                    @Override
                    public void onAddressSearchButtonClick(String address, LatLng point) {
                        mConfigGpsAlarmFragment.setMarker(point);
                    }
                }, NavigatorBaseFragment.SearchType.ADDRESS);
            }
        };

        // 환경설정 - GPS 포인트 설정 리스너
        mConfigGpsPointFragmentListener = new ConfigGpsPointFragment.ConfigGpsPointFragmentListener() {
            // Mirrors the GPS alarm screen's navigator handling, but puts markers on the point
            // screen instead.
            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {

                mDisplayFragment = displayFragment;

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);

                mNavigatorFragment.hideSearchView();

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);
            }

            // Same address search flow as the alarm screen. Geocoded or picked points are placed
            // on the GPS point map.
            @Override
            public void onChangeButtonComplete(NavigatorBaseFragment.NavigatorMenu... menus) {

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);

                // Installing this handler replaces the one installed by the alarm screen.
                mNavigatorFragment.setOnSearchButtonClickListener(new NavigatorBaseFragment.OnSearchButtonClickListener() {
                    @Override
                    public void onSearchButtonClick(String address) {
                        LatLng point = CommonLibGPS.getLatLngFromAddress(ConfigActivity.this, address);

                        if (point.latitude == 0.0d && point.longitude == 0.0d) {

                            new CommonMessageDialog(ConfigActivity.this, getString(R.string.error_not_found_address)).showMessage();

                        } else {
                            mConfigGpsPointFragment.setMarker(point);
                        }
                    }

                    @Override
                    public void onAddressSearchButtonClick(String address, LatLng point) {
                        mConfigGpsPointFragment.setMarker(point);
                    }
                }, NavigatorBaseFragment.SearchType.ADDRESS);
            }
        };

        // 환경설정 - 컨텐츠 설정 리스너
        mConfigContentsFragmentListener = new ConfigContentsFragment.ConfigContentsFragmentListener() {
            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {

                mDisplayFragment = displayFragment;

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);
            }

            @Override
            public void onConfigContentsDelete() {
                replaceFragment(mConfigContentsDeleteFragment, true);
            }
            @Override
            public void onConfigContentsHistory() {
                replaceFragment(mConfigContentsHistoryFragment, true);
            }
        };

        // 환경설정 - 컨텐츠 삭제 리스너
        mConfigContentsDeleteFragmentListener = new ConfigContentsDeleteFragment.ConfigContentsDeleteFragmentListener() {
            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {

                mDisplayFragment = displayFragment;

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);

            }

            // A tap on a content item leaves settings for the main activity. It uses the same
            // arguments as the history screen.
            @Override
            public void onClickItem(ContentsListInfo contentsListInfo) {
                // showMainActivityForContents gets the same fixed 0l and false values from both
                // content screens. Only the item differs.
                showMainActivityForContents(contentsListInfo, 0l, false);
            }
        };
        // 환경설정 - 컨텐츠 히스토리 리스너
        mConfigContentsHistoryFragmentListener = new ConfigContentsHistoryFragment.ConfigContentsHistoryFragmentListener() {
            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {

                mDisplayFragment = displayFragment;

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);
            }

            @Override
            public void onClickItem(ContentsListInfo contentsListInfo) {
                showMainActivityForContents(contentsListInfo, 0l, false);
            }
        };

        // 환경설정 - PD 요청 리스너
        mConfigPdRequestFragmentListener = (displayFragment, title, menus) -> {

            mDisplayFragment = displayFragment;

            mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

            mNavigatorFragment.hideMenu();

            mNavigatorFragment.showMenu(menus);
        };

        // 환경설정 - 문의 리스너
        mConfigInquirySendFragmentListener = new ConfigInquirySendFragment.ConfigInquirySendFragmentListener() {
            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {

                mDisplayFragment = displayFragment;

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);
            }

            // Switches from the send form to the user's inquiry list and asks the list to load.
            @Override
            public void onMenuMyInquiryClick() {

                // Not added to the back stack. The list takes the form's place, so system back
                // does not return to the form through the back stack.
                replaceFragment(mConfigInquiryListFragment, false);

                // Posted so the request runs after the replace transaction queued just before.
                // true is the same argument used whenever the list is first shown.
                new Handler(Looper.getMainLooper()).post(() -> mConfigInquiryListFragment.requestInquiryList(true));
            }

            // Back from the inquiry form. In single mode it closes the activity. Otherwise it goes
            // through onBackPressed, which chooses between delegating to the current screen and
            // popping the back stack.
            @Override
            public void onBack() {

                // In single mode the form may be the only screen this launch has shown, so the
                // activity finishes instead of popping to the main screen.
                if(mIsSingleConfigMode) {
                    finish();
                } else {
                    onBackPressed();
                }
            }
        };

        // 환경설정 - 문의 리스트 리스너
        mConfigInquiryListFragmentListener = new ConfigInquiryListFragment.ConfigInquiryListFragmentListener() {
            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {

                mDisplayFragment = displayFragment;

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);
            }

            // Swaps the list back to the send form in place, without a back stack entry.
            @Override
            public void onMenuInquiryClick() {
                // The list and the form replace each other without back stack entries, so any
                // number of swaps leaves one entry: the one that opened the first of them from the
                // main screen.
                replaceFragment(mConfigInquirySendFragment, false);
            }

            @Override
            public void onItemClick(InquiryListInfo inquiryListInfo) {
                showInquiryDetail(inquiryListInfo);
            }

            // Fires when the list is scrolled to its last item. It asks for more with false, where
            // a fresh display passes true.
            @Override
            public void onScrollLastPosition() {

                // Posted to the main looper so the request runs after the scroll callback returns.
                new Handler(Looper.getMainLooper()).post(() -> mConfigInquiryListFragment.requestInquiryList(false));
            }

            // Back from the inquiry list. In single mode this screen was the launch target, so the
            // activity finishes. Otherwise the form takes its place again.
            @Override
            public void onBack() {

                if(mIsSingleConfigMode) {
                    finish();
                } else {
                    // The form replaces the list in place rather than popping, because switching
                    // from form to list added no back stack entry.
                    replaceFragment(mConfigInquirySendFragment, false);
                }
            }

        };

        // 환경설정 - 문의 리스트아이템 상세보기 리스너
        mConfigInquiryDetailFragmentListener = new ConfigInquiryDetailFragment.ConfigInquiryDetailFragmentListener() {
            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {

                mDisplayFragment = displayFragment;

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);
            }

            // Goes from an inquiry detail to the inquiry list in place, and reloads it with true
            // the same way the form does.
            @Override
            public void onMenuMyInquiryClick() {
                replaceFragment(mConfigInquiryListFragment, false);

                // new Handler() uses the looper of the calling thread. These callbacks arrive on
                // the main thread, so this matches the explicit main-looper posts elsewhere.
                new Handler().post(() -> mConfigInquiryListFragment.requestInquiryList(true));
            }
        };

        // 환경설정 - 공지사항 리스너
        mConfigNoticeListFragmentListener = new ConfigNoticeListFragment.ConfigNoticeListFragmentListener() {
            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {

                mDisplayFragment = displayFragment;

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);

            }

            // Shows the tapped notice. The select screen takes the list's place without a back
            // stack entry, and the notice is delivered once the transaction has run.
            @Override
            public void onItemClick(final NoticeListInfo noticeListInfo) {

                // No back stack entry is added. The select screen's onBack rebuilds the list
                // instead of popping.
                replaceFragment(mConfigNoticeSelectFragment, false);

                // The final parameter is captured by the lambda. The detail is set only after the
                // queued replace has executed.
                new Handler().post(() -> {
                    mConfigNoticeSelectFragment.setNoticeDetail(noticeListInfo);
                });
            }

            // Loads more notices when the list reaches its end. It calls the list directly on the
            // fragment, with false, without posting.
            @Override
            public void onScrollLastPosition() {
                mConfigNoticeListFragment.requestNoticeList(false);
            }
        };

        // 환경설정 - 공지사항 아이템 선택 리스너
        mConfigNoticeSelectFragmentListener = new ConfigNoticeSelectFragment.ConfigNoticeSelectFragmentListener() {
            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {

                mDisplayFragment = displayFragment;

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);
            }

            // Back from a notice detail. It brings back the list by replacing rather than popping,
            // so the list is reloaded from the start with true.
            @Override
            public void onBack() {

                // The list returns without a back stack entry, matching how onItemClick left it.
                // The entry that showNoticeFragment added still leads back to the main screen.
                replaceFragment(mConfigNoticeListFragment, false);

                new Handler().post(() -> mConfigNoticeListFragment.requestNoticeList(true));
            }
        };

        // 환경설정 이용약관 리스너
        mConfigServiceFragmentListener = new ConfigServiceFragment.ConfigServiceFragmentListener() {
            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {

                mDisplayFragment = displayFragment;

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);
            }

            // Hands the chosen terms type to showTermsActivity, which runs outside this activity's
            // fragment container.
            @Override
            public void onTerms(TermsType type) {
                showTermsActivity(type);
            }
        };

        // 회원가입 - 카테고리 리스너
        mJoinUserCategoryFragmenttListener = new JoinUserCategoryFragment.JoinUserCategoryFragmenttListener() {
            @Override
            public void onCreateView(NavigatorFragment displayFragment, String title, NavigatorBaseFragment.NavigatorMenu... menus) {
                mDisplayFragment = displayFragment;

                mNavigatorFragment.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, title);

                mNavigatorFragment.hideMenu();

                mNavigatorFragment.showMenu(menus);
            }

            // mDisplayFragment is cleared first, so onBackPressed's non-single branch matches none
            // of its screen checks and falls through to super.onBackPressed. That pops the back
            // stack instead of calling back into this fragment's own back handler.
            @Override
            public void onFinish() {
                mDisplayFragment = null;
                onBackPressed();
            }

            @Override
            public void onSaveButtonClick(LinkedHashMap<String, RecommandCategoryInfo> mJoinUserCategory) {
            }
        };
    }

    /**
     * Creates every screen once and attaches the matching listener built earlier in
     * setEventListener. Finally it places the main screen as the container's base content.
     */
    private void initializeWidget() {

        // 환경설정 메인
        mConfigMainFragment = new ConfigMainFragment();
        // Each setter receives a listener field that is already assigned. If this method ran
        // before setEventListener, every fragment would receive null.
        mConfigMainFragment.setConfigMainFragmentListener(mConfigMainFragmentListener);

        // 환경설정 - 프로필
        mConfigProfileFragment = new ConfigProfileFragment();
        mConfigProfileFragment.setConfigProfileFragmentListener(mConfigProfileFragmentListener);

        // 환경설정 - 비밀번호 변경
        mConfigProfileChangePwFragment = new ConfigProfileChangePwFragment();
        mConfigProfileChangePwFragment.setConfigProfileChangePwFragmentListener(mConfigProfileChangePwFragmentListener);

        // 환경설정 - 로그인 설정
        mConfigProfileLoginSettingFragment = new ConfigProfileLoginSettingFragment();
        mConfigProfileLoginSettingFragment.setConfigProfileLoginSettingFragmentListener(mConfigProfileLoginSettingFragmentListener);

        // 환경설정 - 회원탈퇴
        mConfigProfileLeaveFragment = new ConfigProfileLeaveFragment();
        mConfigProfileLeaveFragment.setConfigProfileLeaveFragmentListener(mConfigProfileLeaveFragmentListener);

        // 환경설정 - 알림 설정
        mConfigAlarmFragment = new ConfigAlarmFragment();
        mConfigAlarmFragment.setConfigAlarmFragmentListener(mConfigAlarmFragmentListener);

        // 환경설정 - 차단 설정
        mConfigAlarmBanFragment = new ConfigAlarmBanFragment();
        mConfigAlarmBanFragment.setConfigAlarmBanFragmentListener(mConfigAlarmBanFragmentListener);

        // 환경설정 - 데이터 설정
        mConfigSaveDataFragment = new ConfigSaveDataFragment();
        mConfigSaveDataFragment.setConfigSaveDataFragmentListener(mConfigSaveDataFragmentListener);

        // 환경설정 - GPS 설정
        mConfigGpsFragment = new ConfigGpsFragment();
        mConfigGpsFragment.setConfigGpsFragmentListener(mConfigGpsFragmentListener);

        // 환경설정 - GPS 알림 설정
        mConfigGpsAlarmFragment = new ConfigGpsAlarmFragment();
        mConfigGpsAlarmFragment.setConfigGpsAlarmFragmentListener(mConfigGpsAlarmFragmentListener);

        // 환경설정 - GPS 추가 설정
        mConfigGpsPointFragment = new ConfigGpsPointFragment();
        mConfigGpsPointFragment.setConfigGpsPointFragmentListener(mConfigGpsPointFragmentListener);

        // 환경설정 - 컨텐츠 설정
        mConfigContentsFragment = new ConfigContentsFragment();
        mConfigContentsFragment.setConfigContentsFragmentListenerListener(mConfigContentsFragmentListener);

        // 환경설정 - 컨텐츠 삭제
        mConfigContentsDeleteFragment = new ConfigContentsDeleteFragment();
        mConfigContentsDeleteFragment.setConfigContentsDeleteFragmentListener(mConfigContentsDeleteFragmentListener);

        // 환경설정 - 컨텐츠 내역
        mConfigContentsHistoryFragment = new ConfigContentsHistoryFragment();
        mConfigContentsHistoryFragment.setConfigContentsHistoryFragmentListener(mConfigContentsHistoryFragmentListener);

        // 환경설정 - PD요청
        mConfigPdRequestFragment = new ConfigPdRequestFragment();
        mConfigPdRequestFragment.setConfigPdRequestFragmentListener(mConfigPdRequestFragmentListener);

        // 환경설정 - 문의하기
        mConfigInquirySendFragment = new ConfigInquirySendFragment();
        mConfigInquirySendFragment.setConfigInquirySendFragmentListener(mConfigInquirySendFragmentListener);

        // 환경설정 - 문의 리스트
        mConfigInquiryListFragment = new ConfigInquiryListFragment();
        mConfigInquiryListFragment.setConfigInquiryListFragmentListener(mConfigInquiryListFragmentListener);

        // 환경설정 - 문의 리스트아이템 상세보기
        mConfigInquiryDetailFragment = new ConfigInquiryDetailFragment();
        mConfigInquiryDetailFragment.setConfigInquiryDetailFragmentListener(mConfigInquiryDetailFragmentListener);

        // 환경설정 - 공지사항
        mConfigNoticeListFragment = new ConfigNoticeListFragment();
        mConfigNoticeListFragment.setConfigNoticeListFragmentListener(mConfigNoticeListFragmentListener);

        // 환경설정 - 공지사항 아이템 선택
        mConfigNoticeSelectFragment = new ConfigNoticeSelectFragment();
        mConfigNoticeSelectFragment.setConfigNoticeSelectFragmentListener(mConfigNoticeSelectFragmentListener);

        // 환경설정 - 이용 약관
        mConfigServiceFragment = new ConfigServiceFragment();
        mConfigServiceFragment.setConfigServiceFragmentListener(mConfigServiceFragmentListener);

        // 환경설정 - 본인 인증
        mAuthenticationFragment = new AuthenticationFragment();
        mAuthenticationFragment.setAuthenticationFragmentListener(mAuthenticationFragmentListener);

        // 회원가입 - 카테고리 프래그먼트
        mJoinUserCategoryFragment = new JoinUserCategoryFragment();
        mJoinUserCategoryFragment.setJoinUserCategoryFragmenttListener(mJoinUserCategoryFragmenttListener);

        // Placed without a back stack entry, so the main screen is the bottom of the stack. Back
        // from it goes to the default activity back behavior.
        replaceFragment(mConfigMainFragment, false);
    }

    /**
     * Puts a screen into the settings container. With isAddToBackStack true, system back pops to
     * the previous screen. With false, the old screen is dropped, so back skips it.
     */
    private void replaceFragment(NavigatorFragment fragment, boolean isAddToBackStack) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // replace removes whatever fragment currently occupies fragment_config before adding the
        // new one.
        fragmentTransaction.replace(R.id.fragment_config, fragment);

        // A null back stack name makes the entry anonymous. popBackStack with no arguments removes
        // only the newest entry.
        if(isAddToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }

        // commit() runs the transaction on the main thread later, not right away. That is why
        // callers post any follow-up calls into the new fragment through a Handler.
        fragmentTransaction.commit();
    }

    /**
     * Pops the newest back stack entry, for example the authentication screen that
     * onUserPhoneCheck pushed. Like commit, the pop runs later on the main thread.
     */
    private void popFragment() {

        // If the back stack is empty, nothing is popped.
        getSupportFragmentManager().popBackStack();
    }


    /**
     * Handles only a successful result with request code 2, the gallery crop. It decodes the crop
     * file at about the width of the profile image view, gives the profile screen the bitmap and a
     * base64 form of it, and always deletes the temporary file afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //갤러리에서 이미지 선택 결과 처리
        if (resultCode == Activity.RESULT_OK) {

            // Other request codes, and cancelled results, are ignored and the temporary file is
            // left as it is.
            if (requestCode == 2) {

                // The URI is rebuilt from the fixed crop path instead of being read from data,
                // because the crop was written to that known file.
                Uri pickImageFileUri = Uri.fromFile(getGalleryCropImageFile());

                try {

                    String filePath;

                    // Uri.fromFile produces a "file" scheme URI, so the path comes straight from
                    // the URI here.
                    if (pickImageFileUri.getScheme().equals("file")) {

                        filePath = pickImageFileUri.getPath();

                    } else {

                        MediaFileInfo mediaFileInfo = new MediaFileInfo();

                        mediaFileInfo.setFileInfoFromPhoto(this, pickImageFileUri);

                        filePath = mediaFileInfo.getFilePath();
                    }
                    // Decodes in two passes so the full-size image is never loaded only to be
                    // shrunk.
                    BitmapFactory.Options options = new BitmapFactory.Options();

                    // In this first pass BitmapFactory fills only outWidth and outHeight and
                    // returns no bitmap.
                    options.inJustDecodeBounds = true;

                    BitmapFactory.decodeFile(filePath, options);

                    // Reset so the second decode produces real pixels.
                    options.inJustDecodeBounds = false;

                    // Integer division of the source width by the view width. For example, 3000 /
                    // 300 = 10, and BitmapFactory rounds 10 down to the power of two 8. A source
                    // narrower than the view gives 0, which the decoder treats as 1. A view width
                    // of 0 throws ArithmeticException, and the catch below handles it.
                    options.inSampleSize = options.outWidth / mConfigProfileFragment.getProfilePhotoImageWidth();

                    // Second pass with the sample size applied. The result is kept in
                    // mProfilePhotoBitmap for the profile screen.
                    mProfilePhotoBitmap = BitmapFactory.decodeFile(filePath, options);

                    // The profile fragment receives both the decoded bitmap and this base64 string
                    // produced by CommonLibBitmap from it.
                    String base64EncodedString = CommonLibBitmap.scaledEncodingBase64(mProfilePhotoBitmap, 400, 70);

                    mConfigProfileFragment.setProfilePhotoImage(mProfilePhotoBitmap, base64EncodedString);

                } catch (Exception e) {

                    // Any failure from decoding or encoding ends up here and shows the load-error
                    // message. The profile image is left unchanged.
                    new CommonMessageDialog(this, getString(R.string.error_load_image)).showMessage();

                } finally {

                    // Runs on both success and failure, so the next gallery pick does not find a
                    // leftover crop file.
                    new File(pickImageFileUri.getPath()).delete();
                }

            }
        }
    }

    /**
     * 갤러리에서 선택/크롭한 이미지 파일을 생성하여 리턴하는 메소드
     *
     * @return 갤러리에서 선택/크롭한 이미지 파일
     */
    private File getGalleryCropImageFile() {

        // Returns the same fixed path on every call, which is how showGallery and onActivityResult
        // agree on one file without passing it between them.
        File file;

        try {

            // The file sits directly under the external storage root under a fixed name. Only the
            // File object is created here; nothing is written to disk.
            file = new File(Environment.getExternalStorageDirectory(), "gallery_crop_temp.jpg");

        } catch (Exception e) {

            // If building the File throws, the method returns null, and callers receive that null.
            file = null;
        }
        return file;
    }

    /**
     * Puts every request and join field at an empty string before any screen reads them. It must
     * run after both objects are created in onCreate.
     */
    private void setElement() {

        mUserInfoRequest.mUserID = "";
        mUserInfoRequest.mUserPdnm = "";
        mUserInfoRequest.mUserEmail = "";
        mUserInfoRequest.mUserChannelNm = "";
        mUserInfoRequest.mUserPw = "";
        mUserInfoRequest.mUserNm = "";
        mUserInfoRequest.mUserPhone = "";
        mUserInfoRequest.mUserProfileImg = "";       // 프로필 이미지 정보
        mUserInfoRequest.mUserIntroduce = "";
        mUserInfoRequest.mUserBirth = "";
        mUserInfoRequest.mUserSex = "";
        mUserInfoRequest.mUserDeviceId = "";

        mJoinInfo.mNewID = "";
        mJoinInfo.mNewNm = "";
        mJoinInfo.mNewEmail = "";
        mJoinInfo.mNewPhone = "";
        mJoinInfo.mNewUserImg = "";
        mJoinInfo.mNewPdnm = "";
        mJoinInfo.mNewChannel = "";
        mJoinInfo.mNewPw = "";
        mJoinInfo.mNewBirth = "";
        mJoinInfo.mNewSex = "";
        // mTypeId is the only field here given a non-empty default.
        mJoinInfo.mTypeId = "100";
    }

    /**
     * Shows an inquiry's details in place of the list, without a back stack entry, and hands the
     * item over once the transaction has run.
     */
    private void showInquiryDetail(final InquiryListInfo inquiryListInfo) {
        replaceFragment(mConfigInquiryDetailFragment, false);

        // Posted because the detail fragment receives the item only after the queued replace
        // executes.
        new Handler().post(() -> mConfigInquiryDetailFragment.setInquiryDetail(inquiryListInfo));
    }

    /**
     * 공지사항 프래그먼트 화면으로 이동 후 공지사항 목록을 요청하는 메소드
     */
    private void showNoticeFragment() {

        // Unlike the later notice swaps, this one adds a back stack entry, so back from the notice
        // list returns to whatever screen was there before.
        replaceFragment(mConfigNoticeListFragment, true);

        // Posted behind the commit. true loads the list fresh, the same argument used when
        // returning from a notice detail.
        new Handler().post(() -> mConfigNoticeListFragment.requestNoticeList(true));
    }

    /** 백버튼 클릭시 실행 메소드 **/
    @Override
    public void onBackPressed() {

        // In single mode, the launch extra and the screen that is showing decide whether back
        // finishes the activity, hands off to the screen, or falls back to the default. Otherwise
        // some screens handle back themselves, and everything else pops the back stack. A
        // fragment's view is tested as non-null and VISIBLE to tell which screen is in the
        // container.
        if(mIsSingleConfigMode == true) {

            // The same extras that setDefaultFragment read are read again here to find out which
            // single screen this launch targets.
            Intent intent = getIntent();

            // Checks that the profile screen is the one in the container, not a screen pushed from
            // it such as authentication or password change.
            if(intent.getBooleanExtra("IS_SHOW_CONFIG_PROFILE", false) && mConfigProfileFragment.getView() != null && mConfigProfileFragment.getView().getVisibility() == View.VISIBLE) {

                // With unsaved profile changes, a dialog lets the user save or leave. Without
                // changes, the activity just closes.
                if(mConfigProfileFragment.isChangeData() == true) {

                    // Button one saves, cancel finishes, and button two does nothing.
                    new CommonMessageDialog(this, getString(R.string.modify_user_info_confirm), getString(R.string.modify_user_info_confirm_ok), null, getString(R.string.menu_cancel), new CommonMessageDialog.CommonMessageDialogListener() {

                        @Override
                        public void onConfirmButton2Click() {

                        }

                        @Override
                        public void onConfirmButton1Click() {
                            // saveUserInfo is called with true. The activity is not finished here.
                            mConfigProfileFragment.saveUserInfo(true);
                        }

                        @Override
                        public void onCancelButtonClick() {
                            // Leaving without saving drops the pending edits, because they live
                            // only in this activity.
                            finish();
                        }
                    }).showMessage();

                } else {
                    finish();
                }

            } else if(intent.getBooleanExtra("IS_SHOW_CONFIG_NOTICE", false) && mConfigNoticeListFragment.getView() != null && mConfigNoticeListFragment.getView().getVisibility() == View.VISIBLE) {

                // The notice list is the launch target of this mode, so back closes the activity
                // rather than revealing the main screen.
                finish();

            }else if(intent.getBooleanExtra("IS_SHOW_CONFIG_NOTICE", false) && mConfigNoticeSelectFragment.getView() != null && mConfigNoticeSelectFragment.getView().getVisibility() == View.VISIBLE) {
                // From a notice detail, the screen's own back handler runs. It goes through the
                // navigator path, which per onBack brings back the list and reloads it.
                mConfigNoticeSelectFragment.onNavigatorBackButtonPressed();
            }else if(intent.getBooleanExtra("IS_SHOW_CONFIG_GPS", false) && mConfigGpsPointFragment.getView() != null && mConfigGpsPointFragment.getView().getVisibility() == View.VISIBLE) {
                // The GPS point screen is the launch target of this mode, so back closes the
                // activity.
                finish();
            }else if(intent.getBooleanExtra("IS_SHOW_CONFIG_INQUIRY ", false) && mConfigInquiryListFragment.getView() != null && mConfigInquiryListFragment.getView().getVisibility() == View.VISIBLE) {
                // The inquiry list and the send form each finish the activity in this mode,
                // because either can occupy the container after in-place swaps.
                finish();
            }
            else if(intent.getBooleanExtra("IS_SHOW_CONFIG_INQUIRY ", false) && mConfigInquirySendFragment.getView() != null && mConfigInquirySendFragment.getView().getVisibility() == View.VISIBLE) {
                finish();
            }
            else if(intent.getBooleanExtra("IS_SHOW_CONFIG_INQUIRY ", false) && mConfigInquiryDetailFragment.getView() != null && mConfigInquiryDetailFragment.getView().getVisibility() == View.VISIBLE) {
                // From an inquiry detail, the fragment handles back itself instead of closing the
                // activity.
                mConfigInquiryDetailFragment.onNavigatorBackButtonPressed();
            }
            else {

                // Any other screen reached in single mode falls back to the default behavior,
                // which pops the back stack.
                super.onBackPressed();
            }
        } else {
            // These screens replace each other without back stack entries, so a plain pop would
            // skip them. Their own back handlers run instead.
            if (mDisplayFragment == mConfigInquiryListFragment ||
                mDisplayFragment == mConfigInquiryDetailFragment ||
                mDisplayFragment == mConfigNoticeSelectFragment||
                mDisplayFragment == mJoinUserCategoryFragment ) {
                // For the category screen, its handler can lead to onFinish. That clears
                // mDisplayFragment, so the next pass through this method ends in
                // super.onBackPressed.
                mDisplayFragment.onNavigatorBackButtonPressed();
            } else if(mDisplayFragment == mConfigGpsAlarmFragment && mConfigGpsAlarmFragment.isShowGps() ||
                    mDisplayFragment == mConfigGpsPointFragment && mConfigGpsPointFragment.isShowGps()){
                // The GPS screens take back only while isShowGps is true. When it is false, back
                // pops normally.
                mDisplayFragment.onNavigatorBackButtonPressed();
            }
            else {
                // Pops the newest back stack entry. When the stack is empty, the default behavior
                // finishes the activity.
                super.onBackPressed();
            }
        }
    }

}
