/*
 * Hosts the main screen: a five-page ViewPager driven by a bottom tab bar, a top navigator
 * fragment, several overlay fragments that are shown or hidden by visibility, and a content player
 * fragment that can shrink, expand or go full screen. Startup first detours through LogoActivity
 * and auto-login. It then builds the tabs and fragments, and a block posted to the main looper
 * routes the launching intent; later intents arrive through onNewIntent. Every tab change funnels
 * into setViewPagerItem, which records in fragmentHistory which overlay was open on the tab being
 * left, so onBackPressed can return to that tab and reopen the overlay. Accelerometer and
 * magnetometer readings move a maximized horizontal video into and out of full screen when the
 * device is tilted sideways.
 */
package kr.co.velvavo.catchmetv.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.databinding.DataBindingUtil
import com.flurry.android.FlurryAgent
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.kakao.auth.Session
import kotlin.math.roundToInt
import kotlin.system.exitProcess
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.adapter.MainViewPagerAdapter
import kr.co.velvavo.catchmetv.asynctask.userService.LoginRequestTask
import kr.co.velvavo.catchmetv.common.CommonLibGPS
import kr.co.velvavo.catchmetv.common.VideoViewReference
import kr.co.velvavo.catchmetv.component.FrameTranslateLayout
import kr.co.velvavo.catchmetv.component.FrameTranslateLayout.VerticalTranslateSet
import kr.co.velvavo.catchmetv.component.TouchRecyclerView
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.contents.ContentsInfo
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.data.join.UserInfo
import kr.co.velvavo.catchmetv.databinding.ActivityMainBinding
import kr.co.velvavo.catchmetv.fragment.BaseParentFragment
import kr.co.velvavo.catchmetv.fragment.channel.ChannelListFragment
import kr.co.velvavo.catchmetv.fragment.community.FollowListFragment
import kr.co.velvavo.catchmetv.fragment.community.SubscribeFragment
import kr.co.velvavo.catchmetv.fragment.gps.GPSPointMapFragment
import kr.co.velvavo.catchmetv.fragment.menu.ContentsMenuFragment
import kr.co.velvavo.catchmetv.fragment.menu.SlideMenuFragment
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment
import kr.co.velvavo.catchmetv.fragment.notification.NotificationListFragment
import kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentCommunity
import kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentContents
import kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentHome
import kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentShop
import kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentUsedSale
import kr.co.velvavo.catchmetv.fragment.parent.ParentFragmentUser
import kr.co.velvavo.catchmetv.listener.ConfigActivityParam
import kr.co.velvavo.catchmetv.listener.ParentFragmentParam
import kr.co.velvavo.catchmetv.listener.SubscribeMode
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

/**
 * Serves as the listener for its parent fragments and the content player, and as its own sensor
 * listener; it registers in onResume and unregisters in onPause, or for one second after an
 * orientation request.
 */
class MainActivity : BaseActivity(),
    BaseParentFragment.BaseParentFragmentListener,
    ParentFragmentContents.ContentsParentFragmentListener,
    SensorEventListener {

    /**
     * Notification overlay, looked up from the layout in initializeWidget. Like the other
     * overlays, it starts hidden and becomes visible only through its showMainActivityFor...
     * method.
     */
    internal var mNotificationListFragment: NotificationListFragment? = null
    private var mSubscribeFragment: SubscribeFragment? = null
    private var mChannelListFragment: ChannelListFragment? = null
    private var mSubscribeListFragment: FollowListFragment? = null
    private var mGPSPointMapFragment: GPSPointMapFragment? = null
    /**
     * The content player. initializeWidget looks it up from the layout.
     * showMainActivityForContents creates it and adds it over android.R.id.content only when this
     * field is still null.
     */
    internal var mParentFragmentContents: ParentFragmentContents? = null

    private var mSlideMenuFragment: SlideMenuFragment? = null
    /**
     * Holds search results in the search container. It is a separate instance from the
     * parentFragmentHome page.
     */
    private var mFragmentSearch: ParentFragmentHome? = null

    private var mNavigatorFragment: NavigatorBaseFragment? = null
    /**
     * Stays false until the first setViewPagerItem finishes, so the automatic first tab selection
     * at startup does not shrink a running player.
     */
    private var isInitializeGnbTab: Boolean = false

    /**
     * GNB 선택 이력 관리를 하는 리스트
     */
    private val fragmentHistory = LinkedHashMap<Int, MainPopupFragment?>()
    /**
     * Position of the page currently shown. It is null until the first setViewPagerItem, so that
     * first move records no history entry.
     */
    internal var selectedViewPagerIndex: Int? = null
    /**
     * Set when a tab callback starts its work. While it is true, further tab callbacks return at
     * once, including the nested callback fired when a handler re-selects a tab itself.
     */
    internal var tabClickLock: Boolean = false
    /**
     * onBackPressed sets this before it re-selects a tab, so that move is not recorded as new
     * history; setViewPagerItem resets it.
     */
    private var isNoFragmentHistory = false
    /**
     * The overlay that setViewPagerItem should reopen on the tab it moves to. onBackPressed fills
     * it from history, and setViewPagerItem clears it after use.
     */
    private var undoPopupFragment: MainPopupFragment? = null

    private var parentFragmentHome: ParentFragmentHome? = null
    private var parentFragmentCommunity: ParentFragmentCommunity? = null
    internal var parentFragmentShopping: ParentFragmentShop? = null
    private var parentFragmentUsedSale: ParentFragmentUsedSale? = null
    private var parentFragmentChannel: ParentFragmentUser? = null
    /**
     * User whose channel the next channel-tab selection opens; null means the logged-in user.
     * Because it is non-null in that case, it also lets a visitor past the join-dialog check.
     */
    private var channelUserID: String? = null

    /**
     * Tab positions. They match the order in which tabs are added in initializeWidget and pages
     * are added in initializeViewPagerAdapter.
     */
    private val gnbIndexHome = 0
    private val gnbIndexCommunity = 1
    internal val gnbIndexShopping = 2
    private val gnbIndexUsedSale = 3
    private val gnbIndexChannel = 4

    /**
     * Two search handlers are swapped into the navigator: text search on normal screens, and
     * address search while the map overlay is shown.
     */
    private var navigatorTextSearchListener: NavigatorBaseFragment.OnSearchButtonClickListener? = null
    private var navigatorAddressSearchListener: NavigatorBaseFragment.OnSearchButtonClickListener? = null

    /**
     * The last state applied by setTabLayoutHighlight. It is null before the first call, so the
     * first call always redraws the tabs.
     */
    private var isTabHighlight: Boolean? = null

    /**
     * 백버튼 두번 클릭 시간 저장
     */
    private var backKeyPressedTime: Long = 0

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null
    /**
     * Runs the delayed sensor re-registration from requestedOrientation. onPause clears its
     * callbacks so nothing re-registers while paused.
     */
    private val sensorHandler = Handler(Looper.getMainLooper())

    /**
     * Latest raw accelerometer and magnetometer values. A rotation matrix needs both, so
     * onSensorChanged does nothing until each sensor has reported once.
     */
    private var gravity: FloatArray? = null
    private var geomagnetic: FloatArray? = null

    /**
     * Each array holds a single sample, so the average addValue returns is simply the latest
     * reading in degrees.
     */
    private val pitches = FloatArray(1)
    private val rolls = FloatArray(1)

    private var averagePitch = 0f
    private var averageRoll = 0f

    //0:default, 1:cc-80, 2:flat, 3:ccw80, 4:D, 5:U, 6:portrait, 7:undefined, 8:reverse
    private var orientation: Int = 6

    /**
     * Stays null when onCreate returns early before setContentView, which is why every access is
     * null-safe.
     */
    internal var bindingData: ActivityMainBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When LogoActivity is not marked as running, the app restarts through it. The deep-link
        // extras and the intent action are copied so the target survives the detour, and this
        // instance finishes without building any UI.
        if (!VideoViewReference.instance.isLogoActivityRunning) {
            val intent = Intent(this, LogoActivity::class.java)
            intent.putExtra("TYPE_ID", getIntent().getStringExtra("TYPE_ID"))
            intent.putExtra("MATERIAL_ID", getIntent().getStringExtra("MATERIAL_ID"))
            intent.putExtra("ASSET_ID", getIntent().getStringExtra("ASSET_ID"))
            intent.putExtra("USER_ID", getIntent().getStringExtra("USER_ID"))
            intent.action = getIntent().action

            // If a LogoActivity already exists in the task, the activities above it are cleared
            // instead of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
            return
        }

        // Not logged in, and auto-login did not report success. The logo screen opens (its
        // override also finishes this activity) and no layout is built.
        if (!procAutoLogin()) {
            showLogoActivity()
            return
        }

        bindingData = DataBindingUtil.setContentView(this, R.layout.activity_main)
        bindingData?.setVariable(10, this)

        initializeWidget()

        // Sensors are only looked up here. Registration waits for onResume.
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    }

    /**
     * Activity 결과 처리를 위한 콜백 메서드
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Kakao session consumes the results of its own login flow; every other result goes to
        // the superclass.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // procScheme is tried first. Only when it returns false are the extras routed by
        // initializeFromIntent.
        if (!procScheme(intent)) {
            initializeFromIntent(intent)
        }
    }

    /**
     * Opens the screen named by the PARENT_FRAGMENT_PARAM extra. A missing or unrecognized value
     * opens nothing, but the version check after the when still runs in every case.
     */
    private fun initializeFromIntent(intent: Intent?) {
        when (intent?.getSerializableExtra("PARENT_FRAGMENT_PARAM") as? ParentFragmentParam) {
            ParentFragmentParam.PFP_TALK -> {
                showMainActivityForTalk()
            }
            ParentFragmentParam.PFP_SHOPPING -> {
                showMainActivityForShopping()
            }
            ParentFragmentParam.PFP_USED -> {
                showMainActivityForUsedSale()
            }
            ParentFragmentParam.PFP_CHANNEL -> {
                // Without a USER_ID extra the channel tab is not opened.
                intent?.getStringExtra("USER_ID")?.let {
                    showMainActivityForChannel(it)
                }
            }
            ParentFragmentParam.PFP_SEARCH -> {
                // A null SEARCH_TEXT is passed through; showMainActivityForSearchList shows it as
                // an all-contents search.
                showMainActivityForSearchList(intent?.getStringExtra("SEARCH_TEXT"), intent?.getBooleanExtra("IS_RECOMMEND_TAG", false) ?: false)
            }
            ParentFragmentParam.PFP_CONTENTS -> {
                val contentsList = intent?.getSerializableExtra("CONTENTS_LIST_INFO") as? ContentsListInfo
                val contents = intent?.getSerializableExtra("CONTENTS_INFO") as? ContentsInfo
                val seekPosition = intent?.getLongExtra("SEEK_POSITION", 0L) ?: 0L
                val isShowReply = intent?.getBooleanExtra("IS_SHOW_REPLY", false) ?: false
                // A list extra takes priority over a single contents extra. With neither, nothing
                // opens. Seek position defaults to 0 and reply display to false.
                if (contentsList != null) {
                    showMainActivityForContents(contentsList, seekPosition, isShowReply)
                } else if (contents != null) {
                    showMainActivityForContents(contents, seekPosition, isShowReply)
                }
            }
            ParentFragmentParam.PFP_SUBSCRIBE -> {
                showMainActivityForSubscribe()
            }
            ParentFragmentParam.PFP_MAP -> {
                showMainActivityForMap()
            }
            ParentFragmentParam.PFP_CHANNEL_LIST -> {
                showMainActivityForChannelList()
            }
            ParentFragmentParam.PFP_SUBSCRIBE_LIST -> {
                val userID = intent?.getStringExtra("USER_ID")
                val subscribeMode = intent?.getSerializableExtra("SUBSCRIBE_MODE") as SubscribeMode
                val isSubscribeList = intent?.getBooleanExtra("IS_SUBSCRIBE_LIST", false) ?: false
                // Without a USER_ID extra the follow list is not opened.
                if (userID != null) {
                    showMainActivityForSubscribeList(userID, subscribeMode, isSubscribeList)
                }
            }
            ParentFragmentParam.PFP_NOTIFICATION_LIST -> {
                showMainActivityForNotificationList()
            }
            else -> {
                // 인텐트를 통해 전달받은 Parent Fragment의 종류가 만약 정해지지 않았다면 아무런 작업도 하지 않음
            }
        }

        // 버전 체크
        checkUpdateVersion()
    }

    /**
     * Shows a non-cancelable update dialog when the installed long version code is below
     * appNewVersion from the user config. Example: installed 105 with config 107 shows the dialog;
     * installed 107 shows nothing. mEnableUpdateConfirm is set when the dialog appears, which
     * blocks repeats. Only the store button resets it, so a later intent can prompt again after
     * the user comes back from the store.
     */
    private fun checkUpdateVersion() {
        if (!DataManager.getInstance().mEnableUpdateConfirm) {
            val packageName = this.packageName
            try {
                val pi: PackageInfo = packageManager.getPackageInfo(packageName, 0)
                if (PackageInfoCompat.getLongVersionCode(pi) < MyInfo.getInstance().getUserConfigInfo().appNewVersion) {
                    DataManager.getInstance().mEnableUpdateConfirm = true
                    val dialog = CommonMessageDialog(this, getString(R.string.config_version_update), object : CommonMessageDialog.CommonMessageDialogListener {
                        override fun onConfirmButton1Click() {
                            DataManager.getInstance().mEnableUpdateConfirm = false
                            showGooglePlayStore(packageName)
                        }

                        override fun onConfirmButton2Click() {}

                        override fun onCancelButtonClick() {
                        }
                    })
                    dialog.setCancelable(false)
                    dialog.showMessage()
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
    }

    /**
     * Returns true at once when a user is logged in. Otherwise it returns the result of
     * MyInfo.procAutoLogin. Every failing callback (signup needed, error, unsuccessful completion,
     * account restore) opens the logo screen, which also finishes this activity.
     */
    private fun procAutoLogin(): Boolean {
        return if (!MyInfo.getInstance().isLogin()) {
            MyInfo.getInstance().procAutoLogin(this, object : LoginRequestTask.LoginRequestTaskListener {
                override fun onSignup(loginType: UserInfo.LoginType, snsUserInfo: LoginRequestTask.SNSUserInfo) {
                    showLogoActivity()
                }

                override fun onError(errorMessage: String) {
                    showLogoActivity()
                }

                override fun onComplete(isSucess: Boolean) {
                    if (!isSucess) {
                        showLogoActivity()
                    }
                }

                override fun onRestoreAccount(userID: String, loginType: UserInfo.LoginType) {
                    showLogoActivity()
                }
            })
        } else {
            true
        }
    }

    /**
     * Builds the screen in order: navigator fragment, pager adapter, pager and tab syncing, tab
     * listener, the five tabs, overlay lookups and listeners. Navigator setup and intent routing
     * are then posted, so they run after the queued fragment transactions.
     */
    private fun initializeWidget() {
        initializeNavigatorWidget()
        initializeViewPagerAdapter()

        // GNB 탭 페이지 구성
        bindingData?.vpContents?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(bindingData?.tlGnb))
        bindingData?.tlGnb?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A selection that arrives while another is still being handled is dropped.
                if (tabClickLock) {
                    return
                }

                tabClickLock = true

                // Visitors cannot open their own channel. They can reach another user's channel,
                // because channelUserID is set in that case.
                if (MyInfo.getInstance().isVisit() && tab.position == gnbIndexChannel && channelUserID == null) {
                    // 방문자 모드는 채널 이용을 하지 못함
                    CommonMessageDialog.showJoinDialog(this@MainActivity, this@MainActivity, false)

                    // Returns to the previous tab unless it was the channel tab. The lock is still
                    // held, so the onTabSelected fired by select() returns at once and the history
                    // is left alone.
                    selectedViewPagerIndex?.run {
                        if (this != gnbIndexChannel) {
                            bindingData?.tlGnb?.getTabAt(this)?.select()
                        }
                    }

                    tabClickLock = false
                    return
                }

                // Non-shopping tabs first slide the navigator up by its height, then hand the tab
                // to the lambda. The shopping tab first asks the shop fragment whether the mall is
                // enabled, with a null URL passed on as an empty string. This handler does not
                // clear tabClickLock on either path; the callbacks receive the tab instead.
                if (tab.position != gnbIndexShopping) {
                    bindingData?.flNavigatorFragmentContainer?.translateAnimation(FrameTranslateLayout.VerticalTranslateSet.VtsTop, -(bindingData?.flNavigatorFragmentContainer?.height
                        ?: 0), MainActivityViewPagerSelectLambda(this@MainActivity, tab))
                } else {
                    parentFragmentShopping?.checkEnabledCatchmemall(true) { result, url ->
                        MainActivityTabSelectedCallbackLambda(this@MainActivity, tab).invoke(result, url ?: "")
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {
                if (tabClickLock) {
                    return
                }

                tabClickLock = true

                if (MyInfo.getInstance().isVisit() && tab.position == gnbIndexChannel && channelUserID == null) {
                    // 방문자 모드는 채널 이용을 하지 못함
                    CommonMessageDialog.showJoinDialog(this@MainActivity, this@MainActivity, false)

                    selectedViewPagerIndex?.run {
                        if (this != gnbIndexChannel) {
                            bindingData?.tlGnb?.getTabAt(this)?.select()
                        }
                    }

                    tabClickLock = false
                    return
                }

                // Re-tapping shopping while on shopping asks the shop fragment again. Any other
                // re-tap reruns setViewPagerItem for the same position, which closes an open
                // overlay and records it for that tab.
                if (selectedViewPagerIndex != null && selectedViewPagerIndex == gnbIndexShopping && tab.position == gnbIndexShopping) {
                    parentFragmentShopping?.checkEnabledCatchmemall(true) { result, url ->
                        MainActivityTabReselectLambda(this@MainActivity).invoke(result, url ?: "")
                    }
                } else {
                    setViewPagerItem(tab.position)
                    tabClickLock = false
                }
            }
        })

        // Adding the first tab to an empty TabLayout selects it. That runs onTabSelected for home
        // during setup and leaves tabClickLock set until the posted block clears it.
        bindingData?.tlGnb?.newTab()?.let {
            bindingData?.tlGnb?.addTab(
                it.setCustomView(
                    createTabView(
                        R.drawable.selector_tab_icon_home,
                        R.drawable.selector_tab_text_home
                    )
                )
            )
        }
        bindingData?.tlGnb?.newTab()?.let {
            bindingData?.tlGnb?.addTab(
                it.setCustomView(
                    createTabView(
                        R.drawable.selector_tab_icon_community,
                        R.drawable.selector_tab_text_community
                    )
                )
            )
        }
        bindingData?.tlGnb?.newTab()?.let {
            bindingData?.tlGnb?.addTab(
                it.setCustomView(
                    createTabView(
                        R.drawable.selector_tab_icon_shopping,
                        R.drawable.selector_tab_text_shopping
                    )
                )
            )
        }
        bindingData?.tlGnb?.newTab()?.let {
            bindingData?.tlGnb?.addTab(
                it.setCustomView(
                    createTabView(
                        R.drawable.selector_tab_icon_used,
                        R.drawable.selector_tab_text_used
                    )
                )
            )
        }
        bindingData?.tlGnb?.newTab()?.let {
            bindingData?.tlGnb?.addTab(
                it.setCustomView(
                    createTabView(
                        R.drawable.selector_tab_icon_my,
                        R.drawable.selector_tab_text_my
                    )
                )
            )
        }

        // Fragment 객체화 + 이벤트 리스너
        mFragmentSearch = ParentFragmentHome()
        // The search fragment is attached here with no arguments. showMainActivityForSearchList
        // fills it in later through initialize.
        mFragmentSearch?.let {
            it.baseParentFragmentListener = this
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_parent_fragment_contents_search_container, it)
                .commit()
        }
        mNotificationListFragment = supportFragmentManager.findFragmentById(R.id.fragment_notification) as NotificationListFragment
        mParentFragmentContents?.baseParentFragmentListener = this
        mNotificationListFragment?.setNotificationListFragmentListener(object : NotificationListFragment.NotificationListFragmentListener {
            override fun onHideDeleteLayout() {
                mNavigatorFragment?.hideDeleteLayout()
            }

            override fun onShowDeleteLayout(listCount: Int, selectedCount: Int) {
                mNavigatorFragment?.showDeleteLayout(listCount, selectedCount)
            }

            override fun changeDeleteCount(incCount: Int) {
                mNavigatorFragment?.setDeleteCount(incCount)
            }
        })
        // Each overlay below starts hidden and is shown only through its showMainActivityFor...
        // method.
        mNotificationListFragment?.view?.setVisibility(View.GONE)
        mSubscribeFragment = supportFragmentManager.findFragmentById(R.id.fragment_subscribe) as SubscribeFragment
        mSubscribeFragment?.view?.setVisibility(View.GONE)
        mChannelListFragment = supportFragmentManager.findFragmentById(R.id.fragment_channel_list) as ChannelListFragment
        mChannelListFragment?.view?.setVisibility(View.GONE)
        mSubscribeListFragment = supportFragmentManager.findFragmentById(R.id.fragment_subscribe_list) as FollowListFragment
        mSubscribeListFragment?.setFollowListFragmentListener(MainActivityFollowListListener())
        mSubscribeListFragment?.view?.setVisibility(View.GONE)
        mGPSPointMapFragment = supportFragmentManager.findFragmentById(R.id.fragment_gps_point_map) as GPSPointMapFragment
        // Keeps the navigator in step with the map's sub-lists. The interest list gets a title
        // plus the config menu. The area contents list gets a title only. Closing the lists brings
        // back the logo image and search menu.
        mGPSPointMapFragment?.setGPSPointMapFragmentListener(object : GPSPointMapFragment.GPSPointMapFragmentListener {
            override fun onShowAreaList() {
                mNavigatorFragment?.hideSearchInputView()
                mNavigatorFragment?.hideMenu(NavigatorBaseFragment.NavigatorMenu.SEARCH)

                if (mGPSPointMapFragment?.isOpenInterestListView() == true) {
                    mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.interest_location))
                    mNavigatorFragment?.showMenu(NavigatorBaseFragment.NavigatorMenu.CONFIG)
                } else if (mGPSPointMapFragment?.isOpenAreaContentsListView() == true) {
                    mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.TITLE, getString(R.string.location_contents))
                }
            }

            override fun onHideAreaList() {
                mNavigatorFragment?.hideMenu(NavigatorBaseFragment.NavigatorMenu.CONFIG)
                mNavigatorFragment?.showMenu(NavigatorBaseFragment.NavigatorMenu.SEARCH)
                mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.IMAGE, R.drawable.bi)
            }

            override fun onMapReady() {
                // Once the map is ready it is placed on the country view at zoom 7.
                mGPSPointMapFragment?.initializeKoreaLocation(7f)
            }

            override fun onShowContentsList() {
            }

            override fun onHideContentsList() {
            }
        })
        mGPSPointMapFragment?.view?.setVisibility(View.GONE)
        mParentFragmentContents = supportFragmentManager.findFragmentById(R.id.parent_fragment_contents) as ParentFragmentContents
        mParentFragmentContents?.baseParentFragmentListener = this
        mParentFragmentContents?.mContentsParentFragmentListener = this
        // The player starts INVISIBLE, not GONE. onBackPressed and onSensorChanged act only when
        // its view is VISIBLE.
        mParentFragmentContents?.view?.setVisibility(View.INVISIBLE)
        mSlideMenuFragment = supportFragmentManager.findFragmentById(R.id.fragment_slidemenu) as SlideMenuFragment
        mSlideMenuFragment?.view?.setVisibility(View.GONE)

        navigatorTextSearchListener = object : NavigatorBaseFragment.OnSearchButtonClickListener {
            override fun onSearchButtonClick(searchText: String) {
                showMainActivityForSearchList(searchText, false)
            }

            override fun onAddressSearchButtonClick(searchText: String, latLng: LatLng) {}
        }

        navigatorAddressSearchListener = object : NavigatorBaseFragment.OnSearchButtonClickListener {
            override fun onSearchButtonClick(searchText: String) {
                // Geocodes the typed address. A result of exactly (0.0, 0.0) counts as not found
                // and shows an error instead of moving the map.
                val latLng = CommonLibGPS.getLatLngFromAddress(this@MainActivity, searchText)
                if (latLng.latitude == 0.0 && latLng.longitude == 0.0) {
                    CommonMessageDialog(this@MainActivity, getString(R.string.error_not_found_address)).showMessage()
                } else {
                    mGPSPointMapFragment?.movePoint(latLng)
                }
            }

            override fun onAddressSearchButtonClick(searchText: String, latLng: LatLng) {
                mGPSPointMapFragment?.movePoint(latLng)
            }
        }

        // Posted to the main looper so the navigator fragment, committed asynchronously above, is
        // attached before it is configured and the GNB height can be measured. The intent is
        // routed last, as onNewIntent routes it: a push tapped while another screen is on top
        // creates a new instance that opens the push's target.
        Handler(Looper.getMainLooper()).post {
            mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.IMAGE, R.drawable.bi)
            mNavigatorFragment?.setOnTitleImageClickListener {
                showMainActivity(null)
            }
            mNavigatorFragment?.setSlideMenu(mSlideMenuFragment)
            mNavigatorFragment?.setOnConfigButtonClickListener {
                showConfigActivity(ConfigActivityParam.CAP_AREA)
            }
            mNavigatorFragment?.hideMenu(NavigatorBaseFragment.NavigatorMenu.CONFIG)
            mNavigatorFragment?.setOnUploadButtonClickListener {
                showContentsUploadActivity(null) // 업로드 화면으로 전환
            }
            mNavigatorFragment?.setOnSearchButtonClickListener(
                navigatorTextSearchListener, NavigatorBaseFragment.SearchType.TEXT)

            // The player's minimum container height is the tab bar height measured after layout,
            // or 0 when the binding is missing.
            mParentFragmentContents?.mContentsContainerMinHeight = (bindingData?.tflGnb?.height?.toFloat()
                ?: 0f)

            // Releases the lock left by the automatic first-tab selection, so user taps work from
            // here on.
            tabClickLock = false

            if (!procScheme(intent)) {
                initializeFromIntent(intent)
            }
        }
    }

    /**
     * Puts a fresh NavigatorBaseFragment in the navigator container and keeps the reference for
     * all later title and menu changes. Because commit is asynchronous, its configuration happens
     * in the posted block of initializeWidget.
     */
    private fun initializeNavigatorWidget() {
        mNavigatorFragment = NavigatorBaseFragment()
        mNavigatorFragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_navigator_fragment_container, it)
            transaction.commit()
        }
    }

    /**
     * Moves the pager to itemPosition. Along the way it closes the slide menu, full screen and any
     * visible overlay, records that overlay as history for the tab being left, and finally reopens
     * any overlay queued in undoPopupFragment for the destination tab.
     */
    internal fun setViewPagerItem(itemPosition: Int) {
        parentFragmentHome?.setAutoPlayButton()
        mSubscribeFragment?.setAutoPlayButton()

        // The channel page opens channelUserID, or the logged-in user when it is null. The field
        // is then cleared so a later plain tap opens the user's own channel. Example:
        // showMainActivityForChannel("u1") initializes the page with u1, and channelUserID becomes
        // null again.
        if (itemPosition == gnbIndexChannel) {
            if (channelUserID == null) {
                channelUserID = MyInfo.getInstance().getLoginUserInfo().getmUserID()
            }

            parentFragmentChannel?.initialize(channelUserID)
            channelUserID = null
        }

        // False only when the channel tab shows another user's channel. Example: on the channel
        // tab with mUserID "u1" while logged in as "me", the tabs are drawn as unselected and the
        // slide menu gives way to a back button.
        val isTabSelected = bindingData?.tlGnb?.selectedTabPosition != gnbIndexChannel ||
                parentFragmentChannel?.mUserID == null ||
                parentFragmentChannel?.mUserID == MyInfo.getInstance().getLoginUserInfo().getmUserID()
        setTabLayoutHighlight(isTabSelected)
        if (isTabSelected) {
            mNavigatorFragment?.hideMenu(NavigatorBaseFragment.NavigatorMenu.BACK)
            mNavigatorFragment?.showMenu(NavigatorBaseFragment.NavigatorMenu.SLIDE_MENU)
        } else {
            mNavigatorFragment?.hideMenu(NavigatorBaseFragment.NavigatorMenu.SLIDE_MENU)
            mNavigatorFragment?.setOnBackButtonClickListener { onBackPressed() }
        }
        mNavigatorFragment?.onCloseSearchClick()

        if (mSlideMenuFragment?.isVisible == true) {
            mSlideMenuFragment?.closeAnimation(null)
        }

        if (mParentFragmentContents?.isFullScreen() == true) {
            mParentFragmentContents?.setFullScreen(false)
        }

        // A running, enlarged player is shrunk on tab changes, except on the very first call at
        // startup.
        if (isInitializeGnbTab && mParentFragmentContents?.isVisible == true) {
            // 콘텐츠가 실행 중일때 작은 창으로 변환
            if (mParentFragmentContents?.isResizeMin() == false) {
                mParentFragmentContents?.changeLayoutSize(true)
            }
        }

        isInitializeGnbTab = true

        // GNB 이동에 따라 구성된 UI를 히스토리에 추가
        val currentFragment = when {
            bindingData?.flParentFragmentContentsSearchContainer?.visibility == View.VISIBLE -> {
                hideSearchList()
                MainPopupFragment.MpfSearch
            }
            mSubscribeFragment?.view?.visibility == View.VISIBLE -> {
                hideSubscribeFragment()
                MainPopupFragment.MpfSubscribe
            }
            mGPSPointMapFragment?.view?.visibility == View.VISIBLE -> {
                hideGPSPointMapFragment()
                MainPopupFragment.MpfMap
            }
            mNotificationListFragment?.view?.visibility == View.VISIBLE -> {
                hideNotificationList()
                MainPopupFragment.MpfNoti
            }
            mChannelListFragment?.view?.visibility == View.VISIBLE -> {
                hideChannelList()
                MainPopupFragment.MpfChannel
            }
            mSubscribeListFragment?.view?.visibility == View.VISIBLE -> {
                hideSubscribeList()
                MainPopupFragment.MpfSubscribeList
            }
            else -> {
                null
            }
        }
        // History is keyed by tab index, in insertion order. The destination's entry is removed so
        // the current tab is never its own back target. The tab being left is stored with its
        // overlay, and assigning to an existing key keeps that key's position. Example: home(0) to
        // shop(2) with the map open gives {0: MpfMap}; shop to community(1) gives {0: MpfMap, 2:
        // null}. Back then pops 2 first.
        if (!isNoFragmentHistory) {
            selectedViewPagerIndex?.run {
                fragmentHistory.remove(itemPosition)
                fragmentHistory[this] = currentFragment
            }
        }

        isNoFragmentHistory = false

        // 선택한 탭으로 이동
        bindingData?.vpContents?.setCurrentItem(itemPosition)
        selectedViewPagerIndex = itemPosition

        // 이동한 탭으로 이전에 구성된 UI가 있는지 체크 후 다시 그림
        when (this.undoPopupFragment) {
            MainPopupFragment.MpfSearch -> {
                setTabLayoutHighlight(false)
                bindingData?.tlGnb?.clearFocus()
                mNavigatorFragment?.showPrevKeyWordView()
                mNavigatorFragment?.hideMenu(NavigatorBaseFragment.NavigatorMenu.SLIDE_MENU)
                mNavigatorFragment?.setOnBackButtonClickListener { onBackPressed() }
                bindingData?.flParentFragmentContentsSearchContainer?.visibility = View.VISIBLE
            }
            MainPopupFragment.MpfSubscribe -> {
                showMainActivityForSubscribe()
            }
            MainPopupFragment.MpfMap -> {
                showMainActivityForMap()
            }
            MainPopupFragment.MpfNoti -> {
                showMainActivityForNotificationList()
            }
            MainPopupFragment.MpfChannel -> {
                showMainActivityForChannelList()
            }
            MainPopupFragment.MpfSubscribeList -> {
                setTabLayoutHighlight(false)
                bindingData?.tlGnb?.clearFocus()
                mNavigatorFragment?.showPrevKeyWordView()
                mNavigatorFragment?.hideMenu(NavigatorBaseFragment.NavigatorMenu.SLIDE_MENU)
                mNavigatorFragment?.setOnBackButtonClickListener { onBackPressed() }

                if (mSubscribeListFragment?.mInitUserID == MyInfo.getInstance().getLoginUserInfo().getmUserID()) {
                    mSubscribeListFragment?.setSelectMode(SubscribeMode.SM_MY_LIST)
                } else {
                    mSubscribeListFragment?.setSelectMode(SubscribeMode.SM_USER_LIST)
                }
                mSubscribeListFragment?.view?.visibility = View.VISIBLE
            }
            else -> {}
        }

        // 작업이 끝났다면 undoPopupFragment를 비움
        this.undoPopupFragment = null
    }

    /**
     * Kinds of overlay recorded in fragmentHistory; a null entry means no overlay was open on that
     * tab.
     */
    private enum class MainPopupFragment {
        MpfSubscribe, MpfMap, MpfSearch, MpfNoti, MpfChannel, MpfSubscribeList
    }

    /**
     * Inflates item_tab with no parent, so TabLayout supplies the layout parameters when the view
     * is attached.
     */
    private fun createTabView(iconResID: Int, textResID: Int): View {
        val tabView = LayoutInflater.from(this).inflate(R.layout.item_tab, null)
        val icon = tabView.findViewById<View>(R.id.iv_icon) as ImageView
        icon.setImageResource(iconResID)
        val text = tabView.findViewById<View>(R.id.iv_text) as ImageView
        text.setImageResource(textResID)
        return tabView
    }

    /**
     * Pages are added in the gnbIndex order. An offscreen limit of 5 keeps all five pages alive
     * while other tabs are shown.
     */
    private fun initializeViewPagerAdapter() {
        val viewPagerAdapter = MainViewPagerAdapter(supportFragmentManager)

        parentFragmentHome = ParentFragmentHome().apply {
            baseParentFragmentListener = this@MainActivity
            arguments = Bundle().apply {
                putString("SEARCH_TEXT", null)
                putBoolean("IS_POPULARITY_TAG", false)
                putBoolean("IS_RECOMMEND_TAG", true)
                putBoolean("IS_ALL_CATEGORY", true)
            }
        }
        parentFragmentHome?.let { viewPagerAdapter.addFragment(it) }

        parentFragmentCommunity = ParentFragmentCommunity().apply {
            baseParentFragmentListener = this@MainActivity
        }
        parentFragmentCommunity?.let { viewPagerAdapter.addFragment(it) }

        parentFragmentShopping = ParentFragmentShop()
        parentFragmentShopping?.let { viewPagerAdapter.addFragment(it) }

        parentFragmentUsedSale = ParentFragmentUsedSale().apply {
            baseParentFragmentListener = this@MainActivity
        }
        parentFragmentUsedSale?.let { viewPagerAdapter.addFragment(it) }

        parentFragmentChannel = ParentFragmentUser().apply {
            baseParentFragmentListener = this@MainActivity
            arguments = Bundle().apply {
                putString("USER_ID", MyInfo.getInstance().getLoginUserInfo().getmUserID())
            }
        }
        parentFragmentChannel?.let {
            it.baseParentFragmentListener = this@MainActivity
            viewPagerAdapter.addFragment(it)
        }

        bindingData?.vpContents?.offscreenPageLimit = 5
        bindingData?.vpContents?.adapter = viewPagerAdapter
    }

    /**
     * Redraws every tab's custom view only when the requested state differs from the last one
     * applied. Highlighted tabs use selector drawables that follow the selected state. Otherwise,
     * fixed off drawables make no tab look selected while an overlay or another user's channel is
     * on screen.
     */
    private fun setTabLayoutHighlight(isHighlight: Boolean) {
        if (isTabHighlight == isHighlight) {
            return
        }

        if (isHighlight) {
            bindingData?.tlGnb?.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.main_theme_midium_light_grey))
            bindingData?.tlGnb?.getTabAt(gnbIndexHome)?.customView = null
            bindingData?.tlGnb?.getTabAt(gnbIndexCommunity)?.customView = null
            bindingData?.tlGnb?.getTabAt(gnbIndexShopping)?.customView = null
            bindingData?.tlGnb?.getTabAt(gnbIndexUsedSale)?.customView = null
            bindingData?.tlGnb?.getTabAt(gnbIndexChannel)?.customView = null
            bindingData?.tlGnb?.getTabAt(gnbIndexHome)?.customView = createTabView(R.drawable.selector_tab_icon_home, R.drawable.selector_tab_text_home)
            bindingData?.tlGnb?.getTabAt(gnbIndexCommunity)?.customView = createTabView(R.drawable.selector_tab_icon_community, R.drawable.selector_tab_text_community)
            bindingData?.tlGnb?.getTabAt(gnbIndexShopping)?.customView = createTabView(R.drawable.selector_tab_icon_shopping, R.drawable.selector_tab_text_shopping)
            bindingData?.tlGnb?.getTabAt(gnbIndexUsedSale)?.customView = createTabView(R.drawable.selector_tab_icon_used, R.drawable.selector_tab_text_used)
            bindingData?.tlGnb?.getTabAt(gnbIndexChannel)?.customView = createTabView(R.drawable.selector_tab_icon_my, R.drawable.selector_tab_text_my)
        } else {
            bindingData?.tlGnb?.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.main_theme_midium_light_grey))
            bindingData?.tlGnb?.getTabAt(gnbIndexHome)?.setCustomView(null)
            bindingData?.tlGnb?.getTabAt(gnbIndexCommunity)?.setCustomView(null)
            bindingData?.tlGnb?.getTabAt(gnbIndexShopping)?.setCustomView(null)
            bindingData?.tlGnb?.getTabAt(gnbIndexUsedSale)?.setCustomView(null)
            bindingData?.tlGnb?.getTabAt(gnbIndexChannel)?.setCustomView(null)
            bindingData?.tlGnb?.getTabAt(gnbIndexHome)?.setCustomView(createTabView(R.drawable.btn_home_19_dp, R.drawable.text_home_off))
            bindingData?.tlGnb?.getTabAt(gnbIndexCommunity)?.setCustomView(createTabView(R.drawable.btn_talk_19_dp, R.drawable.text_community_off))
            bindingData?.tlGnb?.getTabAt(gnbIndexShopping)?.setCustomView(createTabView(R.drawable.btn_shopping_19_dp, R.drawable.text_shopping_off))
            bindingData?.tlGnb?.getTabAt(gnbIndexUsedSale)?.setCustomView(createTabView(R.drawable.btn_used_19_dp, R.drawable.text_used_off))
            bindingData?.tlGnb?.getTabAt(gnbIndexChannel)?.setCustomView(createTabView(R.drawable.btn_my_19_dp, R.drawable.text_my_off))
        }

        isTabHighlight = isHighlight
    }

    /**
     * The first matching case handles the press. The order is: leave full screen, close the slide
     * menu, step down an enlarged player, then (with no overlay open) shop web history, tab
     * history, close the player, and double-press exit. Otherwise the visible overlay closes, with
     * the map closing its innermost list first.
     */
    override fun onBackPressed() {
        if (mParentFragmentContents?.isFullScreen() == true) {
            mParentFragmentContents?.setFullScreen(false)
        } else if (mSlideMenuFragment?.isVisible == true) {
            mSlideMenuFragment?.closeAnimation(null)
        } else if (mParentFragmentContents?.isVisible == true && mParentFragmentContents?.isResizeMin() == false) {
            // An enlarged player steps down one level per press: keyframes, then reply edit mode,
            // then the reply pane, and finally shrinks to the small window.
            if (mParentFragmentContents?.isExpandKeyframe() == true) {
                mParentFragmentContents?.setExpandKeyframe(false)
            } else if (mParentFragmentContents?.isExpandReply() == true) {
                if (mParentFragmentContents?.isModifyReplyMode() == true) {
                    mParentFragmentContents?.disableModifyReplyMode()
                } else {
                    mParentFragmentContents?.setExpandReply(false)
                }
            } else {
                mParentFragmentContents?.changeLayoutSize(true)
            }
        } else if (bindingData?.flParentFragmentContentsSearchContainer?.visibility != View.VISIBLE &&
            mSubscribeFragment?.view?.visibility != View.VISIBLE &&
            mNotificationListFragment?.view?.visibility != View.VISIBLE &&
            mChannelListFragment?.view?.visibility != View.VISIBLE &&
            mSubscribeListFragment?.view?.visibility != View.VISIBLE &&
            mGPSPointMapFragment?.view?.visibility != View.VISIBLE) {
            // 숍 탭에서 뒤로 가기 버튼을 사용할 시 숍 화면의 이전 페이지로 이동
            if (bindingData?.tlGnb?.selectedTabPosition == gnbIndexShopping && parentFragmentShopping?.canGoBack() == true) {
                parentFragmentShopping?.goBack()
                return
            }

            // Pops the most recent tab entry. isNoFragmentHistory keeps the resulting
            // setViewPagerItem from recording, and undoPopupFragment makes it reopen the stored
            // overlay. If that tab is already selected, TabLayout reports a reselect instead,
            // which reaches setViewPagerItem for non-shopping tabs.
            if (fragmentHistory.size > 0) {
                val lastKey = fragmentHistory.keys.last()
                val fragment = fragmentHistory[lastKey]

                fragmentHistory.remove(lastKey)
                isNoFragmentHistory = true
                undoPopupFragment = fragment
                bindingData?.tlGnb?.getTabAt(lastKey)?.select()
            } else {
                // With no history left, a visible player is closed before exit is offered.
                if (mParentFragmentContents?.view?.visibility == View.VISIBLE) {
                    mParentFragmentContents?.closeContents()
                    return
                }

                // A second press within 2000 ms of the previous one ends all activities and the
                // process. Since backKeyPressedTime starts at 0, the first press only records the
                // time and shows the toast. Example: pressing at t and again at t+1500 exits;
                // pressing at t+2500 shows the toast again and restarts the window.
                if (System.currentTimeMillis() - backKeyPressedTime < 2000) {
                    finishAffinity()
                    System.runFinalization()
                    exitProcess(0)
                }

                backKeyPressedTime = System.currentTimeMillis()
                CommonMessageDialog.showToastMessage(this, getString(R.string.backpress_finish))
            }
        } else if (bindingData?.flParentFragmentContentsSearchContainer?.visibility == View.VISIBLE) {
            hideSearchList()
        } else if (mSubscribeFragment?.view?.visibility == View.VISIBLE) {
            hideSubscribeFragment()
        } else if (mNotificationListFragment?.view?.visibility == View.VISIBLE) {
            hideNotificationList()
        } else if (mChannelListFragment?.view?.visibility == View.VISIBLE) {
            hideChannelList()
        } else if (mSubscribeListFragment?.view?.visibility == View.VISIBLE) {
            hideSubscribeList()
        } else {
            // The map overlay closes its interest list, area contents list, contents list and
            // search input, in that order, before the map itself hides.
            if (mGPSPointMapFragment?.isOpenInterestListView() == true) {
                mGPSPointMapFragment?.hideInterestList()
            } else if (mGPSPointMapFragment?.isOpenAreaContentsListView() == true) {
                mGPSPointMapFragment?.hideAreaContentsList()
            } else if (mGPSPointMapFragment?.isOpenContentsListView() == true) {
                mGPSPointMapFragment?.hideContentsList()
            } else if (mNavigatorFragment?.isShowSearchInputLayout() == true) {
                mNavigatorFragment?.onCloseSearchClick()
            } else {
                hideGPSPointMapFragment()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        FlurryAgent.Builder().build(this, "YOUR_FLURRY_API_KEY")
        // The analytics session opens here and closes in onStop, so it spans the activity's
        // visible period.
        FlurryAgent.onStartSession(this)
    }

    override fun onStop() {
        super.onStop()

        FlurryAgent.onEndSession(this)
    }

    /**
     * Finishes this activity after the superclass opens the logo screen, so the main screen does
     * not stay underneath it.
     */
    override fun showLogoActivity() {
        super.showLogoActivity()

        finish()
    }

    /**
     * Any touch on a list closes the navigator's search input.
     */
    override fun onTouchStart() {
        mNavigatorFragment?.onCloseSearchClick()
    }

    /**
     * Splits a drag between the navigator bar and the page's own collapsible header, which may be
     * null. A negative moveY moves the header first and the navigator only once the header reports
     * complete. A positive moveY moves the navigator first, then the header. List scrolling stays
     * off until both report top translation complete, or the list is settling, so the drag
     * collapses the bars before the list scrolls.
     */
    override fun onTouchMove(touchRecyclerView: TouchRecyclerView?, moveY: Float, frameTranslateLayout: FrameTranslateLayout?) {
        touchRecyclerView?.setEnableScrolling(touchRecyclerView.isScrollStateSettling || bindingData?.flNavigatorFragmentContainer?.isTranslateComplete(VerticalTranslateSet.VtsTop) == true && (frameTranslateLayout?.isTranslateComplete(VerticalTranslateSet.VtsTop) == true || frameTranslateLayout == null))

        if (moveY < 0) {
            frameTranslateLayout?.translate(VerticalTranslateSet.VtsTop, moveY)
            if (frameTranslateLayout == null || frameTranslateLayout.isTranslateComplete(VerticalTranslateSet.VtsTop)) {
                bindingData?.flNavigatorFragmentContainer?.translate(VerticalTranslateSet.VtsTop, moveY)
            }
        } else {
            bindingData?.flNavigatorFragmentContainer?.translate(VerticalTranslateSet.VtsTop, moveY)
            if (bindingData?.flNavigatorFragmentContainer?.isTranslateComplete(VerticalTranslateSet.VtsTop) == true && frameTranslateLayout != null) {
                frameTranslateLayout.translate(VerticalTranslateSet.VtsTop, moveY)
            }
        }
    }

    /**
     * On release both layouts settle to a resting position, and list scrolling is switched back
     * on.
     */
    override fun onTouchEnd(touchRecyclerView: TouchRecyclerView?, frameTranslateLayout: FrameTranslateLayout?) {
        bindingData?.flNavigatorFragmentContainer?.translateWithLayout(VerticalTranslateSet.VtsTop)
        frameTranslateLayout?.translateWithLayout(VerticalTranslateSet.VtsTop)
        touchRecyclerView?.setEnableScrolling(true)
    }

    /**
     * Clears the shop page's bottom margin.
     */
    override fun onFinish() {
        parentFragmentShopping?.setBottomMargin(0)
    }

    /**
     * Resetting to 6 (portrait) when the player is minimized means the next sideways tilt while
     * maximized enters full screen again.
     */
    override fun changeLayoutSizeComplete(isResizeMin: Boolean) {
        if (isResizeMin) {
            // 작은 화면으로 전환되면 방향 상태를 세로로 초기화
            orientation = 6
        }
    }

    /**
     * Applies the requested orientation and stops sensor events for 1000 ms. The re-registration
     * goes through sensorHandler, so onPause can cancel it.
     */
    override fun requestedOrientation(value: Int) {
        setRequestedOrientation(value)
        sensorManager?.unregisterListener(this)

        sensorHandler.postDelayed({
            sensorManager?.registerListener(this@MainActivity, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
            sensorManager?.registerListener(this@MainActivity, magnetometer, SensorManager.SENSOR_DELAY_NORMAL)
        }, 1000)
    }

    /**
     * Drops any pending delayed re-registration as well as the live listeners, so no sensor events
     * arrive while paused.
     */
    override fun onPause() {
        super.onPause()
        sensorHandler.removeCallbacksAndMessages(null)
        sensorManager?.unregisterListener(this)
    }

    /**
     * Sensors register again. The map's interest list is redrawn and the player's system UI is
     * reapplied; exceptions from these two calls are ignored.
     */
    override fun onResume() {
        super.onResume()
        sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager?.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL)
        try{
            if(mGPSPointMapFragment?.isOpenInterestListView() == true)
                mGPSPointMapFragment?.showInterestList()
            mParentFragmentContents?.setSystemUI()
        }catch (e: Exception) {

        }

    }

    /**
     * Acts only when auto-rotate is on in preferences (default on), the video is horizontal, the
     * player is visible, maximized and not mid-resize. Every other event is dropped before any
     * sensor data is stored.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        // 설정의 자동 회전 기능 체크
        val sharedPref = getSharedPreferences(getString(R.string.pref_config), Context.MODE_PRIVATE)
        if (sharedPref != null) {
            if (!sharedPref.getBoolean(getString(R.string.pref_config_auto_rotate), true)) {
                return
            }
        }

        // 화면 전환 모드 체크
        if (mParentFragmentContents?.isHorizontalVideo() != true){
            return
        }

        // 콘텐츠 플레이어 유효성 체크
        if (mParentFragmentContents?.view?.visibility != View.VISIBLE) {
            return
        }

        // 콘텐츠 플레이어 모드 체크
        if (mParentFragmentContents?.isResizeMax != true) {
            return
        }

        // 콘텐츠 플레이어가 리사이징 중 문제로 인해 리사이징이 끝난 시점에 처리
        if (mParentFragmentContents?.isResizing == true) {
            return
        }

        // Each event updates only its own sensor's array. Nothing is computed until both sensor
        // types have reported at least once.
        if (event?.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
            gravity = event?.values
        }

        if (event?.sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event?.values
        }

        val gravity = this.gravity
        val geomagnetic = this.geomagnetic
        if (gravity != null && geomagnetic != null) {
            val R = FloatArray(9)
            val I = FloatArray(9)
            // getRotationMatrix returns false when the readings give no usable matrix, for example
            // in free fall; such events change nothing.
            val success = SensorManager.getRotationMatrix(R, I, gravity, geomagnetic)
            if (success) {
                val orientation = FloatArray(3)
                // getOrientation fills azimuth, pitch and roll in radians. Pitch and roll are
                // turned into whole degrees by addValue.
                SensorManager.getOrientation(R, orientation)

                averagePitch = addValue(orientation[1], pitches)
                averageRoll = addValue(orientation[2], rolls)

                //0:default, 1:cc-80, 2:flat, 3:ccw80, 4:D, 5:U, 6:portrait, 7:undefined, 8:reverse
                var currentOrientation = 6

                // The thresholds are 30 degrees. In portrait states, a roll within ±30 keeps the
                // device upright, with pitch sign choosing 6 or 8. Otherwise, a pitch of 30 or
                // more in magnitude means upright again, and a smaller pitch lets roll sign choose
                // 3 or 1. Example: state 6, pitch -5, roll 80 gives roll outside ±30, |pitch| < 30
                // and roll > 0, so the result is 3.
                if ((this.orientation == 6 || this.orientation == 8) && averageRoll > -30 && averageRoll < 30) {
                    if (averagePitch > 0) {
                        currentOrientation = 8
                    } else {
                        currentOrientation = 6
                    }
                } else {
                    //we are either in landscape or upside down, figure out which
                    if (Math.abs(averagePitch) >= 30) {
                        if (averagePitch > 0) {
                            currentOrientation = 8
                        } else {
                            currentOrientation = 6
                        }
                    } else {
                        if (averageRoll > 0) {
                            currentOrientation = 3
                        } else {
                            currentOrientation = 1
                        }
                    }
                }

                // 세로/가로 방향 전환 처리
                if (this.orientation == 6 && (currentOrientation == 1 || currentOrientation == 3)) {
                    this.orientation = currentOrientation

                    // 최대 화면 사용 시 가로 변환
                    if (mParentFragmentContents?.isFullScreen() == false) {
                        sensorManager?.unregisterListener(this)
                        mParentFragmentContents?.setFullScreen(true)
                    }
                } else if ((this.orientation == 1 || this.orientation == 3) && currentOrientation == 6) {
                    this.orientation = currentOrientation

                    // 최대 화면 사용 시 원상 복귀
                    if (mParentFragmentContents?.isFullScreen() == true) {
                        sensorManager?.unregisterListener(this)
                        mParentFragmentContents?.setFullScreen(false)
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Stores the newest reading as whole degrees in slot 0 and averages the array; for example,
     * 0.5236 rad becomes 30.0. With the one-element arrays used here, the average equals that
     * reading.
     */
    private fun addValue(value: Float, values: FloatArray): Float {
        values[0] = Math.toDegrees(value.toDouble()).roundToInt().toFloat()
        var average = 0f
        for (i in values.indices) average += values[i]
        average /= values.size
        return average
    }

    /**
     * Selects the home tab and runs the callback right after select() returns, not after the tab's
     * animation or page change has finished.
     */
    override fun showMainActivity(callback: (() -> Unit)?) {
        bindingData?.tlGnb?.getTabAt(gnbIndexHome)?.select()
        callback?.invoke()
    }

    override fun showMainActivityForTalk() {
        bindingData?.tlGnb?.getTabAt(gnbIndexCommunity)?.select()
    }

    override fun showMainActivityForShopping() {
        bindingData?.tlGnb?.getTabAt(gnbIndexShopping)?.select()
    }

    override fun showMainActivityForUsedSale() {
        bindingData?.tlGnb?.getTabAt(gnbIndexUsedSale)?.select()
    }

    /**
     * The user ID is stored before selecting, so setViewPagerItem opens that channel and the
     * visitor check lets it through. If the channel tab is already selected, the reselect path
     * handles it.
     */
    override fun showMainActivityForChannel(userID: String?) {
        channelUserID = userID
        bindingData?.tlGnb?.getTabAt(gnbIndexChannel)?.select()
    }

    /**
     * Returns the navigator to the normal tab state after an overlay closes. It restores the text
     * search handler (the map installs an address one), the tab highlight, the slide or back menu,
     * a closed search input and the logo image.
     */
    private fun setGNBUIMode() {
        mNavigatorFragment?.setOnSearchButtonClickListener(navigatorTextSearchListener, NavigatorBaseFragment.SearchType.TEXT)

        if (bindingData?.tlGnb?.selectedTabPosition == gnbIndexShopping) {
            // On the shopping tab the navigator is also animated back by its height.
            bindingData?.flNavigatorFragmentContainer?.translateAnimation(FrameTranslateLayout.VerticalTranslateSet.VtsTop, bindingData?.flNavigatorFragmentContainer?.height
                ?: 0)
        }

        val isTabSelected = bindingData?.tlGnb?.selectedTabPosition != gnbIndexChannel ||
                parentFragmentChannel?.mUserID == null ||
                parentFragmentChannel?.mUserID == MyInfo.getInstance().getLoginUserInfo().getmUserID()
        setTabLayoutHighlight(isTabSelected)
        if (isTabSelected) {
            mNavigatorFragment?.hideMenu(NavigatorBaseFragment.NavigatorMenu.BACK)
            mNavigatorFragment?.showMenu(NavigatorBaseFragment.NavigatorMenu.SLIDE_MENU)
        } else {
            mNavigatorFragment?.hideMenu(NavigatorBaseFragment.NavigatorMenu.SLIDE_MENU)
            mNavigatorFragment?.showMenu(NavigatorBaseFragment.NavigatorMenu.BACK)
        }
        mNavigatorFragment?.onCloseSearchClick()
        mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.IMAGE, R.drawable.bi)
    }

    /**
     * Common preparation before any overlay appears: close the slide menu, shrink an enlarged
     * player, draw the tabs unselected, show the logo and swap the slide menu for a back button.
     */
    private fun setPopupFragmentUIMode() {
        if (mSlideMenuFragment?.isVisible == true) {
            mSlideMenuFragment?.closeAnimation(null)
        }

        if (mParentFragmentContents?.isVisible == true) {
            // 콘텐츠가 실행 중일때 작은 창으로 변환
            if (mParentFragmentContents?.isResizeMin() == false) {
                mParentFragmentContents?.changeLayoutSize(true)
            }
        }

        setTabLayoutHighlight(false)
        bindingData?.tlGnb?.clearFocus()
        mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.IMAGE, R.drawable.bi)
        mNavigatorFragment?.hideMenu(NavigatorBaseFragment.NavigatorMenu.SLIDE_MENU)
        mNavigatorFragment?.setOnBackButtonClickListener { onBackPressed() }
    }

    /**
     * The navigator slides up by its height; the overlay is prepared and shown in the animation
     * callback. The notification list is fetched only the first time.
     */
    override fun showMainActivityForNotificationList() {
        bindingData?.flNavigatorFragmentContainer?.translateAnimation(FrameTranslateLayout.VerticalTranslateSet.VtsTop, -(bindingData?.flNavigatorFragmentContainer?.height
            ?: 0)) {
            setPopupFragmentUIMode()
            mNavigatorFragment?.setOnDeleteCheckButtonClickListener(MainActivityNotificationDeleteListener(this@MainActivity))
            if (mNotificationListFragment?.isInitializeNotificationList == false) {
                mNotificationListFragment?.requestNotificationList(true)
            }
            mNotificationListFragment?.view?.visibility = View.VISIBLE
        }
    }

    /**
     * Besides hiding the view, it clears every history entry pointing at this overlay, so back
     * navigation does not reopen something the user closed. The other hide methods do the same for
     * their own overlays.
     */
    private fun hideNotificationList() {
        setGNBUIMode()
        mNotificationListFragment?.disableDeleteMode()
        mNavigatorFragment?.hideDeleteLayout()
        mNotificationListFragment?.view?.visibility = View.GONE
        for (key in fragmentHistory.keys) {
            if (fragmentHistory[key] == MainPopupFragment.MpfNoti) {
                fragmentHistory[key] = null
            }
        }
    }

    override fun showMainActivityForChannelList() {
        bindingData?.flNavigatorFragmentContainer?.translateAnimation(FrameTranslateLayout.VerticalTranslateSet.VtsTop, -(bindingData?.flNavigatorFragmentContainer?.height
            ?: 0)) {
            setPopupFragmentUIMode()
            if (mChannelListFragment?.isInitialize == false) {
                mChannelListFragment?.initialize()
            }
            mChannelListFragment?.view?.visibility = View.VISIBLE
        }
    }

    private fun hideChannelList() {
        setGNBUIMode()
        mChannelListFragment?.view?.visibility = View.GONE
        for (key in fragmentHistory.keys) {
            if (fragmentHistory[key] == MainPopupFragment.MpfChannel) {
                fragmentHistory[key] = null
            }
        }
    }

    /**
     * The list is cleared and fetched again only when the user or the list type changed. For
     * example, opening following for u1 and then followers for u1 refetches; opening the same pair
     * twice does not. isSubscriberList true requests the following list. Selection mode depends on
     * whether the shown list belongs to the logged-in user.
     */
    override fun showMainActivityForSubscribeList(userID: String, subscribeMode: SubscribeMode, isSubscriberList: Boolean) {
        bindingData?.flNavigatorFragmentContainer?.translateAnimation(FrameTranslateLayout.VerticalTranslateSet.VtsTop, -(bindingData?.flNavigatorFragmentContainer?.height
            ?: 0)) {
            setPopupFragmentUIMode()
            if (mSubscribeListFragment?.mInitUserID != userID || mSubscribeListFragment?.mIsFollowingList != isSubscriberList) {
                mSubscribeListFragment?.mIsFollowingList = isSubscriberList
                mSubscribeListFragment?.clearFollowList()
                if (isSubscriberList) mSubscribeListFragment?.requestFollowingList(userID) else mSubscribeListFragment?.requestFollowerList(userID)
            }

            if (mSubscribeListFragment?.mInitUserID == MyInfo.getInstance().getLoginUserInfo().getmUserID()) {
                mSubscribeListFragment?.setSelectMode(SubscribeMode.SM_MY_LIST)
            } else {
                mSubscribeListFragment?.setSelectMode(SubscribeMode.SM_USER_LIST)
            }

            mSubscribeListFragment?.view?.visibility = View.VISIBLE
        }
    }

    private fun hideSubscribeList() {
        setGNBUIMode()
        mSubscribeListFragment?.view?.visibility = View.GONE
        for (key in fragmentHistory.keys) {
            if (fragmentHistory[key] == MainPopupFragment.MpfSubscribeList) {
                fragmentHistory[key] = null
            }
        }
    }

    /**
     * Unlike the other overlays, the map appears without the navigator slide. It swaps in the
     * address search handler and loads the geometry list only once.
     */
    override fun showMainActivityForMap() {
        setPopupFragmentUIMode()
        mNavigatorFragment?.setOnSearchButtonClickListener(navigatorAddressSearchListener, NavigatorBaseFragment.SearchType.ADDRESS)
        if (mGPSPointMapFragment?.isInitializeGeometryList == false) {
            mGPSPointMapFragment?.requestGeometryList()
        }
        mGPSPointMapFragment?.view?.visibility = View.VISIBLE
    }

    private fun hideGPSPointMapFragment() {
        setGNBUIMode()
        mGPSPointMapFragment?.view?.visibility = View.GONE
        for (key in fragmentHistory.keys) {
            if (fragmentHistory[key] == MainPopupFragment.MpfMap) {
                fragmentHistory[key] = null
            }
        }
    }

    /**
     * Visitors get the join dialog instead of the follow overlay.
     */
    override fun showMainActivityForSubscribe() {
        bindingData?.flNavigatorFragmentContainer?.translateAnimation(FrameTranslateLayout.VerticalTranslateSet.VtsTop, -(bindingData?.flNavigatorFragmentContainer?.height
            ?: 0)) {
            setPopupFragmentUIMode()
            if (MyInfo.getInstance().isVisit()) {
                // 방문자 모드는 팔로우 이용을 하지 못함
                CommonMessageDialog.showJoinDialog(this@MainActivity, this@MainActivity, false)
            } else {
                mSubscribeFragment?.view?.visibility = View.VISIBLE
            }
        }
    }

    private fun hideSubscribeFragment() {
        setGNBUIMode()
        mSubscribeFragment?.view?.visibility = View.GONE
        for (key in fragmentHistory.keys) {
            if (fragmentHistory[key] == MainPopupFragment.MpfSubscribe) {
                fragmentHistory[key] = null
            }
        }
    }

    /**
     * With isRecommandTag true, the home page is reinitialized with the tag and the home tab is
     * selected. Otherwise the search overlay opens: the player shrinks and the navigator slides
     * up. A null or empty query, or the tag separator alone, gets the all-contents title; any
     * other query is shown as the keyword.
     */
    override fun showMainActivityForSearchList(searchText: String?, isRecommandTag: Boolean) {
        setTabLayoutHighlight(isRecommandTag)
        bindingData?.tlGnb?.clearFocus()

        if (mSlideMenuFragment?.isVisible == true) {
            mSlideMenuFragment?.closeAnimation(null)
        }

        if (isRecommandTag) {
            // 컨텐츠 검색 탭 초기화
            parentFragmentHome?.initialize(searchText, false, true, true)

            // 추천 컨텐츠로 전환
            showMainActivity(null)
        } else {
            if (mParentFragmentContents?.isVisible == true) {
                // 콘텐츠가 실행 중일때 작은 창으로 변환
                if (mParentFragmentContents?.isResizeMin() == false) {
                    mParentFragmentContents?.changeLayoutSize(true)
                }
            }

            val searchAnimationY = -(bindingData?.flNavigatorFragmentContainer?.height ?: 0)
            bindingData?.flNavigatorFragmentContainer?.translateAnimation(FrameTranslateLayout.VerticalTranslateSet.VtsTop, searchAnimationY)

            if (searchText == null || searchText == "" || searchText == getString(R.string.tag_separator)) {
                mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.KEYWORD_ALL, getString(R.string.contents_title_search_all), -1)
            } else {
                mNavigatorFragment?.setNavigatorView(NavigatorBaseFragment.NavigatorView.KEYWORD, searchText, -1)
            }
            mNavigatorFragment?.hideMenu(NavigatorBaseFragment.NavigatorMenu.SLIDE_MENU)
            mNavigatorFragment?.setOnBackButtonClickListener { onBackPressed() }

            // On first use the search fragment gets its query through arguments; after that it is
            // reinitialized in place.
            if (mFragmentSearch == null) {
                mFragmentSearch = ParentFragmentHome()
                mFragmentSearch?.let {
                    it.baseParentFragmentListener = this
                    it.arguments = Bundle().apply {
                        putString("SEARCH_TEXT", searchText)
                        putBoolean("IS_POPULARITY_TAG", false)
                        putBoolean("IS_RECOMMEND_TAG", false)
                        putBoolean("IS_ALL_CATEGORY", true)
                    }
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_parent_fragment_contents_search_container, it)
                        .commit()
                }
            } else {
                mFragmentSearch?.initialize(searchText, false, false, true)
            }

            mFragmentSearch?.setAutoPlayButton()

            bindingData?.flParentFragmentContentsSearchContainer?.visibility = View.VISIBLE
        }
    }

    private fun hideSearchList() {
        parentFragmentHome?.setAutoPlayButton()
        mSubscribeFragment?.setAutoPlayButton()

        setGNBUIMode()
        bindingData?.flParentFragmentContentsSearchContainer?.visibility = View.GONE
        for (key in fragmentHistory.keys) {
            if (fragmentHistory[key] == MainPopupFragment.MpfSearch) {
                fragmentHistory[key] = null
            }
        }
    }

    /**
     * The first call creates the player with the list, seek position and reply flag as arguments
     * and adds it over the whole window. Later calls reuse it: leave full screen when replies are
     * requested, enlarge a small player, then load the new contents with the related-contents
     * menu.
     */
    override fun showMainActivityForContents(contentsListInfo: ContentsListInfo?, seekPosition: Long?, isShowReply: Boolean) {
        mNavigatorFragment?.onCloseSearchClick()

        if (mParentFragmentContents == null) {
            mParentFragmentContents = ParentFragmentContents().apply {
                arguments = Bundle().apply {
                    putSerializable("CONTENTS_LIST_INFO", contentsListInfo)
                    putLong("SEEK_POSITION", seekPosition ?: 0)
                    putBoolean("IS_SHOW_REPLY", isShowReply)
                }
                baseParentFragmentListener = this@MainActivity
                mContentsParentFragmentListener = this@MainActivity
            }
            mParentFragmentContents?.let { supportFragmentManager.beginTransaction().add(android.R.id.content, it).commit() }
        } else {
            if (isShowReply && mParentFragmentContents?.isFullScreen() == true) {
                mParentFragmentContents?.setFullScreen(false)
            }

            if (mParentFragmentContents?.isFullScreen() != true) {
                // 소형 모드에서 사용 중일때
                if (mParentFragmentContents?.isResizeMax != true) {
                    mParentFragmentContents?.changeLayoutSize(false)
                }
            }

            mParentFragmentContents?.needExpandReply = isShowReply
            mParentFragmentContents?.setNewContents(contentsListInfo, ContentsMenuFragment.ContentsMenu.CM_RELATED_CONTENTS, seekPosition)
        }

        VideoViewReference.instance.isShowContentsDetail = true
    }

    /**
     * Delegates entirely to the base implementation.
     */
    override fun showMainActivityForContents(assetID: String?, materialID: String?, seekPosition: Long?, isShowReply: Boolean, callBack: ((complete: Boolean) -> Unit)?) {
        super.showMainActivityForContents(assetID, materialID, seekPosition, isShowReply, callBack)
    }
}
