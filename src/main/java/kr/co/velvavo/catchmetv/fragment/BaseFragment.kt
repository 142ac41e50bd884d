/*
 * Lets the app's fragments open other screens and run host-level actions by passing each call on
 * to an ActivitySwitchingListener. The listener comes from the host activity in onViewCreated, so
 * the show and check helpers do nothing until the view has been created inside a BaseActivity
 * host. Each helper passes its arguments through unchanged and uses a null-safe call, which turns
 * a missing listener into a silent no-op rather than an error. onViewCreated also hands each new
 * root view to DataManager for scale-based resizing.
 */
package kr.co.velvavo.catchmetv.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.auth.api.signin.GoogleSignInClient

import kr.co.velvavo.catchmetv.activity.BaseActivity
import kr.co.velvavo.catchmetv.asynctask.userService.LoginRequestTask
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.contents.ContentsInfo
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo
import kr.co.velvavo.catchmetv.data.join.UserInfo
import kr.co.velvavo.catchmetv.listener.ActivitySwitchingListener
import kr.co.velvavo.catchmetv.listener.ConfigActivityParam
import kr.co.velvavo.catchmetv.listener.SubscribeMode
import kr.co.velvavo.catchmetv.listener.TermsType

open class BaseFragment :Fragment(){
    /**
     * Public and mutable; onViewCreated replaces it only when the host is a BaseActivity,
     * otherwise it keeps whatever value it already had, including null.
     */
    var activitySwitchingListener : ActivitySwitchingListener? = null

    /** The host activity, null while the fragment is not attached. */
    val lifecycleActivity: FragmentActivity?
        get() = activity

    /**
     * Subclasses that override this must call super, or the listener is never attached and the
     * resize step is skipped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = lifecycleActivity
        if (activity != null
                && activity is BaseActivity) {
            // The host itself is cast to the listener interface, so the activity receives every
            // navigation request made through this fragment.
            activitySwitchingListener = activity as ActivitySwitchingListener
        }

        // Runs whatever the host type is, so resizing still happens when no listener was found.
        DataManager.getInstance().setResizeViewFromDeviceScale(view)
    }

    protected fun checkLogin(){
        activitySwitchingListener?.checkLogin()
    }
    /**
     * When the listener is null the whole call is skipped, so the callback is never invoked and
     * the caller gets no signal.
     */
    protected fun showMainActivity(callback: (() -> Unit)?) {
        activitySwitchingListener?.showMainActivity(callback)
    }

    protected fun showMainActivityForSubscribe() {
        activitySwitchingListener?.showMainActivityForSubscribe()
    }

    protected fun showMainActivityForTalk() {
        activitySwitchingListener?.showMainActivityForTalk()
    }

    protected fun showMainActivityForShopping() {
        activitySwitchingListener?.showMainActivityForShopping()
    }

    protected fun showMainActivityForUsedSale() {
        activitySwitchingListener?.showMainActivityForUsedSale()
    }

    protected fun showMainActivityForChannel(userID: String?) {
        activitySwitchingListener?.showMainActivityForChannel(userID)
    }

    protected fun showMainActivityForNotificationList() {
        activitySwitchingListener?.showMainActivityForNotificationList()
    }

    protected fun showMainActivityForChannelList() {
        activitySwitchingListener?.showMainActivityForChannelList()
    }

    protected fun showMainActivityForSubscribeList(userID: String, followListMode: SubscribeMode, isFollowingList: Boolean) {
        activitySwitchingListener?.showMainActivityForSubscribeList(userID, followListMode, isFollowingList)
    }

    protected fun showMainActivityForSearchList(searchText: String, isRecommandTag: Boolean) {
        activitySwitchingListener?.showMainActivityForSearchList(searchText, isRecommandTag)
    }

    /**
     * This overload identifies the content by a ContentsListInfo and takes no callback.
     */
    protected fun showMainActivityForContents(contentsListInfo: ContentsListInfo?, seekPosition: Long?, isShowReply: Boolean) {
        activitySwitchingListener?.showMainActivityForContents(contentsListInfo, seekPosition, isShowReply)
    }

    /**
     * This overload identifies the content by asset and material IDs and takes a result callback,
     * which never fires when no listener is set.
     */
    protected fun showMainActivityForContents(assetID: String?, materialID: String?, seekPosition: Long?, isShowReply: Boolean, callBack: ((Boolean) -> Unit)?) {
        activitySwitchingListener?.showMainActivityForContents(assetID, materialID, seekPosition, isShowReply, callBack)
    }

    protected fun showConfigActivity(configActivityParam: ConfigActivityParam?) {
        activitySwitchingListener?.showConfigActivity(configActivityParam)
    }

    /**
     * 콘텐츠 업로드 화면으로 이동한다
     */
    protected fun showContentsUploadActivity(contentsInfo: ContentsInfo?) {
        activitySwitchingListener?.showContentsUploadActivity(contentsInfo)
    }

    protected fun showEventUploadActivity(requestCode: Int, isVideoUpload: Boolean, isSinglePhoto: Boolean, eventTag: String) {
        activitySwitchingListener?.showEventUploadActivity(requestCode, isVideoUpload, isSinglePhoto, eventTag)
    }

    /**
     * Public, unlike most helpers, so code outside this class and its subclasses can call it;
     * showLoginActivity is the same.
     */
    fun showFindUserActivity(userID: String?) {
        activitySwitchingListener?.showFindUserActivity(userID)
    }

    protected fun showMainActivityForMap() {
        activitySwitchingListener?.showMainActivityForMap()
    }

    protected fun showJoinActivity(isCertificationMode: Boolean, needLogin: Boolean) {
        activitySwitchingListener?.showJoinActivity(isCertificationMode, needLogin)
    }

    protected fun showJoinSNSActivity(requestCode: Int, loginType: UserInfo.LoginType, snsUserInfo: LoginRequestTask.SNSUserInfo?) {
        activitySwitchingListener?.showJoinSNSActivity(requestCode, loginType, snsUserInfo)
    }

    fun showLoginActivity() {
        activitySwitchingListener?.showLoginActivity()
    }

    protected fun showLogoActivity() {
        activitySwitchingListener?.showLogoActivity()
    }
    protected fun showMessageActivity(nickName: String?) {
        activitySwitchingListener?.showMessageActivity(nickName)
    }

    protected fun showTermsActivity(termsType: TermsType) {
        activitySwitchingListener?.showTermsActivity(termsType)
    }
    protected fun showTideCalendarActivity() {
        activitySwitchingListener?.showTideCalendarActivity()
    }
    protected fun showEmailSendActivity(address: String, subject: String, content: String) {
        activitySwitchingListener?.showEmailSendActivity(address, subject, content)
    }
    protected fun showGooglePlayStore(packageName: String) {
        activitySwitchingListener?.showGooglePlayStore(packageName)
    }
    /**
     * This overload passes crop aspect values with an output Uri and format, while the other
     * passes only a type string; both hand the request code to the host unchanged.
     */
    protected fun showGallery(requestCode: Int, aspectX: Int, aspectY: Int, outputFileUri: Uri, outputFormat: String) {
        activitySwitchingListener?.showGallery(requestCode, aspectX, aspectY, outputFileUri, outputFormat)
    }
    protected fun showGallery(requestCode: Int, typeString: String) {
        activitySwitchingListener?.showGallery(requestCode, typeString)
    }
    protected fun showImageCamera(requestCode: Int, outputFileUri: Uri, outputFormat: String) {
        activitySwitchingListener?.showImageCamera(requestCode, outputFileUri, outputFormat)
    }
    protected fun showVideoCamera(requestCode: Int, quality: Int?, limitDuration: Int?, limitSize: Int?) {
        activitySwitchingListener?.showVideoCamera(requestCode, quality, limitDuration, limitSize)
    }
    protected fun showGoogleLogin(requestCode: Int, googleSignInClient: GoogleSignInClient?) {
        activitySwitchingListener?.showGoogleLogin(requestCode, googleSignInClient)
    }

    /**
     * Like every helper here, does nothing before onViewCreated has attached a listener or when
     * the host is not a BaseActivity.
     */
    protected fun showHome() {
        activitySwitchingListener?.showHome()
    }
}
