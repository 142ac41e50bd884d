/*
 * Runs the launch screen, where the user either signs in automatically or picks CatchMe, Facebook,
 * Kakao, Naver, Google or visitor login. onCreate first installs the shared login listener, then
 * wires the provider SDKs and the tutorial, asks for permissions and creates notification
 * channels. onResume then tries auto-login once permissions are granted. Each provider path ends
 * the same way: it builds an SNSUserInfo, shows the spinner and hands it to LoginRequestTask.
 * LoginRequestTask reports back through mLoginRequestTaskListener, which opens the main screen,
 * shows an error, starts sign-up or offers account restore. mTryLogin carries state from
 * onActivityResult into the onResume that follows it.
 */
package kr.co.velvavo.catchmetv.activity

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.kakao.auth.ISessionCallback
import com.kakao.auth.Session
import com.kakao.network.ErrorResult
import com.kakao.usermgmt.UserManagement
import com.kakao.usermgmt.callback.MeV2ResponseCallback
import com.kakao.usermgmt.response.MeV2Response
import com.kakao.util.exception.KakaoException
import com.nhn.android.naverlogin.OAuthLogin
import com.nhn.android.naverlogin.OAuthLoginHandler
import kr.co.velvavo.catchmetv.BR
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.asynctask.HttpsRequestTask
import kr.co.velvavo.catchmetv.asynctask.userService.LoginRequestTask
import kr.co.velvavo.catchmetv.common.CommonConst
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.common.CommonXmlLib
import kr.co.velvavo.catchmetv.common.GlobalApplication
import kr.co.velvavo.catchmetv.common.VideoViewReference
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.data.join.UserInfo
import kr.co.velvavo.catchmetv.databinding.ActivityLogoBinding
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

class LogoActivity : BaseActivity() {
    /**
     * Created in initializeWidget; onActivityResult forwards every result to it, so it must exist
     * before any result arrives.
     */
    private lateinit var facebookCallbackManager: CallbackManager
    /**
     * The Kakao callback currently registered on the shared session, replaced on each Kakao click
     * and removed in onDestroy.
     */
    private var kakaoSessionCallback: SessionCallback? = null
    /**
     * Set when onActivityResult starts a login. Android delivers onActivityResult before onResume,
     * so onResume sees this flag and keeps the spinner showing while that login runs, then clears
     * it.
     */
    private var mTryLogin: Boolean = false

    /**
     * Internal so that RestoreAccountListener can toggle the spinner.
     */
    internal var dataBinding: ActivityLogoBinding? = null

    private lateinit var mGoogleSignInClient: GoogleSignInClient

    /**
     * Shared by every login path and by RestoreAccountListener; it is lateinit and set in
     * setEventListener, so onCreate must assign it before onResume or any login callback reads it.
     */
    internal lateinit var mLoginRequestTaskListener: LoginRequestTask.LoginRequestTaskListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Raised here and lowered in onDestroy, so VideoViewReference can tell while this screen
        // is alive.
        VideoViewReference.instance.isLogoActivityRunning = true

        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        DataManager.getInstance().setDeviceScale(applicationContext)
        CommonFilePath.getInstance().setBaseLocalPath(this.filesDir.toString())

        this.dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_logo)
        // Exposes this activity to the layout as its logoActivity variable, through which the
        // layout can call the public onClick methods.
        this.dataBinding?.setVariable(BR.logoActivity, this)

        // Must come before onResume, which passes mLoginRequestTaskListener to procAutoLogin.
        this.setEventListener()
        this.initializeWidget()

        requestPermissions()

        createNotificationChannel()
    }

    /**
     * Channel IDs are fixed strings and are only created on API 26 and up, where channels exist.
     * Calling this on every launch re-registers the same two IDs rather than adding new ones.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val channelName = getString(R.string.base)
            val channelBaseId = "CATCHME_CHANNEL_DEFAULT"
            val importance = NotificationManager.IMPORTANCE_DEFAULT //중요도

            // Default channel, at default importance with cyan light, vibration and private
            // lockscreen display. The pattern alternates off and on: wait 100 ms, vibrate 200 ms,
            // then repeat.
            var channel = NotificationChannel(channelBaseId, channelName, importance)
            channel.enableLights(true)
            channel.lightColor = Color.CYAN
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100,200,100,200)
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            notificationManager.createNotificationChannel(channel)

            val channelUploadName = getString(R.string.upload)
            val channelUploadId = "CATCHME_CHANNEL_UPLOAD"
            val importanceUpload = NotificationManager.IMPORTANCE_LOW //중요도

            // Upload channel, at low importance with no light or vibration.
            channel = NotificationChannel(channelUploadId, channelUploadName, importanceUpload)
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Asks only when at least one of the three checked permissions is missing. The request uses
     * the full CommonConst.REQUIRED_PERMISSIONS list under code 100, which
     * onRequestPermissionsResult matches.
     */
    private fun requestPermissions() {
        val checkResult1 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val checkResult2 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        val checkResult3 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)

        if (checkResult1 == PackageManager.PERMISSION_GRANTED &&
            checkResult2 == PackageManager.PERMISSION_GRANTED &&
            checkResult3 == PackageManager.PERMISSION_GRANTED
        ) return

        ActivityCompat.requestPermissions(this, CommonConst.REQUIRED_PERMISSIONS, 100)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Acts only on code 100 when one result came back per requested permission. Any other
        // shape, such as an interrupted request with an empty array, is ignored.
        if (requestCode == 100 && grantResults.size == CommonConst.REQUIRED_PERMISSIONS.size) {
            var checkResult = true

            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    checkResult = false
                    break
                }
            }

            if (checkResult) {
                onResume()
            } else {
                var message = ""

                // The message ends up as the restart text if any permission still allows a
                // rationale. Otherwise each loop pass overwrites it with the resetting text.
                // Example: three permissions, with a rationale only for the second; the loop
                // breaks on the second, giving the restart text.
                for (permission in CommonConst.REQUIRED_PERMISSIONS) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        message = getString(R.string.permission_restart_app)
                        break
                    } else {
                        message = getString(R.string.permission_resetting)
                    }
                }

                // Not cancelable, so the user can leave only through button 1, which finishes the
                // activity.
                val showRequestPermission = CommonMessageDialog(this, message, object : CommonMessageDialog.CommonMessageDialogListener {
                    override fun onConfirmButton1Click() {
                        this@LogoActivity.finish()
                    }

                    override fun onConfirmButton2Click() {}

                    override fun onCancelButtonClick() {}
                })

                showRequestPermission.setCancelable(false)
                showRequestPermission.showMessage()
            }
        }
    }

    /**
     * Runs on every resume, including after the permission dialog and after child activities
     * return. Without all three permissions it only shows the account buttons and skips
     * auto-login.
     */
    protected override fun onResume() {
        super.onResume()

        val checkResult1 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val checkResult2 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        val checkResult3 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)

        if (checkResult1 == PackageManager.PERMISSION_GRANTED &&
            checkResult2 == PackageManager.PERMISSION_GRANTED &&
            checkResult3 == PackageManager.PERMISSION_GRANTED
        ) {
            GlobalApplication.setCurrentActivity(this@LogoActivity)

            // The spinner copies the account layout's current visibility, so it shows only once
            // the account buttons are shown. If the binding is null, nothing changes.
            this@LogoActivity.dataBinding?.pbLoading?.visibility = this@LogoActivity.dataBinding?.llAccount?.visibility ?: View.GONE

            // procAutoLogin returns false when no auto-login was started. In that case the account
            // buttons appear, and the spinner hides unless onActivityResult has just begun a
            // login.
            if (!MyInfo.getInstance().procAutoLogin(this@LogoActivity, mLoginRequestTaskListener)) {
                this@LogoActivity.showAccountLayout()
                if (!mTryLogin) this@LogoActivity.dataBinding?.pbLoading?.visibility = View.GONE
                mTryLogin = false
            }
        } else {
            this@LogoActivity.showAccountLayout()
        }
    }

    /**
     * Wires the Facebook button, Naver and Google clients and the tutorial pager, then decides
     * whether the tutorial starts visible.
     */
    private fun initializeWidget() {
        this.facebookCallbackManager = CallbackManager.Factory.create()
        this.dataBinding?.facebookLogin?.setReadPermissions("public_profile", "email")
        this.dataBinding?.facebookLogin?.registerCallback(this.facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // The Graph "me" callback reads the requested fields. Any missing name, email or
                // picture becomes an empty string, while a missing or failing id falls into the
                // outer catch and shows the login error.
                val request = GraphRequest.newMeRequest(loginResult.accessToken) { _, response ->
                    try {
                        val userInfo = LoginRequestTask.SNSUserInfo()
                        val loginType = UserInfo.LoginType.ltFaceBook

                        val getObject = response.jsonObject
                        val id = getObject.getString("id")

                        if (id != "") {
                            // The server-side ID is the login type's value followed by the
                            // Facebook ID.
                            userInfo.mUserID = loginType.value + id

                            try {
                                userInfo.mUserNickname = getObject.getString("name")
                            } catch (e: Exception) {
                                userInfo.mUserNickname = ""
                            }

                            try {
                                userInfo.mUserEmail = getObject.getString("email")
                            } catch (e: Exception) {
                                userInfo.mUserEmail = ""
                            }

                            try {
                                userInfo.mUserImageURL = getObject.getJSONObject("picture").getJSONObject("data").getString("url")
                            } catch (e: Exception) {
                                userInfo.mUserImageURL = ""
                            }

                            this@LogoActivity.dataBinding?.pbLoading?.visibility = View.VISIBLE

                            val loginRequestTask = LoginRequestTask(userInfo.mUserID, "", this@LogoActivity, mLoginRequestTaskListener)
                            loginRequestTask.executeSNS(loginType, userInfo)
                        } else {
                            val errorLogin = this@LogoActivity.getString(R.string.error_login)
                            val showError = CommonMessageDialog(this@LogoActivity, errorLogin)
                            showError.showMessage()
                        }
                    } catch (e: Exception) {
                        val errorLogin = this@LogoActivity.getString(R.string.error_login)
                        val showError = CommonMessageDialog(this@LogoActivity, errorLogin)
                        showError.showMessage()
                    }
                }

                val parameters = Bundle()
                // These fields must match what the callback above reads; picture.type(large)
                // supplies the picture.data.url path.
                parameters.putString("fields", "id,name,email,picture.type(large)")
                request.parameters = parameters
                request.executeAsync()
            }

            override fun onCancel() {}

            override fun onError(error: FacebookException) {
                val errorLogin = this@LogoActivity.getString(R.string.error_login)
                val showError = CommonMessageDialog(this@LogoActivity, errorLogin)
                showError.showMessage()
            }
        })

        OAuthLogin.getInstance().init(this, getString(R.string.naver_client_id), getString(R.string.naver_client_secret), getString(R.string.naver_client_title))

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        // Runs when the tutorial pager reports it is done; the pager is hidden either way. When it
        // passes true, the show-tutorial flag is stored as false, and the check below then hides
        // the tutorial on later launches.
        this.dataBinding?.vpTutorial?.setTutorialViewPagerListener {
            this@LogoActivity.dataBinding?.vpTutorial?.visibility = View.GONE

            if (it) {
                val preConfig = this@LogoActivity.getSharedPreferences(this@LogoActivity.getString(R.string.pref_config), Context.MODE_PRIVATE)
                val preConfigEditor = preConfig.edit()
                preConfigEditor.putBoolean(this@LogoActivity.getString(R.string.pref_config_show_tutorial), false)
                preConfigEditor.apply()
            }
        }

        //튜토리얼 보여주기
        val preUser = getSharedPreferences(getString(R.string.pref_user), Context.MODE_PRIVATE)
        val userID = preUser.getString(getString(R.string.pref_user_id), "")
        // isLogin is null only if getString returns null. Since the check below compares with ==
        // false, a null value hides the tutorial just as a stored ID does.
        val isLogin = userID?.let {
            if (it == "") {
                false
            } else {
                true
            }
        }

        val preConfig = getSharedPreferences(getString(R.string.pref_config), Context.MODE_PRIVATE)
        // Shown only to users with no stored ID whose show-tutorial flag is still true; the flag
        // defaults to true on first install.
        if (isLogin == false && preConfig.getBoolean(getString(R.string.pref_config_show_tutorial), true)) {
            this@LogoActivity.dataBinding?.vpTutorial?.visibility = View.VISIBLE
        } else {
            this@LogoActivity.dataBinding?.vpTutorial?.visibility = View.GONE
        }
    }

    fun onClickCatchmeLogin() {
        showLoginActivity()
    }

    /**
     * Logs out any cached Facebook session first, so clicking the bound login button starts a new
     * login.
     */
    fun onClickFacebookLogin() {
        LoginManager.getInstance().logOut()
        this@LogoActivity.dataBinding?.facebookLogin?.performClick()
    }

    /**
     * Removes the previous callback and closes the session, so exactly one SessionCallback listens
     * and the login starts from a closed session. requestMe runs once the session opens.
     */
    fun onClickKakaoLogin() {
        Session.getCurrentSession().removeCallback(this.kakaoSessionCallback)
        Session.getCurrentSession().close()

        kakaoSessionCallback = SessionCallback()
        Session.getCurrentSession().addCallback(kakaoSessionCallback)

        if (Session.getCurrentSession().checkAndImplicitOpen()) {
            this@LogoActivity.dataBinding?.kakaoLogin?.performClick()
        } else {
            this@LogoActivity.dataBinding?.kakaoLogin?.performClick()
        }
    }

    fun onClickNaverLogin() {
        // Logs out first, so startOauthLoginActivity always prompts for login. A false success
        // does nothing.
        OAuthLogin.getInstance().logout(this)

        val handler = object : OAuthLoginHandler() {
            override fun run(success: Boolean) {
                if (success) {
                    val commonFilePath = CommonFilePath.getInstance().naverAuthorizeURI

                    // Fetches the Naver profile with the fresh access token, then reads id, name,
                    // email and profile_image from the XML reply. A missing or empty id, or a
                    // parse failure, shows the login error.
                    val requestTask = HttpsRequestTask(commonFilePath, { _, _, resultData, _ ->
                        try {
                            val rootNode = CommonXmlLib.getXmlRootNodeFromString(resultData)
                            val userInfo = LoginRequestTask.SNSUserInfo()
                            val loginType = UserInfo.LoginType.ltNaver

                            val id = CommonXmlLib.getElementsTextContentByString(rootNode, "id")

                            if (id != null && id != "") {
                                userInfo.mUserID = loginType.value + id
                                userInfo.mUserNickname = CommonXmlLib.getElementsTextContentByString(rootNode, "name")
                                userInfo.mUserEmail = CommonXmlLib.getElementsTextContentByString(rootNode, "email")
                                userInfo.mUserImageURL = CommonXmlLib.getElementsTextContentByString(rootNode, "profile_image")

                                this@LogoActivity.dataBinding?.pbLoading?.visibility = View.VISIBLE

                                val loginRequestTask = LoginRequestTask(userInfo.mUserID, "", this@LogoActivity, mLoginRequestTaskListener)
                                loginRequestTask.executeSNS(loginType, userInfo)
                            } else {
                                val errorLogin = this@LogoActivity.getString(R.string.error_login)
                                val showError = CommonMessageDialog(this@LogoActivity, errorLogin)
                                showError.showMessage()
                            }
                        } catch (e: Exception) {
                            val errorLogin = this@LogoActivity.getString(R.string.error_login)
                            val showError = CommonMessageDialog(this@LogoActivity, errorLogin)
                            showError.showMessage()
                        }
                    }, OAuthLogin.getInstance().getAccessToken(this@LogoActivity))
                    requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                }
            }
        }

        OAuthLogin.getInstance().startOauthLoginActivity(this, handler)
    }

    /**
     * Request code 3 is the one that onActivityResult handles as the Google result.
     */
    fun onClickGoogleLogin() {
        showGoogleLogin(3, mGoogleSignInClient)
    }

    /**
     * A visitor skips LoginRequestTask entirely. It marks MyInfo as a visit and opens the main
     * screen with no callback.
     */
    fun onClickVisitLogin() {
        this@LogoActivity.dataBinding?.pbLoading?.visibility = View.VISIBLE
        MyInfo.getInstance().setVisit(true)
        this@LogoActivity.showMainActivity(null)
    }

    fun onClickCatchmeJoin() {
        showJoinActivity(false, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both SDKs get every result before the code checks apply, so their own callbacks, such as
        // the Facebook button callback and the Kakao SessionCallback, can fire.
        this.facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // Codes 1 and 2 are join screens, and onSignup launches with 1. A successful join
            // returns ID, password and type, and the new account is logged in straight away.
            // CatchMe uses the password login, and any SNS type uses executeSNS with no profile.
            if (requestCode == 1 || requestCode == 2) {
                // data is asserted non-null here, because a RESULT_OK from a join screen is taken
                // to carry the extras.
                if (data!!.getBooleanExtra("JOIN_RESULT", false)) {
                    val userID = data.getStringExtra("USER_ID")
                    val userPassword = data.getStringExtra("USER_PASSWORD")
                    val loginType = data.getSerializableExtra("LOGIN_TYPE") as UserInfo.LoginType

                    if (loginType == UserInfo.LoginType.ltCatchMe) {
                        mTryLogin = true
                        this@LogoActivity.dataBinding?.pbLoading?.visibility = View.VISIBLE
                        LoginRequestTask(userID, userPassword, this@LogoActivity, mLoginRequestTaskListener).execute()
                    } else {
                        mTryLogin = true
                        this@LogoActivity.dataBinding?.pbLoading?.visibility = View.VISIBLE
                        LoginRequestTask(userID, userPassword, this@LogoActivity, mLoginRequestTaskListener).executeSNS(loginType, null)
                    }
                }
            } else if (requestCode == 3) {
                // The Google result is read from the returned intent. Failure, a null account or a
                // null account ID shows the login error.
                val task = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                val account = task?.signInAccount

                if (task?.isSuccess == true && account != null && account.id != null) {
                    val userInfo = LoginRequestTask.SNSUserInfo()
                    val loginType = UserInfo.LoginType.ltGoogle

                    userInfo.mUserID = loginType.value + account.id
                    // Spaces are removed from the display name, so "A B" becomes "AB"; a null name
                    // or photo becomes an empty string.
                    userInfo.mUserNickname = account.displayName?.replace(" ", "") ?: ""
                    userInfo.mUserEmail = account.email
                    userInfo.mUserImageURL = account.photoUrl?.toString() ?: ""

                    mTryLogin = true
                    this@LogoActivity.dataBinding?.pbLoading?.visibility = View.VISIBLE

                    val loginRequestTask = LoginRequestTask(userInfo.mUserID, "", this@LogoActivity, mLoginRequestTaskListener)
                    loginRequestTask.executeSNS(loginType, userInfo)
                } else {
                    val errorLogin = this@LogoActivity.getString(R.string.error_login)
                    val showError = CommonMessageDialog(this@LogoActivity, errorLogin)
                    showError.showMessage()
                }
            }
        }
    }

    /**
     * Defines the one listener that every LoginRequestTask in this activity reports to. On success
     * it first offers the launch intent to procScheme and opens the main screen only if that
     * returns false. On failure or error it restores the account buttons and hides the spinner.
     */
    private fun setEventListener() {
        mLoginRequestTaskListener = object : LoginRequestTask.LoginRequestTaskListener {
            override fun onComplete(isSucess: Boolean) {
                if (isSucess) {
                    if (!this@LogoActivity.procScheme(this@LogoActivity.intent)) {
                        this@LogoActivity.showMainActivity(null)
                    }
                } else {
                    val errorLogin = this@LogoActivity.getString(R.string.error_login)
                    val showError = CommonMessageDialog(this@LogoActivity, errorLogin)
                    showError.showMessage()

                    this@LogoActivity.showAccountLayout()
                    this@LogoActivity.dataBinding?.pbLoading?.visibility = View.GONE
                }
            }

            override fun onError(errorMessage: String) {
                val message = CommonMessageDialog(this@LogoActivity, errorMessage)
                message.showMessage()

                this@LogoActivity.showAccountLayout()
                this@LogoActivity.dataBinding?.pbLoading?.visibility = View.GONE
            }

            // The sign-up screen opens with request code 1. Its result returns to
            // onActivityResult, which logs the new account in.
            override fun onSignup(loginType: UserInfo.LoginType, userInfo: LoginRequestTask.SNSUserInfo?) {
                this@LogoActivity.showJoinSNSActivity(1, loginType, userInfo)
                this@LogoActivity.dataBinding?.pbLoading?.visibility = View.GONE
            }

            // Offers to restore the account; RestoreAccountListener handles the dialog's buttons.
            override fun onRestoreAccount(userID: String, loginType: UserInfo.LoginType) {
                val message = CommonMessageDialog(this@LogoActivity,
                    this@LogoActivity.getString(R.string.account_restore_confirm),
                    this@LogoActivity.getString(R.string.account_restore),
                    null, this@LogoActivity.getString(R.string.close),
                    RestoreAccountListener(userID, this@LogoActivity, loginType)
                )
                message.showMessage()
            }
        }
    }

    private fun showAccountLayout() {
        this@LogoActivity.dataBinding?.llAccount?.visibility = View.VISIBLE
        this@LogoActivity.dataBinding?.tvLoginVisit?.visibility = View.VISIBLE
    }

    /**
     * Posts to the main looper, so the base method runs on the main thread whichever thread the
     * login callback arrives on.
     */
    override fun showMainActivity(onCallback: (() -> Unit)?) {
        Handler(Looper.getMainLooper()).post { super.showMainActivity(onCallback) }
    }

    public override fun onDestroy() {
        super.onDestroy()
        VideoViewReference.instance.isLogoActivityRunning = false
        // Unregisters this activity's Kakao callback and closes the session, so no callback fires
        // after destroy.
        Session.getCurrentSession().removeCallback(kakaoSessionCallback)
        Session.getCurrentSession().close()
    }

    private inner class SessionCallback : ISessionCallback {
        override fun onSessionOpened() {
            this@LogoActivity.requestMe()
        }

        override fun onSessionOpenFailed(exception: KakaoException) {}
    }

    /**
     * Fetches the Kakao profile once the session opens. The ID is the login type's value followed
     * by the Kakao user ID, and the email is always sent empty.
     */
    private fun requestMe() {
        UserManagement.getInstance().me(object : MeV2ResponseCallback() {
            override fun onSessionClosed(errorResult: ErrorResult) {}

            override fun onSuccess(response: MeV2Response) {
                val loginType = UserInfo.LoginType.ltKakao
                val userID = loginType.value
                val userInfo = LoginRequestTask.SNSUserInfo()
                val id = response.id.toString()

                if (id != "") {
                    userInfo.mUserID = userID + id
                    userInfo.mUserNickname = response.kakaoAccount.profile.nickname
                    userInfo.mUserImageURL = response.kakaoAccount.profile.profileImageUrl
                    userInfo.mUserEmail = ""

                    this@LogoActivity.dataBinding?.pbLoading?.visibility = View.VISIBLE

                    val loginRequestTask = LoginRequestTask(userInfo.mUserID, "", this@LogoActivity, mLoginRequestTaskListener)
                    loginRequestTask.executeSNS(loginType, userInfo)
                } else {
                    val errorLogin = this@LogoActivity.getString(R.string.error_login)
                    val showError = CommonMessageDialog(this@LogoActivity, errorLogin)
                    showError.showMessage()
                }
            }
        })
    }

    /**
     * Back goes to showHome instead of the default finish.
     */
    override fun onBackPressed() {
        this@LogoActivity.showHome()
    }
}
