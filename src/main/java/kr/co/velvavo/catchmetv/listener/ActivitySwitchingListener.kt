/*
 * Declares the navigation calls that screens and dialogs make on their host instead of starting
 * activities themselves. CommonMessageDialog reaches it only through a nullable reference, so each
 * call there does nothing when no host is given.
 */
package kr.co.velvavo.catchmetv.listener

import android.net.Uri

import com.google.android.gms.auth.api.signin.GoogleSignInClient

import kr.co.velvavo.catchmetv.asynctask.userService.LoginRequestTask
import kr.co.velvavo.catchmetv.data.contents.ContentsInfo
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo
import kr.co.velvavo.catchmetv.data.join.UserInfo

interface ActivitySwitchingListener {
    fun showHome()
    fun showMainActivity(callback: (() -> Unit)?)
    fun showMainActivityForSearchList(searchText: String?, isRecommandTag: Boolean)
    fun showMainActivityForUsedSale()
    fun showMainActivityForTalk()
    fun showMainActivityForShopping()
    fun showMainActivityForChannel(userID: String?)
    fun showMainActivityForSubscribe()
    fun showMainActivityForNotificationList()
    fun showLoginActivity()
    fun showLogoActivity()
    /**
     * CommonMessageDialog passes (false, true) from its sign-up button and (true, false) from its
     * certification button.
     */
    fun showJoinActivity(isCertificationMode: Boolean, needLogin: Boolean)
    fun showJoinSNSActivity(requestCode: Int, loginType: UserInfo.LoginType, snsUserInfo: LoginRequestTask.SNSUserInfo?)
    fun showFindUserActivity(userID: String?)
    fun showEmailSendActivity(address: String, subject: String, content: String)
    fun showMainActivityForChannelList()
    /**
     * Two overloads: this one finds content by asset and material IDs and takes an optional
     * Boolean callback, while the next receives an already built ContentsListInfo.
     */
    fun showMainActivityForContents(assetID: String?, materialID: String?, seekPosition: Long?, isShowReply: Boolean, callBack: ((Boolean) -> Unit)?)
    fun showMainActivityForContents(
        contentsListInfo: ContentsListInfo?,
        seekPosition: Long?,
        isShowReply: Boolean
    )
    fun showMainActivityForSubscribeList(userID: String, subscribeMode: SubscribeMode, isSubscriberList: Boolean)
    fun showMainActivityForMap()
    fun showContentsUploadActivity(contentsInfo: ContentsInfo?)
    fun showMessageActivity(nickName: String?)
    fun showTermsActivity(termsType: TermsType)
    fun showEventUploadActivity(requestCode: Int, isVideoUpload: Boolean, isSinglePhoto: Boolean, eventTag: String)
    fun showVideoCamera(requestCode: Int, quality: Int?, limitDuration: Int?, limitSize: Int?)
    fun showImageCamera(requestCode: Int, outputFileUri: Uri, outputFormat: String)
    fun showGallery(requestCode: Int, typeString: String)
    /**
     * Unlike the two-argument overload, this one also takes aspect X and Y plus an output Uri with
     * its format.
     */
    fun showGallery(requestCode: Int, aspectX: Int, aspectY: Int, outputFileUri: Uri, outputFormat: String)
    fun showGooglePlayStore(packageName: String)
    fun showTideCalendarActivity()
    /**
     * Accepts null as well as one of the four ConfigActivityParam values.
     */
    fun showConfigActivity(configActivityParam: ConfigActivityParam?)
    fun showGoogleLogin(requestCode: Int, googleSignInClient: GoogleSignInClient?)
    fun checkLogin()
}
