/*
 * Shows the detail screen of one content item and keeps it in step with the server.
 * requestContentsDetail loads the item into mContentsInfo and fills the bound views through
 * setContentsInfo. It then starts asynchronous requests for the uploader, the like and bookmark
 * state, the following state and, for items without a valid video URI, the average rating; the
 * uploader response in turn starts the channel request. Like, bookmark, subscribe and rating
 * actions first stop visitors (and, except for bookmarks, uncertified users) with a dialog, then
 * send a request and change the views or show a message only once the server answers. Sharing goes
 * through the Facebook and Kakao SDKs, and the host hears about results and layout height changes
 * through ContentsDetailFragmentListener; setEventListener must run, as onCreateView does, before
 * any request, because it creates the listeners that several responses are delivered to.
 */
package kr.co.velvavo.catchmetv.fragment.contents

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.kakao.auth.ISessionCallback
import com.kakao.auth.Session
import com.kakao.kakaolink.v2.KakaoLinkResponse
import com.kakao.kakaolink.v2.KakaoLinkService
import com.kakao.kakaostory.KakaoStoryService
import com.kakao.kakaostory.callback.StoryResponseCallback
import com.kakao.kakaostory.request.PostRequest
import com.kakao.kakaostory.response.model.MyStoryInfo
import com.kakao.network.ErrorResult
import com.kakao.network.callback.ResponseCallback
import com.kakao.util.exception.KakaoException

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import kotlin.math.roundToInt
import kotlin.text.Regex

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask
import kr.co.velvavo.catchmetv.asynctask.contents.InsertRatingRequest
import kr.co.velvavo.catchmetv.asynctask.contents.UserRatingCheckRequest
import kr.co.velvavo.catchmetv.asynctask.request.ChannelListRequest
import kr.co.velvavo.catchmetv.asynctask.request.ContentsRequest
import kr.co.velvavo.catchmetv.asynctask.request.RecommandCategoryRequest
import kr.co.velvavo.catchmetv.asynctask.request.UserInfoListRequest
import kr.co.velvavo.catchmetv.asynctask.userService.ContentsLikeRequest
import kr.co.velvavo.catchmetv.asynctask.userService.FollowingCheckRequest
import kr.co.velvavo.catchmetv.asynctask.userService.FollowingUserRequest
import kr.co.velvavo.catchmetv.common.BaseLayoutInflater
import kr.co.velvavo.catchmetv.common.CommonConst
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.common.CommonLibString
import kr.co.velvavo.catchmetv.common.CommonXmlLib
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.channel.ChannelInfo
import kr.co.velvavo.catchmetv.data.contents.ContentsInfo
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.data.join.UserInfo
import kr.co.velvavo.catchmetv.databinding.FragmentContentsDetailBinding
import kr.co.velvavo.catchmetv.fragment.BaseFragment
import kr.co.velvavo.catchmetv.fragment.weather.WeatherSelectFragment
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog
import kr.co.velvavo.catchmetv.popup.RatingPopupFragment
import kr.co.velvavo.catchmetv.request.CommonRequest

/**
 * Every view access goes through the nullable bindingData with safe calls, so calls made before
 * onCreateView, or after the binding is gone, silently change nothing on screen.
 */
class ContentsDetailFragment : BaseFragment() {

    /**
     * Host callbacks. Every call site uses a safe call, so with no listener set the fragment still
     * works but the host hears nothing about user info, channel name, subscription or layout
     * height changes.
     */
    private var mContentsDetailFragmentListener: ContentsDetailFragmentListener? = null
    /**
     * The item currently shown. It is replaced only when requestContentsDetail gets a successful
     * response that differs from the caller's copy. Until then, taps on like, bookmark, rating or
     * subscribe send the ids of a default-constructed ContentsInfo.
     */
    private var mContentsInfo: ContentsInfo = ContentsInfo()
    /**
     * Filled in place by loadFromXml each time the uploader request answers; the same object is
     * handed to the host, so the host sees later reloads too.
     */
    private var mUserInfo: UserInfo = UserInfo()
    /**
     * The rating-check listener reads this field when it runs, not when it is created, so this
     * field being assigned after that listener in setEventListener does no harm.
     */
    private var mRatingPopupFragmentListener: RatingPopupFragment.RatingPopupFragmentListener? = null
    /**
     * Assigned in setEventListener and passed on each rating tap; before the view is created it is
     * null.
     */
    private var mUserRatingCheckRequestListener: UserRatingCheckRequest.UserRatingCheckRequestListener? = null
    /**
     * Passed by requestUserInfo to HttpRequestTask, so requestUserInfo must not run before
     * setEventListener has assigned it.
     */
    private var mUSerInfoRequestTaskListener: HttpRequestTask.HttpRequestTaskListener? = null
    /**
     * Built in setEventListener against this fragment; exportFacebook only shows content through
     * it.
     */
    private var mFacebookShareDialog: ShareDialog? = null
    /**
     * Created before the share dialog registers its callback; onActivityResult forwards to it so
     * that the FacebookCallback methods fire.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Stays null until a Kakao story post reports a closed session. onDestroy and onSessionClosed
     * both remove it before closing the session, so at most one of these callbacks is registered
     * at a time.
     */
    private var kakaoSessionCallback: SessionCallback? = null

    /**
     * Public so the host can reach the bound views; null until onCreateView inflates the layout.
     */
    var bindingData: FragmentContentsDetailBinding? = null

    /**
     * Contract between this fragment and the screen that hosts it. The fragment pushes request
     * results and layout changes through it, and pulls the thumbnail in two forms: a file for the
     * Kakao story post and a bitmap for the Facebook photo.
     */
    interface ContentsDetailFragmentListener {
        fun onRequestCompleteUserInfo(userInfo: UserInfo)
        fun onRequestCompleteChannelInfo(channelName: String)
        fun onReplyButtonClick()
        /**
         * isVisible is false only when the viewer owns the content (see requestFollowingCheck);
         * every other call passes true.
         */
        fun onRequestCompleteSubscribe(isSubscribe: Boolean, isVisible: Boolean)
        val thumbnailImageFileName: String?
        val thumbnailImageBitmap: Bitmap?
        fun onChangeExpandLayout()
    }

    /**
     * Inflates through DataBindingUtil so that bindingData is set before any listener touches the
     * views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindingData = DataBindingUtil.inflate(inflater, R.layout.fragment_contents_detail, container, false)
        // data-binding variable id of this fragment
        bindingData?.setVariable(1, this@ContentsDetailFragment)

        // This must run before the fragment issues any request, because the user-info,
        // rating-check, rating-submit and share listeners are created here.
        setEventListener()

        return bindingData?.root
    }

    /**
     * Tears down Kakao state even if no session callback was ever added; removeCallback is then
     * handed null.
     */
    override fun onDestroy() {
        super.onDestroy()
        Session.getCurrentSession().removeCallback(kakaoSessionCallback)
        // Closing the shared current session means a later Kakao story post from any screen starts
        // from a closed session.
        Session.getCurrentSession().close()
    }

    fun setContentsDetailFragmentListener(contentsDetailFragmentListener: ContentsDetailFragmentListener?) {
        mContentsDetailFragmentListener = contentsDetailFragmentListener
    }

    /**
     * Wires every click handler and creates the request and share listeners kept in fields. Any
     * method that fires a request from these views or from requestContentsDetail relies on this
     * having run.
     */
    private fun setEventListener() {
        bindingData?.llLike?.setOnClickListener {
            onLikeButtonClick()
        }

        bindingData?.llReply?.setOnClickListener {
            mContentsDetailFragmentListener?.onReplyButtonClick()
        }

        bindingData?.llBookmark?.setOnClickListener {
            onBookMarkButtonClick()
        }

        // Swaps the four action buttons for the three share targets plus a close icon; the close
        // handler reverses the swap.
        bindingData?.llShare?.setOnClickListener {
            bindingData?.llLike?.visibility = View.GONE
            bindingData?.llReply?.visibility = View.GONE
            bindingData?.llBookmark?.visibility = View.GONE
            bindingData?.llShare?.visibility = View.GONE
            bindingData?.ivShareKakaotalk?.visibility = View.VISIBLE
            bindingData?.ivShareKakaostory?.visibility = View.VISIBLE
            bindingData?.ivShareFacebook?.visibility = View.VISIBLE
            bindingData?.ivCloseShare?.visibility = View.VISIBLE
        }

        bindingData?.ivCloseShare?.setOnClickListener {
            // Only the like button depends on the video check, so items without a valid video URI
            // keep like hidden, in line with setContentsInfo; the other three buttons are always
            // restored.
            if (mContentsInfo.isValidVideoURI)
                bindingData?.llLike?.visibility = View.VISIBLE
            bindingData?.llReply?.visibility = View.VISIBLE
            bindingData?.llBookmark?.visibility = View.VISIBLE
            bindingData?.llShare?.visibility = View.VISIBLE
            bindingData?.ivShareKakaotalk?.visibility = View.GONE
            bindingData?.ivShareKakaostory?.visibility = View.GONE
            bindingData?.ivShareFacebook?.visibility = View.GONE
            bindingData?.ivCloseShare?.visibility = View.GONE
        }

        // The rating tap first asks the server for this user's existing score. The popup opens
        // only from the response, in mUserRatingCheckRequestListener, and the join and
        // certification checks are made only when a score is submitted.
        bindingData?.tvRating?.setOnClickListener {
            val userRatingCheckRequestInfo = UserRatingCheckRequest.UserRatingCheckRequestInfo()

            userRatingCheckRequestInfo.mContentsAssetID = mContentsInfo.assetID
            userRatingCheckRequestInfo.mContentsMaterialID = mContentsInfo.materialID
            userRatingCheckRequestInfo.mMyID = MyInfo.getInstance().loginUserInfo.getmUserID()

            UserRatingCheckRequest.execute(userRatingCheckRequestInfo, mUserRatingCheckRequestListener)
        }

        // Tag words made clickable by setEnableSplitText in setContentsInfo come back here and
        // open the search list with that word.
        bindingData?.tvTag?.setSplitTextViewListener { splitText, keyword ->
            showMainActivityForSearchList(splitText, keyword)
        }

        bindingData?.llChannelParent?.setOnClickListener {
            // A null uploader id makes the channel row do nothing.
            mContentsInfo.userID?.let {
                showMainActivityForChannel(it)
            }
        }

        // Subscribe toggle. The button's selected state stands for "already following", so a
        // selected button sends an unfollow and an unselected one sends a follow. Visitors get the
        // join dialog and uncertified users the certification dialog, and no request is sent for
        // either.
        bindingData?.btSubscribe?.setOnClickListener {
            if (MyInfo.getInstance().isVisit) {
                CommonMessageDialog.showJoinDialog(
                    lifecycleActivity,
                    activitySwitchingListener, false
                )
                return@setOnClickListener
            }
            if (!(MyInfo.getInstance().loginUserInfo.isCertification)) {
                CommonMessageDialog.showCertificationDialog(
                    lifecycleActivity,
                    activitySwitchingListener, false
                )
                return@setOnClickListener
            }
            if (bindingData?.btSubscribe?.isSelected == true) {
                val followingUserRequestInfo = FollowingUserRequest.FollowingUserRequestInfo()

                followingUserRequestInfo.mMyID = MyInfo.getInstance().loginUserInfo.getmUserID()
                followingUserRequestInfo.mFollowingUserID = mContentsInfo.userID

                // The button is changed only after the server confirms, and the host is told with
                // isVisible true. On failure an error is shown and the selected state stays as it
                // was, so the button still matches the server.
                FollowingUserRequest.executeUnfollowing(followingUserRequestInfo) {
                    if (it) {
                        bindingData?.btSubscribe?.isSelected = false
                        mContentsDetailFragmentListener?.onRequestCompleteSubscribe(false, true)
                    } else {
                        lifecycleActivity?.let {
                            CommonMessageDialog(it, getString(R.string.error_request)).showMessage()
                        }
                    }
                }
            } else {
                val followingUserRequestInfo = FollowingUserRequest.FollowingUserRequestInfo()

                followingUserRequestInfo.mMyID = MyInfo.getInstance().loginUserInfo.getmUserID()
                followingUserRequestInfo.mFollowingUserID = mContentsInfo.userID

                FollowingUserRequest.executeFollowing(followingUserRequestInfo) {
                    if (it) {
                        bindingData?.btSubscribe?.isSelected = true
                        mContentsDetailFragmentListener?.onRequestCompleteSubscribe(true, true)
                    } else {
                        lifecycleActivity?.let {
                            CommonMessageDialog(it, getString(R.string.error_request)).showMessage()
                        }
                    }
                }
            }
        }

        // Handles the uploader response. It parses the XML into mUserInfo, copies the photo and
        // nickname into mContentsInfo, notifies the host, draws the header and then asks for the
        // channel. A failed connection, a failed result or any exception while parsing shows the
        // same user-info error, and the channel request is then skipped.
        mUSerInfoRequestTaskListener = HttpRequestTask.HttpRequestTaskListener { isResultFail, isSuccessConnect, revcMessage, _ ->
            try {
                if (!isSuccessConnect || isResultFail) {
                    lifecycleActivity?.let {
                        CommonMessageDialog(it, getString(R.string.error_user_info)).showMessage()
                    }
                    return@HttpRequestTaskListener
                }

                val rootElement = CommonXmlLib.getXmlRootNodeFromString(revcMessage)

                mUserInfo.loadFromXml(rootElement)
                // The photo is copied only when the response carries one, so a null image URL
                // leaves the item's existing photo in place.
                mUserInfo.getmUserImageURL()?.let { mContentsInfo.setUserProfilePhoto(it) }
                mContentsInfo.userNickname = mUserInfo.getmNickName()
                mContentsDetailFragmentListener?.onRequestCompleteUserInfo(mUserInfo)

                setUserInfo()

                // The channel request is chained here, not started from requestContentsDetail,
                // because its fallback title needs the nickname just copied into mContentsInfo.
                requestChannelInfo(mContentsInfo.userID, mContentsInfo.userNickname)
            } catch (e: Exception) {
                lifecycleActivity?.let {
                    CommonMessageDialog(it, getString(R.string.error_user_info)).showMessage()
                }
            }
        }

        // A score the user already gave opens the popup in modify mode, starting from that score.
        mUserRatingCheckRequestListener = UserRatingCheckRequest.UserRatingCheckRequestListener { _, ratingScore ->
            val ratingPopupFragment = RatingPopupFragment()

            ratingPopupFragment.setRatingPopupFragmentListener(mRatingPopupFragmentListener, ratingScore > 0, ratingScore)
            // Without a fragment manager the popup is never shown and the tap does nothing
            // visible.
            fragmentManager?.let {
                ratingPopupFragment.show(it, "")
            }
        }

        // Receives the score chosen in the popup. The join and certification checks happen here,
        // not on the rating tap. On success the average is requested again so that the stars
        // include the new score; on failure only an error dialog appears.
        mRatingPopupFragmentListener = RatingPopupFragment.RatingPopupFragmentListener { ratingScore ->
            if (MyInfo.getInstance().isVisit) {
                CommonMessageDialog.showJoinDialog(
                    lifecycleActivity,
                    activitySwitchingListener, false
                )
                return@RatingPopupFragmentListener
            }
            if (!(MyInfo.getInstance().loginUserInfo.isCertification)) {
                CommonMessageDialog.showCertificationDialog(
                    lifecycleActivity,
                    activitySwitchingListener, false
                )
                return@RatingPopupFragmentListener
            }
            val insertRatingRequestInfo = InsertRatingRequest.InsertRatingRequestInfo()

            insertRatingRequestInfo.mContentsAssetID = mContentsInfo.assetID
            insertRatingRequestInfo.mContentsMaterialID = mContentsInfo.materialID
            insertRatingRequestInfo.mMyID = MyInfo.getInstance().loginUserInfo.getmUserID()
            insertRatingRequestInfo.mRatingScore = ratingScore

            InsertRatingRequest.execute(insertRatingRequestInfo) {
                if (it) {
                    lifecycleActivity?.let {
                        CommonMessageDialog(it, getString(R.string.complete_insert_rating)).showMessage()
                    }
                    // Refreshes the star row after the insert. This also runs for items whose
                    // average-rating row is hidden.
                    requestAverageRating()
                } else {
                    lifecycleActivity?.let {
                        CommonMessageDialog(it, getString(R.string.error_request)).showMessage()
                    }
                }
            }
        }

        callbackManager = CallbackManager.Factory.create()
        // Registered on this fragment so that the share result comes back to onActivityResult.
        mFacebookShareDialog = ShareDialog(this)
        mFacebookShareDialog?.registerCallback(callbackManager,
            object : FacebookCallback<Sharer.Result> {
                override fun onSuccess(result: Sharer.Result) {
                    lifecycleActivity?.let {
                        CommonMessageDialog(it, getString(R.string.complete_facebook_posting)).showMessage()
                    }
                }

                // A cancelled share shows no message.
                override fun onCancel() {
                }

                override fun onError(error: FacebookException) {
                    lifecycleActivity?.let {
                        CommonMessageDialog(it, getString(R.string.error_request)).showMessage()
                    }
                }
            })
    }

    /**
     * Without this forwarding the share dialog's FacebookCallback would never hear the result of
     * the share.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shares the item to Facebook as a photo post. When no launch intent exists for the package,
     * the app is treated as not installed and the user is offered the store through
     * showGooglePlayStore. Otherwise the text and photo are built and shown through
     * mFacebookShareDialog, whose callback reports the outcome.
     */
    fun exportFacebook() {
        val packageManager = lifecycleActivity?.packageManager
        var launchIntentForPackage = packageManager?.getLaunchIntentForPackage("com.facebook.katana")

        if(launchIntentForPackage != null) {
            try {
                // The text is built line by line as "label : value". For example, a title of Bream
                // and an uploader of Lee give "<title label> : Bream\n<uploader label> : Lee",
                // followed by fish, point, arrangements, a blank line, the body text and the app
                // line.
                var postingText = getString(R.string.title) + " : " + mContentsInfo.title
                postingText += "\n" + getString(R.string.title_uploader) + " : " + mContentsInfo.userNickname
                postingText += "\n" + getString(R.string.contents_title_fish) + " : " + mContentsInfo.fishingInfo.mFishName
                postingText += "\n" + getString(R.string.contents_title_point) + " : " + mContentsInfo.geometryInfo.address
                postingText += "\n" + getString(R.string.contents_title_arrangements) + " : " + mContentsInfo.fishingInfo.mFishingArrangements
                postingText += "\n\n" + mContentsInfo.contentsText
                postingText += "\n\n" + getString(R.string.app_name) + " App : app.example/download"

                // The bitmap comes from the host. Any exception thrown while building or showing
                // the content falls to the catch below and shows the request error.
                val photo = SharePhoto.Builder()
                    .setBitmap(mContentsDetailFragmentListener?.thumbnailImageBitmap)
                    .setCaption(mContentsInfo.title)
                    .build()
                // The whole posting text goes in as the hashtag of the share content; the photo
                // carries only the title as its caption.
                val content = SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .setShareHashtag(
                        ShareHashtag.Builder()
                            .setHashtag(postingText)
                            .build()
                    )
                    .build()
                // canShow checks whether a dialog for photo content can be shown. If it cannot, a
                // message asks the user to run Facebook, and nothing is posted.
                if (ShareDialog.canShow(SharePhotoContent::class.java)) {
                    mFacebookShareDialog?.show(content)
                } else {
                    lifecycleActivity?.let {
                        CommonMessageDialog(it, getString(R.string.error_need_run_facebook)).showMessage()
                    }
                }
            } catch (e: Exception) {
                lifecycleActivity?.let {
                    CommonMessageDialog(it, getString(R.string.error_request)).showMessage()
                }
            }
        } else {
            // Only the first confirm button acts; the other buttons just close the dialog.
            lifecycleActivity?.let {
                CommonMessageDialog(it, getString(R.string.install_facebook), commonMessageDialogListener = object : CommonMessageDialog.CommonMessageDialogListener {
                    override fun onConfirmButton1Click() {
                        showGooglePlayStore("com.facebook.katana")
                    }

                    override fun onConfirmButton2Click() {
                    }

                    override fun onCancelButtonClick() {
                    }
                }).showMessage()
            }
        }
    }

    /**
     * Shares the item to KakaoTalk through a custom link template. It needs an attached activity,
     * since the non-null assertion on lifecycleActivity throws before the try when the fragment is
     * detached. The link is sent only after the user confirms in the dialog.
     */
    fun exportKakaoTalk() {
        val packageManager = lifecycleActivity!!.packageManager
        var launchIntentForPackage = packageManager.getLaunchIntentForPackage("com.kakao.talk")

        if(launchIntentForPackage != null) {
            try {
                // The try covers only building and showing the dialog. The sending code runs
                // later, when the first button is pressed.
                lifecycleActivity?.let {
                    CommonMessageDialog(it, getString(R.string.share_kakao_talk), commonMessageDialogListener = object : CommonMessageDialog.CommonMessageDialogListener {
                        override fun onConfirmButton1Click() {
                            val templateId: String
                            val params = HashMap<String, String>()

                            // A null field is sent as an empty string, since this runs inside the
                            // dialog callback, outside the surrounding try.
                            params["thumb_image_url1"] = mContentsInfo.thumbnailFirstURI ?: ""
                            params["profile_image_url"] = mContentsInfo.profilePhotoFileName ?: ""
                            params["nickname"] = mContentsInfo.userNickname ?: ""
                            params["title"] = mContentsInfo.title ?: ""
                            params["content"] = mContentsInfo.contentsText ?: ""
                            params["reply_count"] = mContentsInfo.replyCount.toString()
                            // All four execution and market parameters carry the same query
                            // string, so asset A1 with material M1 gives
                            // "asset_id=A1&material_id=M1" four times. A null id is concatenated
                            // as the text "null".
                            params["android_content_param"] = "asset_id=" + mContentsInfo.assetID + "&material_id=" + mContentsInfo.materialID
                            params["ios_content_param"] = "asset_id=" + mContentsInfo.assetID + "&material_id=" + mContentsInfo.materialID
                            params["android_market_param"] = "asset_id=" + mContentsInfo.assetID + "&material_id=" + mContentsInfo.materialID
                            params["ios_market_param"] = "asset_id=" + mContentsInfo.assetID + "&material_id=" + mContentsInfo.materialID

                            // Items with a valid video URI add two more thumbnails, the duration
                            // in seconds and the like count, and pick a different template id; the
                            // two templates therefore expect different parameter sets.
                            if (mContentsInfo.isValidVideoURI) {
                                params["thumb_image_url2"] = mContentsInfo.thumbnailSecondURI ?: ""
                                params["thumb_image_url3"] = mContentsInfo.thumbnailThirdURI ?: ""
                                params["video_duration"] = mContentsInfo.playTimeSecond.toString()
                                params["like_count"] = mContentsInfo.likeCount.toString()
                                templateId = "12173"
                            } else {
                                templateId = "12357"
                            }

                            // These arguments go to the link server callback, separate from the
                            // template parameters. Null ids become empty strings here, not the
                            // "null" text used above.
                            val serverCallbackArgs = HashMap<String, String>()

                            serverCallbackArgs["asset_id"] = mContentsInfo.assetID ?: ""
                            serverCallbackArgs["material_id"] = mContentsInfo.materialID ?: ""

                            // The response callback only shows a dialog; nothing about the
                            // fragment's state changes whichever way the send ends.
                            KakaoLinkService.getInstance().sendCustom(
                                lifecycleActivity, templateId, params, serverCallbackArgs,
                                object : ResponseCallback<KakaoLinkResponse>() {
                                    override fun onFailure(errorResult: ErrorResult?) {
                                        // 실패
                                        lifecycleActivity?.let {
                                            CommonMessageDialog(it, getString(R.string.error_request)).showMessage()
                                        }
                                    }

                                    override fun onSuccess(result: KakaoLinkResponse?) {
                                        // 성공
                                        lifecycleActivity?.let {
                                            CommonMessageDialog(it, getString(R.string.complete_kakao_talk_posting)).showMessage()
                                        }
                                    }
                                })
                        }

                        override fun onConfirmButton2Click() {
                        }

                        override fun onCancelButtonClick() {
                        }
                    }).showMessage()
                }
            } catch (e: Exception) {
                lifecycleActivity?.let {
                    CommonMessageDialog(it, getString(R.string.error_request)).showMessage()
                }
            }
        } else {
            lifecycleActivity?.let {
                CommonMessageDialog(it, getString(R.string.install_kakao_talk), commonMessageDialogListener = object : CommonMessageDialog.CommonMessageDialogListener {
                    override fun onConfirmButton1Click() {
                        showGooglePlayStore("com.kakao.talk")
                    }

                    override fun onConfirmButton2Click() {
                    }

                    override fun onCancelButtonClick() {
                    }
                }).showMessage()
            }
        }
    }

    /**
     * Posts the thumbnail file and body text publicly to KakaoStory. The same parameter map fills
     * all four execution and market slots. A null asset or material id throws at the non-null
     * assertions and shows the request error, and a null thumbnail name just sends an empty image
     * list.
     */
    fun exportKakaoStory() {
        try {
            val imagePathList = ArrayList<File>()
            mContentsDetailFragmentListener?.thumbnailImageFileName?.let {
                imagePathList.add(File(it))
            }

            val androidExecParams = HashMap<String, String>()
            androidExecParams["asset_id"] = mContentsInfo.assetID!!
            androidExecParams["material_id"] = mContentsInfo.materialID!!

            KakaoStoryService.getInstance().requestPostPhoto(object : StoryResponseCallback<MyStoryInfo>() {
                override fun onSuccess(myStoryInfo: MyStoryInfo) {
                    //성공
                    lifecycleActivity?.let {
                        CommonMessageDialog(it, getString(R.string.complete_kakaostory_posting)).showMessage()
                    }
                }

                override fun onNotKakaoStoryUser() {
                    lifecycleActivity?.let {
                        CommonMessageDialog(it, getString(R.string.error_disconnected_kakao_account)).showMessage()
                    }
                }

                // A closed session is answered with a login. The old callback is dropped and the
                // session closed, then a fresh callback is registered before the hidden login
                // button is clicked. When the session opens, that callback calls exportKakaoStory
                // again, so the post is retried automatically after login.
                override fun onSessionClosed(errorResult: ErrorResult) {
                    Session.getCurrentSession().removeCallback(kakaoSessionCallback)
                    Session.getCurrentSession().close()
                    kakaoSessionCallback = SessionCallback()
                    Session.getCurrentSession().addCallback(kakaoSessionCallback)

                    bindingData?.btKakaoLogin?.performClick()
                }

                // A user who has not signed up gets its own message, apart from the
                // not-a-story-user case above.
                override fun onNotSignedUp() {
                    lifecycleActivity?.let {
                        CommonMessageDialog(it, getString(R.string.error_invaild_kakaostory_account)).showMessage()
                    }
                }
            }, imagePathList, mContentsInfo.contentsText, PostRequest.StoryPermission.PUBLIC, true, androidExecParams, androidExecParams, androidExecParams, androidExecParams)
        } catch (e: Exception) {
            lifecycleActivity?.let {
                CommonMessageDialog(it, getString(R.string.error_request)).showMessage()
            }
        }
    }

    /**
     * Loads the detail of the item named by contentsListInfo. If srcContentsInfo is given and
     * isDifferent reports no change, the callback receives srcContentsInfo and nothing else
     * happens, so mContentsInfo and the views stay as they were. Otherwise the new item replaces
     * mContentsInfo, the views are refilled and the follow-up requests start.
     */
    fun requestContentsDetail(
        contentsListInfo: ContentsListInfo?,
        srcContentsInfo: ContentsInfo?,
        callback: ((ContentsInfo) -> Unit)?
    ) {
        val requestContentsDetailInfo = ContentsRequest.RequestContentsDetailInfo()

        requestContentsDetailInfo.mAssetID = contentsListInfo?.assetID
        requestContentsDetailInfo.mMaterialID = contentsListInfo?.materialID

        ContentsRequest.executeDetail(requestContentsDetailInfo) { contentsInfo, isSuccess ->
            try {
                if (!isSuccess) {
                    lifecycleActivity?.let {
                        CommonMessageDialog(it, getString(R.string.error_request_contents_detail)).showMessage()
                    }
                    return@executeDetail
                }

                // Comparing to false matters when srcContentsInfo is null: the safe call then
                // yields null, not false, so a call without a source copy always takes the full
                // refresh path.
                if (srcContentsInfo?.isDifferent(contentsInfo) == false) {
                    callback?.invoke(srcContentsInfo)
                    return@executeDetail
                }

                mContentsInfo = contentsInfo

                // The average-rating row belongs only to items without a valid video URI; for
                // video items it is hidden and never requested from here.
                if (!mContentsInfo.isValidVideoURI) {
                    bindingData?.llAverageRatingParent?.visibility = View.VISIBLE
                    requestAverageRating()
                } else {
                    bindingData?.llAverageRatingParent?.visibility = View.GONE
                }
                // setContentsInfo runs before the uploader request, so the text fields appear at
                // once while the header and channel name fill in when their responses arrive.
                setContentsInfo()
                requestUserInfo(mContentsInfo.userID)
                checkLikeState(ContentsLikeRequest.TypeLike.tlLike)
                checkLikeState(ContentsLikeRequest.TypeLike.tlBookMark)
                // Visitors skip the server check. The subscribe button is shown unselected and the
                // host is told (false, true), so a tap leads to the join dialog in the subscribe
                // handler.
                if (!MyInfo.getInstance().isVisit) {
                    requestFollowingCheck(mContentsInfo.userID)
                } else {
                    bindingData?.btSubscribe?.isSelected = false
                    bindingData?.btSubscribe?.visibility = View.VISIBLE
                    mContentsDetailFragmentListener?.onRequestCompleteSubscribe(false, true)
                }

                // The callback fires once the requests have been started, not once they have
                // finished, so the item passed here may not yet carry the nickname or photo copied
                // in later by the user-info listener.
                callback?.invoke(mContentsInfo)
            } catch (e: Exception) {
                lifecycleActivity?.let {
                    CommonMessageDialog(it, getString(R.string.error_request_contents_detail)).showMessage()
                }
            }
        }
    }

    /**
     * Fetches the average score and rater count for the current item with an XML request body
     * named "Appraisal". A null asset or material id is left out of the body rather than sent
     * empty. The score is read as an integer and drawn as filled stars; for example a score of 3
     * gives three filled and two empty stars.
     */
    private fun requestAverageRating() {
        val uriString = CommonFilePath.getInstance().averageRatingURI
        val parameter = LinkedHashMap<String, String>()

        mContentsInfo.assetID?.let {
            parameter["asset_id"] = it
        }
        mContentsInfo.materialID?.let {
            parameter["mtrl_id"] = it
        }

        val requestMessage = CommonRequest.getRequestBodyToXML("Appraisal", parameter)

        HttpRequestTask(uriString, requestMessage) { isResultFail, isSuccessConnect, revcMessage, _ ->
            try {
                if (!isSuccessConnect || isResultFail) {
                    lifecycleActivity?.let {
                        CommonMessageDialog(it, getString(R.string.error_init_list)).showMessage()
                    }
                    return@HttpRequestTask
                }

                val rootElement = CommonXmlLib.getXmlRootNodeFromString(revcMessage)

                val averageRating = CommonXmlLib.getElementsTextContentByInteger(rootElement, "score").toDouble().roundToInt()
                val totalPerson = CommonXmlLib.getElementsTextContentByInteger(rootElement, "total")

                bindingData?.llAverageRating?.let {
                    setRatingImage(it, averageRating, totalPerson)
                }
            } catch (e: Exception) {
                lifecycleActivity?.let {
                    CommonMessageDialog(it, getString(R.string.error_init_list)).showMessage()
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Sets the channel title. The first channel's name is used when it is neither null nor empty;
     * otherwise the default title string is formatted with the nickname, so a nickname Kim with no
     * channels shows the channel_default_title text with Kim filled in. The host then gets the
     * text and a layout-change call. A connection failure shows an error and leaves the title
     * unchanged.
     */
    private fun requestChannelInfo(userId: String?, userNickname: String?) {
        val requestChannelListInfo = ChannelListRequest.RequestChannelListInfo()

        requestChannelListInfo.mUserID = userId

        ChannelListRequest.execute(requestChannelListInfo) { dataList, isSuccessConnect ->
            if (isSuccessConnect) {
                if (dataList.size > 0 && (dataList[0] as ChannelInfo).channelName != null && (dataList[0] as ChannelInfo).channelName != "")
                    bindingData?.tvChannelName?.text = (dataList[0] as ChannelInfo).channelName
                else bindingData?.tvChannelName?.text =getString(R.string.channel_default_title, userNickname)

                mContentsDetailFragmentListener?.onRequestCompleteChannelInfo(bindingData?.tvChannelName?.text as String)
                mContentsDetailFragmentListener?.onChangeExpandLayout()
            } else {
                lifecycleActivity?.let {
                    CommonMessageDialog(it, getString(R.string.error_init_list)).showMessage()
                }
            }
        }
    }

    /**
     * Sends an XML body named "User" carrying user_id. A null id sends the body with no
     * parameters. The answer is handled by mUSerInfoRequestTaskListener, which must already be
     * set.
     */
    private fun requestUserInfo(userId: String?) {
        val uriString = CommonFilePath.getInstance().userInfoURI
        val parameter = LinkedHashMap<String, String>()

        userId?.let {
            parameter["user_id"] = it
        }

        val requestMessage = CommonRequest.getRequestBodyToXML("User", parameter)

        HttpRequestTask(uriString, requestMessage, mUSerInfoRequestTaskListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Reads whether the signed-in user has liked or bookmarked the item and sets the matching
     * icon's selected state. The count in the response is ignored, so the like count shown still
     * comes from mContentsInfo.
     */
    private fun checkLikeState(typeLike: ContentsLikeRequest.TypeLike) {
        val requestInfo = ContentsLikeRequest.ContentsLikeRequestInfo()

        requestInfo.mContentsAssetID = mContentsInfo.assetID
        requestInfo.mContentsMaterialID = mContentsInfo.materialID
        requestInfo.mTypeLike = typeLike
        requestInfo.mMyID = MyInfo.getInstance().loginUserInfo.getmUserID()

        ContentsLikeRequest.executeCheck(requestInfo) { isLike, likeCount ->
            if (typeLike == ContentsLikeRequest.TypeLike.tlLike) {
                bindingData?.ivLikeCount?.isSelected = isLike
            } else if (typeLike == ContentsLikeRequest.TypeLike.tlBookMark) {
                bindingData?.ivBookmark?.isSelected = isLike
            }
        }
    }

    /**
     * Toggles the like. The icon's current selected state chooses the request: unselected
     * registers a like and selected deletes it. On success the icon flips and the count shown
     * becomes the count returned by the server; on failure nothing on screen changes.
     */
    private fun onLikeButtonClick() {
        if (MyInfo.getInstance().isVisit) {
            CommonMessageDialog.showJoinDialog(
                lifecycleActivity,
                activitySwitchingListener, false
            )
            return
        }
        if (!(MyInfo.getInstance().loginUserInfo.isCertification)) {
            CommonMessageDialog.showCertificationDialog(
                lifecycleActivity,
                activitySwitchingListener, false
            )
            return
        }
        val requestInfo = ContentsLikeRequest.ContentsLikeRequestInfo()

        requestInfo.mContentsAssetID = mContentsInfo.assetID
        requestInfo.mContentsMaterialID = mContentsInfo.materialID
        requestInfo.mMyID = MyInfo.getInstance().loginUserInfo.getmUserID()
        requestInfo.mTypeLike = ContentsLikeRequest.TypeLike.tlLike

        val callback = ContentsLikeRequest.ContentsLikeRequestListener { isResult, likeCount ->
            if (!isResult) {
                lifecycleActivity?.let {
                    CommonMessageDialog(it, getString(R.string.error_request)).showMessage()
                }
            } else {
                // Comparing to false flips the state: selected true gives false and false gives
                // true.
                bindingData?.ivLikeCount?.isSelected = bindingData?.ivLikeCount?.isSelected == false
                bindingData?.tvLikeCount?.let {
                    it.text = likeCount.toString()
                }
            }
        }

        if (bindingData?.ivLikeCount?.isSelected == false) {
            ContentsLikeRequest.executeRegistration(requestInfo, callback)
        } else {
            ContentsLikeRequest.executeDelete(requestInfo, callback)
        }
    }

    /**
     * Toggles the bookmark in the same way as the like, except that only visitors are stopped
     * here, with no certification check, and no count is shown, so only the icon flips on success.
     */
    private fun onBookMarkButtonClick() {
        if (MyInfo.getInstance().isVisit) {
            CommonMessageDialog.showJoinDialog(
                lifecycleActivity,
                activitySwitchingListener, false
            )
            return
        }
        val requestInfo = ContentsLikeRequest.ContentsLikeRequestInfo()

        requestInfo.mContentsAssetID = mContentsInfo.assetID
        requestInfo.mContentsMaterialID = mContentsInfo.materialID
        requestInfo.mMyID = MyInfo.getInstance().loginUserInfo.getmUserID()
        requestInfo.mTypeLike = ContentsLikeRequest.TypeLike.tlBookMark

        val callback = ContentsLikeRequest.ContentsLikeRequestListener { isResult, bookMarkCount ->
            if (!isResult) {
                lifecycleActivity?.let {
                    CommonMessageDialog(it, getString(R.string.error_request)).showMessage()
                }
            } else {
                bindingData?.ivBookmark?.let {
                    bindingData?.ivBookmark?.isSelected = bindingData?.ivBookmark?.isSelected == false
                }
            }
        }

        if (bindingData?.ivBookmark?.isSelected == false) {
            ContentsLikeRequest.executeRegistration(requestInfo, callback)
        } else {
            ContentsLikeRequest.executeDelete(requestInfo, callback)
        }
    }

    /**
     * Owners viewing their own item get no subscribe button, and the host is told (false, false).
     * For anyone else the server is asked, and a failed check returns early, leaving the button's
     * visibility and state as they were.
     */
    private fun requestFollowingCheck(userId: String?) {
        val myID = MyInfo.getInstance().loginUserInfo.getmUserID()

        if (myID == userId) {
            bindingData?.btSubscribe?.visibility = View.GONE
            mContentsDetailFragmentListener?.onRequestCompleteSubscribe(false, false)
            return
        }

        val followingCheckRequestInfo = FollowingCheckRequest.FollowingCheckRequestInfo()

        followingCheckRequestInfo.mMyID = myID
        followingCheckRequestInfo.mFollowingUserID = userId

        FollowingCheckRequest().execute(followingCheckRequestInfo) { isFollowing, isResult ->
            if (!isResult)
                return@execute

            bindingData?.btSubscribe?.isSelected = isFollowing
            bindingData?.btSubscribe?.visibility = View.VISIBLE
            mContentsDetailFragmentListener?.onRequestCompleteSubscribe(isFollowing, true)
        }
    }

    /**
     * Toggles the expanded area from its current visibility, without animation, and notifies the
     * host straight away.
     */
    fun onExpandButtonClick() {
        setVisivilityExpandLayout(!(bindingData?.llExpand?.visibility == View.VISIBLE), false)
        mContentsDetailFragmentListener?.onChangeExpandLayout()
    }

    /**
     * Measures the natural height of the expanded area at its current width: EXACTLY pins the
     * width, and UNSPECIFIED lets the content pick its height. A missing binding measures as 0.
     */
    private fun measureExpandLayout(): Int {
        bindingData?.llExpand?.measure(
            View.MeasureSpec.makeMeasureSpec(bindingData?.llExpand?.width ?: 0, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        return bindingData?.llExpand?.measuredHeight ?: 0
    }

    /**
     * With isAnimate, the area's layout height is animated over 200 ms between 0 and its measured
     * height, and the button icon changes at once. The host is notified at the start when
     * expanding and at the end when collapsing, when the height is at its largest in each case.
     * Without animation, only visibility and the icon change.
     */
    private fun setVisivilityExpandLayout(isExpand: Boolean, isAnimate: Boolean) {
        if (isAnimate) {
            val valueEnd = measureExpandLayout()
            val animator: ValueAnimator
            if (isExpand) {
                bindingData?.btExpandLayout?.setImageResource(R.drawable.btn_close)
                animator = ValueAnimator.ofInt(0, valueEnd)
            } else {
                bindingData?.btExpandLayout?.setImageResource(R.drawable.btn_open)
                animator = ValueAnimator.ofInt(valueEnd, 0)
            }
            animator.interpolator = if (isExpand) AccelerateInterpolator() else DecelerateInterpolator()
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val layoutParams = bindingData?.llExpand?.layoutParams
                    // Only LinearLayout parameters can carry the animated height, so the area is
                    // expected to sit inside a LinearLayout.
                    val lpAsLinear = if (layoutParams is LinearLayout.LayoutParams) layoutParams as? LinearLayout.LayoutParams else null

                    lpAsLinear?.height = (animation.animatedValue as Int)
                    bindingData?.llExpand?.layoutParams = lpAsLinear
                }
            })
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    if (!isExpand) {
                        mContentsDetailFragmentListener?.onChangeExpandLayout()
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    if (isExpand) {
                        mContentsDetailFragmentListener?.onChangeExpandLayout()
                    }
                }
            })
            animator.duration = 200
            animator.start()
        } else {
            if (isExpand) {
                bindingData?.btExpandLayout?.setImageResource(R.drawable.btn_close)
                bindingData?.llExpand?.visibility = View.VISIBLE
            } else {
                bindingData?.btExpandLayout?.setImageResource(R.drawable.btn_open)
                bindingData?.llExpand?.visibility = View.GONE
            }
        }
    }

    /**
     * Lets the host set the subscribe button's state directly, with no request and no listener
     * call.
     */
    fun setSubscribeInfo(isSubscribe: Boolean) {
        bindingData?.btSubscribe?.isSelected = isSubscribe
    }

    /**
     * Fills every content field from mContentsInfo. It first resets the share panel, then shows or
     * hides the sections for video items and the sale point type, and lays out the tags from a
     * separate request. It then sets fish, point, date, weather, body text, counts and date, and
     * finally either loads the anglers or hides their section.
     */
    private fun setContentsInfo() {
        // Reuses the close-share handler so that a panel left open for the previous item is closed
        // before new data is shown.
        bindingData?.ivCloseShare?.performClick()

        if (mContentsInfo.isValidVideoURI) {
            bindingData?.llFish?.visibility = View.VISIBLE
            bindingData?.llArrangements?.visibility = View.VISIBLE
            bindingData?.llLike?.visibility = View.VISIBLE
        } else {
            bindingData?.llFish?.visibility = View.GONE
            bindingData?.llArrangements?.visibility = View.GONE
            bindingData?.llLike?.visibility = View.GONE
        }

        val fishingInfo = mContentsInfo.fishingInfo
        val geometryInfo = mContentsInfo.geometryInfo

        // The used-sale point type hides the fishing block and gives the point row the
        // sale-location title; every other type, including one getType does not map, shows the
        // fishing block with the normal title.
        when (DataManager.GeoInfoType.getType(geometryInfo.geometryType)) {
            DataManager.GeoInfoType.gtUsedSale -> {
                bindingData?.llFishing?.visibility = View.GONE
                bindingData?.tvTitlePoint?.text = getString(R.string.upload_title_gps_sale)
            }

            else -> {
                bindingData?.llFishing?.visibility = View.VISIBLE
                bindingData?.tvTitlePoint?.text = getString(R.string.contents_title_point)
            }
        }

        bindingData?.tvTitle?.text = mContentsInfo.title

        // When detached, the colours fall back to 0 so the tag view can still be given values.
        val keyColor = lifecycleActivity?.let { ContextCompat.getColor(it, R.color.main_theme_red) } ?: 0
        val tagBackgroundColor = lifecycleActivity?.let { ContextCompat.getColor(it, R.color.red_highlight_tag_background) } ?: 0
        val textColor = lifecycleActivity?.let { ContextCompat.getColor(it, R.color.grey_77) } ?: 0
        val tagLayoutColor = lifecycleActivity?.let { ContextCompat.getColor(it, R.color.grey_f1) } ?: 0

        val keyWord = mContentsInfo.keyWord
        // 추천 데이터 가져오기
        RecommandCategoryRequest.executeList(RecommandCategoryRequest.RequestRecommandCategoryListInfo()) { dataList, isResult ->
            try {
                if (!isResult || dataList == null) {
                    if (keyWord == "") {
                        bindingData?.tvTag?.visibility = View.GONE
                    } else {
                        bindingData?.tvTag?.setText(
                            keyWord, ",",
                            keyColor, tagBackgroundColor, textColor, tagLayoutColor, false
                        )
                        bindingData?.tvTag?.visibility = View.VISIBLE
                    }
                } else {
                    var keyText = mContentsInfo.getKeyWordString(dataList, true)
                    var tagText = mContentsInfo.getKeyWordString(dataList, false)
                    // The comma is added only when both parts are non-empty: "a,b" and "c" give
                    // "a,b,c", while "" and "c" give "c".
                    val totalText = if (keyText != "" && tagText != "") "$keyText," + tagText
                                    else keyText + tagText
                    if (totalText == "")
                        bindingData?.tvTag?.visibility = View.GONE
                    else {
                        bindingData?.tvTag?.setText(
                            totalText, ",",
                            keyColor, tagBackgroundColor, textColor, tagLayoutColor, false
                        )
                        bindingData?.tvTag?.setEnableSplitText(keyText, ",")
                        bindingData?.tvTag?.visibility = View.VISIBLE
                    }
                }

                // reset height
                val lp = if (bindingData?.llExpand?.layoutParams is LinearLayout.LayoutParams) bindingData?.llExpand?.layoutParams as? LinearLayout.LayoutParams else null
                // An earlier animation may have left a fixed pixel height, so the height goes back
                // to WRAP_CONTENT and the new tag lines fit.
                lp?.height = LinearLayout.LayoutParams.WRAP_CONTENT
                bindingData?.llExpand?.layoutParams = lp

                mContentsDetailFragmentListener?.onChangeExpandLayout()
            } catch (e: Exception) {
                // Any exception while laying out the categorised tags falls back to the raw
                // keyWord string, as in the failed-request branch.
                if (keyWord == "") {
                    bindingData?.tvTag?.visibility = View.GONE
                } else {
                    bindingData?.tvTag?.setText(
                        keyWord, ",",
                        keyColor, tagBackgroundColor, textColor, tagLayoutColor, false
                    )
                    bindingData?.tvTag?.visibility = View.VISIBLE
                }
            }
        }

        bindingData?.tvFish?.text = fishingInfo.fishName
        bindingData?.tvPoint?.text = geometryInfo.address
        bindingData?.tvArrangements?.text = fishingInfo.fishingArrangements
        val createDate = fishingInfo.getFishingDate(lifecycleActivity)

        bindingData?.tvFishingDate?.text =  createDate

        // An empty weather value shows as sunny. A value getType cannot map gives null, and the
        // raw text is shown without changing the icon.
        val weatherType =
            if (fishingInfo.fishingWeather == "") {
                WeatherSelectFragment.WeatherType.wtSunny
            } else {
                WeatherSelectFragment.WeatherType.getType(resources, fishingInfo.fishingWeather)
            }

        if (weatherType != null) {
            val weatherInfo = weatherType.weatherInfo

            bindingData?.ivFishingWeather?.setImageResource(weatherInfo.mDrawbleIconResID)
            bindingData?.tvFishingWeather?.text = getString(weatherInfo.mStringResID)
        } else
            bindingData?.tvFishingWeather?.text = fishingInfo.fishingWeather

        // Video items show their body text; other items show the description of their geometry
        // info instead. Empty text hides the view, and anything else passes through
        // getWebLinkFromString before display.
        val contentsText = if (mContentsInfo.isValidVideoURI) (mContentsInfo.contentsText)
                            else mContentsInfo.geometryInfo.description

        if (contentsText == "") {
            bindingData?.tvContentsText?.visibility = View.GONE
        } else {
            bindingData?.tvContentsText?.text = CommonLibString.getWebLinkFromString(contentsText)
            bindingData?.tvContentsText?.visibility = View.VISIBLE
        }

        bindingData?.tvLikeCount?.text = mContentsInfo.likeCount.toString()
        bindingData?.tvReplyCount?.text = mContentsInfo.replyCount.toString()
        bindingData?.tvDate?.text = lifecycleActivity?.let { mContentsInfo.getCreateDate(it) }

        // Anglers are loaded only if something other than commas and whitespace remains: ",, "
        // hides the section, while "u1,u2" loads it. Loading returns early, so the hide below is
        // skipped; the angler loader then shows the section itself once at least one row is added.
        mContentsInfo.anglerIDs?.let {
            if (!it.replace(Regex(","), "").trim { c -> c <= ' ' }.isNullOrEmpty()) {
                setAnglerInfo()
                return@setContentsInfo
            }
        }

        bindingData?.llAnglerParent?.visibility = View.GONE
    }

    /**
     * Rebuilds the angler rows from the comma-separated ids, which are split as they stand with no
     * trimming. Users with blank nicknames are skipped; each row shows a circular photo, a type
     * icon and the nickname, and opens that user's channel when tapped.
     */
    private fun setAnglerInfo() {
        val requestInfo = UserInfoListRequest.RequestUserListInfo()

        requestInfo.mUserIDs = mContentsInfo.anglerIDs?.split(",")?.toTypedArray()

        UserInfoListRequest.executeList(requestInfo) { dataList, isResult ->
            if (!isResult) {
                lifecycleActivity?.let {
                    CommonMessageDialog(it, getString(R.string.error_user_info)).showMessage()
                }
                return@executeList
            }

            try {
                // Hiding and clearing first keeps a repeated load from stacking rows; the section
                // reappears only if at least one row is added. An exception while building rows
                // ends the loop, and the section is shown only if rows were already added.
                bindingData?.llAnglerParent?.visibility = View.GONE
                bindingData?.llAngler?.removeAllViews()

                for (userInfo in dataList) {
                    if (userInfo.getmNickName()?.trim { it <= ' ' }.isNullOrEmpty()) continue

                    // The row is inflated with no parent and added to the angler list here.
                    val view = BaseLayoutInflater(lifecycleActivity).inflate(R.layout.layout_angler_info, null, false)

                    bindingData?.llAngler?.addView(view)
                    (view.findViewById(R.id.ll_parent) as LinearLayout).setOnClickListener {
                        showMainActivityForChannel(userInfo.getmUserID())
                    }
                    val ivProfile = (view.findViewById(R.id.iv_profile_photo)) as ImageView
                    Glide.with(this)
                        .load(userInfo.getmUserImageURL())
                        .placeholder(R.color.transparent)
                        .error(R.drawable.mypage_profile)
                        .circleCrop()
                        .into(ivProfile)
                    (view.findViewById(R.id.iv_user_type) as ImageView).setImageResource(CommonConst.UserType.getType(userInfo.userTypeID).iconResID)
                    (view.findViewById(R.id.tv_nickname) as TextView).text = userInfo.getmNickName()
                }

                if ((bindingData?.llAngler?.childCount ?: 0) > 0)
                    bindingData?.llAnglerParent?.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Draws the uploader header from mUserInfo. The photo is circle-cropped, with a transparent
     * placeholder and the default profile image on error. A blank user type hides the type icon
     * instead of looking up an icon for it.
     */
    private fun setUserInfo() {
        bindingData?.ivProfile?.let {
            Glide.with(this)
                .load(mUserInfo.getmUserImageURL())
                .placeholder(R.color.transparent)
                .error(R.drawable.mypage_profile)
                .circleCrop()
                .into(it)
        }

        if (mUserInfo.userTypeID?.trim { it <= ' ' }.isNullOrEmpty()) {
            bindingData?.ivUserType?.visibility = View.GONE
        } else {
            bindingData?.ivUserType?.setImageResource(CommonConst.UserType.getType(mUserInfo.userTypeID).iconResID)
            bindingData?.ivUserType?.visibility = View.VISIBLE
        }

        bindingData?.tvNickname?.text = mUserInfo.getmNickName()
    }

    /**
     * Draws exactly five star icons, the first averageRating of them filled. A rating of 3 fills
     * indices 0 to 2; 0 or less fills none and 5 or more fills all five. Earlier stars are removed
     * first, so redrawing after a new rating does not add to them.
     */
    private fun setRatingImage(llRating: LinearLayout, averageRating: Int, totalCount: Int) {
        llRating.removeAllViews()

        var ratingIndex = 0

        // The index is incremented before the comparison, so the body runs for indices 0 to 4.
        do {
            val mRatingScoreIv = ImageView(lifecycleActivity)

            if (ratingIndex < averageRating) {
                mRatingScoreIv.setImageResource(R.drawable.icon_grade_on)
            } else {
                mRatingScoreIv.setImageResource(R.drawable.icon_grade_off)
            }
            mRatingScoreIv.adjustViewBounds = true
            mRatingScoreIv.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )

            // The 2.0 padding goes through the device-scale conversion, so the gap between stars
            // follows screen density.
            val padding = DataManager.getInstance().getResizeValueFromDeviceScale(2.0F, resources.displayMetrics)

            mRatingScoreIv.setPadding(padding, padding, padding, padding)
            llRating.addView(mRatingScoreIv)
        } while (++ratingIndex < 5)
    }

    /**
     * Updates only the model; no view shows the play count here.
     */
    fun setPlayCount(playCount: Int) {
        mContentsInfo.videoPlayCount = playCount
    }

    /**
     * Used only on the closed-session path of exportKakaoStory. A successful login repeats the
     * story post, and a failed login is ignored, so no error is shown and nothing is posted.
     */
    private inner class SessionCallback : ISessionCallback {
        // 카카오 로그인 성공
        override fun onSessionOpened() {
            exportKakaoStory()
        }

        // 카카오 로그인 실패
        override fun onSessionOpenFailed(exception: KakaoException) {
        }
    }
}
