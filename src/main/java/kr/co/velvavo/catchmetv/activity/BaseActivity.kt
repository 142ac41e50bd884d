/*
 * Base activity that routes every screen change in the app: each navigation method builds an
 * explicit or system intent, attaches the extras the target screen reads, and starts it. Most
 * app-screen intents carry FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of the target is
 * reused and the screens above it are closed. Push and deep-link intents enter through procScheme,
 * which picks a route from the intent data or extras. Content routes first fetch details
 * asynchronously and only then open MainActivity. On every resume the activity can also send a
 * logged-out user back to LogoActivity, but only when a subclass has set mIsChseckAccount.
 */
package kr.co.velvavo.catchmetv.activity

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.asynctask.request.ContentsRequest
import kr.co.velvavo.catchmetv.asynctask.userService.LoginRequestTask
import kr.co.velvavo.catchmetv.common.CommonConst
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.contents.ContentsInfo
import kr.co.velvavo.catchmetv.data.contents.ContentsListInfo
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.data.join.UserInfo
import kr.co.velvavo.catchmetv.listener.ActivitySwitchingListener
import kr.co.velvavo.catchmetv.listener.ConfigActivityParam
import kr.co.velvavo.catchmetv.listener.ParentFragmentParam
import kr.co.velvavo.catchmetv.listener.SubscribeMode
import kr.co.velvavo.catchmetv.listener.TermsType
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog

/**
 * Implements ActivitySwitchingListener, so fragments and dialogs given this activity as a listener
 * can trigger any of these routes without knowing the target classes or extra keys.
 */
open class BaseActivity : FragmentActivity(), ActivitySwitchingListener
{
    // 로그인 체크 여부
    var mIsChseckAccount : Boolean = false

    /// 레이아웃 재설정
    override fun setContentView(layoutResID: Int)
    {
        super.setContentView(layoutResID)

        // Runs after super.setContentView so the inflated layout already sits under the decor view
        // when DataManager applies its device-scale resize to the whole tree.
        DataManager.getInstance().setResizeViewFromDeviceScale(window.decorView)
    }

    /// 재활성화
    override fun onResume()
    {
        // Login is checked on every resume, not just on creation, so returning to a screen after
        // the session ended still triggers the redirect.
        super.onResume()

        // 로그인 체크
        checkLogin()
    }

    /// 종료 애니메이션
    override fun finish()
    {
        // Called after super.finish so the fade pair replaces the default transition for this
        // closing activity.
        super.finish()

        // 애니메이션 설정
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /// 로그인 체크
    override fun checkLogin()
    {
        // 체크 변수 확인
        if(mIsChseckAccount)
        {
            // 로그인 확인
            if(!MyInfo.getInstance().isLogin())
            {
                // Only runs when a subclass has set mIsChseckAccount to true; by default no check
                // happens. This activity is not finished here, so it stays on the stack beneath
                // LogoActivity unless CLEAR_TOP removes it.
                val intentMain = Intent(this, LogoActivity::class.java)
                // If LogoActivity is already in the task, CLEAR_TOP closes every activity above it
                // instead of stacking a second copy.
                intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intentMain)
            }
        }
    }

    /// 푸시, 딥링크 처리
    protected fun procScheme(intent: Intent?): Boolean
    {
        // Returns true when the intent was treated as a deep link or a known push type, so the
        // caller can skip its default start-up screen. Returns false for a null intent, no data
        // URI, or an empty or unknown TYPE_ID.
        var isProc = false

        // 카카오톡 딥링크 파람
        val intentData = intent?.data

        // 파람
        val type: String? = intent?.getStringExtra("TYPE_ID")
        val materialID: String? = intent?.getStringExtra("MATERIAL_ID")
        val assetID: String? = intent?.getStringExtra("ASSET_ID")
        val userID: String? = intent?.getStringExtra("USER_ID")

        // 푸시, 딥링크 오픈 처리
        // 카카오톡
        if(intentData != null)
        {
            // 처리
            procKakaoTalkScheme(intentData)

            // A data URI takes priority: if one is present, the push extras are ignored even when
            // TYPE_ID is also set.
            isProc = true
        }
        // Push
        else if(type != null && type != "")
        {
            // 푸시 타입이 정의되었는지 확인
            if(CommonConst.NotificationType.getType(type) != CommonConst.NotificationType.ntNone)
            {
                // 타입
                when(CommonConst.NotificationType.getType(type))
                {
                    // isShowReply is true only when the raw TYPE_ID string is exactly "01". Other
                    // types mapped to content branches pass false. If the detail request fails or
                    // is rejected, the callback receives false and the user lands on
                    // MainActivity's default screen.
                    CommonConst.NotificationType.ntContentsReply -> { showMainActivityForContents(assetID, materialID, 0L, type == "01") { isSuccess -> if(!isSuccess) showMainActivity(null) } }
                    CommonConst.NotificationType.ntContentsLike -> { showMainActivityForContents(assetID, materialID, 0L, type == "01") { isSuccess -> if(!isSuccess) showMainActivity(null) } }
                    CommonConst.NotificationType.ntFollowContents -> { showMainActivityForContents(assetID, materialID, 0L, type == "01") { isSuccess -> if(!isSuccess) showMainActivity(null) } }
                    CommonConst.NotificationType.ntAreaContents -> { showMainActivityForContents(assetID, materialID, 0L, type == "01") { isSuccess -> if(!isSuccess) showMainActivity(null) } }
                    // A follow push with no USER_ID returns true immediately, so the caller treats
                    // the intent as handled even though no screen is opened.
                    CommonConst.NotificationType.ntNewFollow ->
                    {
                        // 파람
                        if(userID == null) return true

                        // 페이지 이동
                        showMainActivityForChannel(userID)
                    }
                    // showMainActivity starts MainActivity and then runs the lambda right away, so
                    // the config, message or notification screen is started from this activity
                    // just after MainActivity and ends up on top of it.
                    CommonConst.NotificationType.ntNotice -> { showMainActivity { showConfigActivity(ConfigActivityParam.CAP_NOTICE) } }
                    CommonConst.NotificationType.ntMessage -> { showMainActivity { showMessageActivity(null) } }
                    CommonConst.NotificationType.ntInquiry -> { showMainActivity { showConfigActivity(ConfigActivityParam.CAP_QNA) } }
                    CommonConst.NotificationType.ntNotificationList -> { showMainActivity { showMainActivityForNotificationList() } }
                    else -> {}
                }

                // Set for every recognised type, including any that fall into the empty else
                // branch and open nothing.
                isProc = true
            }
        }

        // For content pushes this returns before the detail request finishes, so true means
        // routing has started, not that a screen is shown.
        return isProc
    }

    /// 카카오톡 Scheme 처리
    private fun procKakaoTalkScheme(uri: Uri)
    {
        // Any exception while reading the URI or starting the request is swallowed. The empty
        // callback means a failed or invalid lookup leaves the user on the current screen. A
        // missing asset_id or material_id query parameter is passed on as null.
        try
        {
            // 파라미터
            val value: String? = uri.getQueryParameter("material_id")

            // 페이지 이동
            showMainActivityForContents(uri.getQueryParameter("asset_id"), value, 0L, false)
            { }
        }
        catch(_: Exception){}
    }

    /// 메인 이동
    override fun showMainActivity(callback: (() -> Unit)?)
    {
        // 페이지 이동
        val intentMain = Intent(this, MainActivity::class.java)
        // With CLEAR_TOP, an existing MainActivity is brought forward and everything above it is
        // closed. Its PARENT_FRAGMENT_PARAM extra then tells it which section to show.
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intentMain)

        // The callback runs synchronously right after startActivity, before MainActivity is
        // visible; it is not a completion signal.
        callback?.invoke()
    }

    /// 메인 이동 - 구독 페이지
    override fun showMainActivityForSubscribe()
    {
        // 페이지 이동
        val intentMain = Intent(this, MainActivity::class.java)
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Each showMainActivityFor… variant differs only in this section value and the extras that
        // section needs.
        intentMain.putExtra("PARENT_FRAGMENT_PARAM", ParentFragmentParam.PFP_SUBSCRIBE)
        startActivity(intentMain)
    }

    /// 메인 이동 - 톡 페이지
    override fun showMainActivityForTalk()
    {
        // 페이지 이동
        val intentMain = Intent(this, MainActivity::class.java)
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intentMain.putExtra("PARENT_FRAGMENT_PARAM", ParentFragmentParam.PFP_TALK)
        startActivity(intentMain)
    }

    /// 메인 이동 - 쇼핑 페이지
    override fun showMainActivityForShopping()
    {
        // 페이지 이동
        val intentMain = Intent(this, MainActivity::class.java)
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intentMain.putExtra("PARENT_FRAGMENT_PARAM", ParentFragmentParam.PFP_SHOPPING)
        startActivity(intentMain)
    }

    /// 메인 이동 - 중고거래 페이지
    override fun showMainActivityForUsedSale()
    {
        // 페이지 이동
        val intentMain = Intent(this, MainActivity::class.java)
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intentMain.putExtra("PARENT_FRAGMENT_PARAM", ParentFragmentParam.PFP_USED)
        startActivity(intentMain)
    }

    /// 메인 이동 - 채널
    override fun showMainActivityForChannel(userID: String?)
    {
        // 페이지 이동
        val intentMain = Intent(this, MainActivity::class.java)
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intentMain.putExtra("PARENT_FRAGMENT_PARAM", ParentFragmentParam.PFP_CHANNEL)
        // USER_ID may be null here; MainActivity receives whatever was passed.
        intentMain.putExtra("USER_ID", userID)
        startActivity(intentMain)
    }

    /// 메인 이동 - 검색 결과 리스트
    override fun showMainActivityForSearchList(searchText: String?, isRecommandTag: Boolean)
    {
        // 페이지 이동
        val intentMain = Intent(this, MainActivity::class.java)
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intentMain.putExtra("PARENT_FRAGMENT_PARAM", ParentFragmentParam.PFP_SEARCH)
        intentMain.putExtra("SEARCH_TEXT", searchText)
        // The key is spelled IS_RECOMMEND_TAG even though the parameter is isRecommandTag; the
        // receiving side must read this exact key.
        intentMain.putExtra("IS_RECOMMEND_TAG", isRecommandTag)
        startActivity(intentMain)
    }

    /// 메인 이동 - 콘텐츠 결과 리스트
    override fun showMainActivityForContents(contentsListInfo: ContentsListInfo?, seekPosition : Long?, isShowReply : Boolean)
    {
        // 페이지 이동
        val intentMain = Intent(this, MainActivity::class.java)
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intentMain.putExtra("PARENT_FRAGMENT_PARAM", ParentFragmentParam.PFP_CONTENTS)
        intentMain.putExtra("CONTENTS_LIST_INFO", contentsListInfo)
        // CONTENTS_INFO is added only when replies are requested and the list item is actually a
        // ContentsInfo. Otherwise only CONTENTS_LIST_INFO carries the item.
        if(isShowReply && contentsListInfo is ContentsInfo) intentMain.putExtra("CONTENTS_INFO", contentsListInfo)
        // A null seekPosition is still attached under SEEK_POSITION, so the receiver must handle a
        // missing or null value.
        intentMain.putExtra("SEEK_POSITION", seekPosition)
        intentMain.putExtra("IS_SHOW_REPLY", isShowReply)
        startActivity(intentMain)
    }

    /// 메인 이동 - 콘텐츠 결과 리스트
    override fun showMainActivityForContents(assetID : String?, materialID : String?, seekPosition : Long?, isShowReply : Boolean, callBack: ((Boolean) -> Unit)?)
    {
        // 콘텐츠 상세 조회
        val requestInfo = ContentsRequest.RequestContentsDetailInfo()
        // Both IDs may be null; they are sent as given, and the server response decides validity.
        requestInfo.mAssetID = assetID
        requestInfo.mMaterialID = materialID
        // The result arrives in a callback, so nothing opens until the detail request returns.
        // When isSuccess is false, no dialog is shown and callBack is invoked with false at once.
        ContentsRequest.executeDetail(requestInfo) { contentsInfo: ContentsInfo, isSuccess: Boolean ->

            // 성공 확인
            if (isSuccess)
            {
                // The try also covers the navigation call and callBack?.invoke(true), so an
                // exception thrown there shows the generic request-error dialog instead of
                // crashing.
                try
                {
                    // 유효한지 확인
                    if (contentsInfo.isValidContents) // 유효
                    {
                        // 페이지 이동
                        showMainActivityForContents(contentsInfo, seekPosition, isShowReply)

                        // 리턴
                        callBack?.invoke(true)
                    }
                    else // 무효
                    {
                        // 메시지
                        val msg = getString(R.string.error_request_contents_delete)

                        // 삭제된 콘텐츠 안내
                        val listener: CommonMessageDialog.CommonMessageDialogListener = object : CommonMessageDialog.CommonMessageDialogListener
                        {
                            // Only the first confirm button reports false. The other buttons and
                            // cancel leave callBack uninvoked, so the caller's fallback, such as
                            // procScheme's showMainActivity(null), never runs for them.
                            override fun onConfirmButton1Click()
                            {
                                // 리턴
                                callBack?.invoke(false)
                            }
                            override fun onConfirmButton2Click() { }
                            override fun onCancelButtonClick() { }
                        }

                        // 메시지 띄우기
                        CommonMessageDialog(this, msg, listener).showMessage()
                    }
                }
                catch (e: Exception)
                {
                    // 메시지
                    val msg = getString(R.string.error_request)

                    // 요청 에러
                    val listener: CommonMessageDialog.CommonMessageDialogListener = object : CommonMessageDialog.CommonMessageDialogListener
                    {
                        // Same reporting rule as the deleted-content dialog: false is delivered
                        // only through the first confirm button.
                        override fun onConfirmButton1Click()
                        {
                            // 리턴
                            callBack?.invoke(false)
                        }
                        override fun onConfirmButton2Click() { }
                        override fun onCancelButtonClick() { }
                    }

                    // 메시지 띄우기
                    CommonMessageDialog(this, msg, listener).showMessage()
                }
            }
            else
            {
                // 리턴
                callBack?.invoke(false)
            }
        }
    }

    /// 메인 이동 - 채널 리스트
    override fun showMainActivityForChannelList()
    {
        // 페이지 이동
        val intentMain = Intent(this, MainActivity::class.java)
        // Same MainActivity pattern with no extras beyond the section value.
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intentMain.putExtra("PARENT_FRAGMENT_PARAM", ParentFragmentParam.PFP_CHANNEL_LIST)
        startActivity(intentMain)
    }

    /// 메인 이동 - 알림 리스트
    override fun showMainActivityForNotificationList()
    {
        // 페이지 이동
        val intentMain = Intent(this, MainActivity::class.java)
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intentMain.putExtra("PARENT_FRAGMENT_PARAM", ParentFragmentParam.PFP_NOTIFICATION_LIST)
        startActivity(intentMain)
    }

    /// 메인 이동 - 구독 리스트
    override fun showMainActivityForSubscribeList(userID: String, subscribeMode: SubscribeMode, isSubscriberList: Boolean)
    {
        // 페이지 이동
        val intentMain = Intent(this, MainActivity::class.java)
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intentMain.putExtra("PARENT_FRAGMENT_PARAM", ParentFragmentParam.PFP_SUBSCRIBE_LIST)
        intentMain.putExtra("USER_ID", userID)
        // SubscribeMode is put as an extra directly, so MainActivity must read it back with the
        // same type.
        intentMain.putExtra("SUBSCRIBE_MODE", subscribeMode)
        intentMain.putExtra("IS_SUBSCRIBE_LIST", isSubscriberList)
        startActivity(intentMain)
    }

    /// 메인 이동 - 맵
    override fun showMainActivityForMap()
    {
        // 페이지 이동
        val intentMain = Intent(this, MainActivity::class.java)
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intentMain.putExtra("PARENT_FRAGMENT_PARAM", ParentFragmentParam.PFP_MAP)
        startActivity(intentMain)
    }

    /// 설정 화면 이동
    override fun showConfigActivity(configActivityParam: ConfigActivityParam?)
    {
        // 페이지 이동
        val intentConfig = Intent(this, ConfigActivity::class.java)
        // ConfigActivity is always started; the extras below only choose which sub-page it opens
        // first.
        intentConfig.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // 모드
        when(configActivityParam)
        {
            // Exactly one IS_SHOW_CONFIG_* flag is set per mode. A null or unlisted mode sets
            // none, and ConfigActivity opens on its default page.
            ConfigActivityParam.CAP_PROFILE -> { intentConfig.putExtra("IS_SHOW_CONFIG_PROFILE", true) }
            ConfigActivityParam.CAP_NOTICE -> { intentConfig.putExtra("IS_SHOW_CONFIG_NOTICE", true) }
            ConfigActivityParam.CAP_AREA -> { intentConfig.putExtra("IS_SHOW_CONFIG_GPS", true) }
            ConfigActivityParam.CAP_QNA -> { intentConfig.putExtra("IS_SHOW_CONFIG_INQUIRY ", true) }
            else -> {}
        }

        // CLEAR_TOP reuses a ConfigActivity already in the task, dropping anything stacked above
        // it.
        startActivity(intentConfig)
    }

    /// 일반 컨텐츠 업로드
    override fun showContentsUploadActivity(contentsInfo : ContentsInfo?)
    {
        // 게스트 계정인지 체크
        if(MyInfo.getInstance().isVisit())
        {
            // Checks run in order: a guest account gets the join dialog first, and the
            // certification check runs only for non-guest users.
            CommonMessageDialog.showJoinDialog(this, this, false)
        }
        else if(!MyInfo.getInstance().getLoginUserInfo().isCertification()) // 휴대폰 인증 체크
        {
            // A logged-in user without phone certification sees the certification dialog and is
            // not sent to the upload screen.
            CommonMessageDialog.showCertificationDialog(this, this, false)
        }
        else
        {
            // 콘텐츠 업로드 화면이동
            val intentMain = Intent(this, ContentsUploadActivity::class.java)
            intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A null contentsInfo is still attached; the upload screen receives null under
            // CONTENTS_INFO.
            intentMain.putExtra("CONTENTS_INFO", contentsInfo)
            startActivity(intentMain)
        }
    }

    /// 이벤트 콘텐츠 업로드
    override fun showEventUploadActivity(requestCode: Int, isVideoUpload : Boolean, isSinglePhoto: Boolean, eventTag : String)
    {
        // 콘텐츠 업로드 화면이동
        val intentMain = Intent(this, ContentsUploadActivity::class.java)
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Unlike showContentsUploadActivity, event uploads skip the guest and certification checks
        // and return a result to the caller under requestCode.
        intentMain.putExtra("IS_EVENT_MODE", true)
        intentMain.putExtra("EVENT_TAG", eventTag)
        intentMain.putExtra("IS_SINGLE_PHOTO_MODE", isSinglePhoto)
        // The result comes back to this activity's onActivityResult with the caller's requestCode.
        startActivityForResult(intentMain, requestCode)
    }

    /// 사용자 찾기 화면이동
    override fun showFindUserActivity(userID: String?)
    {
        // 사용자 찾기 화면이동
        val intentMain = Intent(this, FindUserActivity::class.java)
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intentMain.putExtra("USER_ID", userID)
        startActivity(intentMain)
    }

    /// 회원가입 화면이동
    override fun showJoinActivity(isCertificationMode : Boolean, needLogin : Boolean)
    {
        // 회원가입 화면이동
        val intent = Intent(this, JoinActivity::class.java)
        // The type is always ltCatchMe here; SNS sign-ups use showJoinSNSActivity with their own
        // login type.
        intent.putExtra("LOGIN_TYPE", UserInfo.LoginType.ltCatchMe)
        intent.putExtra("IS_CERTIFICATION_MODE", isCertificationMode)
        intent.putExtra("NEED_LOGIN", needLogin)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The request code is fixed at 1, so onActivityResult handlers must match this number to
        // see the join result.
        startActivityForResult(intent, 1)
    }

    /// SNS 회원가입 화면이동
    override fun showJoinSNSActivity(requestCode : Int, loginType : UserInfo.LoginType, snsUserInfo : LoginRequestTask.SNSUserInfo?)
    {
        // 회원가입 화면이동
        val intent = Intent(this, JoinActivity::class.java)
        intent.putExtra("LOGIN_TYPE", loginType)
        // If snsUserInfo is null, all four profile extras are null and JoinActivity gets only
        // LOGIN_TYPE.
        intent.putExtra("USER_ID", snsUserInfo?.mUserID)
        intent.putExtra("PROFILE_IMAGE_URL", snsUserInfo?.mUserImageURL)
        intent.putExtra("USER_NICKNAME", snsUserInfo?.mUserNickname)
        intent.putExtra("USER_EMAIL", snsUserInfo?.mUserEmail)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivityForResult(intent, requestCode)
    }

    /// 로그인 화면이동
    override fun showLoginActivity()
    {
        // 로그인 화면이동
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The request code is fixed at 2 for the login result.
        startActivityForResult(intent, 2)
    }

    /// 로고 화면이동
    override fun showLogoActivity()
    {
        // 로고 화면이동
        val intent = Intent(this, LogoActivity::class.java)
        // Same target as the checkLogin redirect, but this route is called directly and runs
        // regardless of mIsChseckAccount.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /// 메시지 메인 함면 이동
    override fun showMessageActivity(nickName: String?)
    {
        // 메시지 페이지 이동
        val intentMain = Intent(this, MessageActivity::class.java)
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // A null nickname opens the message main screen without a preselected conversation;
        // procScheme's message push uses this path.
        intentMain.putExtra("USER_NICKNAME", nickName)
        startActivity(intentMain)
    }

    /// 약관,개인보호안내 화면이동
    override fun showTermsActivity(termsType: TermsType)
    {
        // 약관,개인보호안내 화면이동
        val intent = Intent(this, TermsActivity::class.java)
        // This is one of the few app screens started without CLEAR_TOP, so repeated calls stack
        // new copies.
        intent.putExtra("TERMS_TYPE", termsType)
        startActivity(intent)
    }

    /// 조석 달력 화면이동
    override fun showTideCalendarActivity()
    {
        // 조식달력 화면이동
        val intent = Intent(this, TideCalendarActivity::class.java)
        // CLEAR_TOP reuses an open calendar screen instead of adding another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /// 이메일 발송 화면이동
    override fun showEmailSendActivity(address: String, subject: String, content: String)
    {
        // Implicit intent handled by whatever app resolves ACTION_SEND. If no app can handle it,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "plain/text"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, content)
        startActivity(intent)
    }

    /// 구글 플레이 스토어 화면이동
    override fun showGooglePlayStore(packageName: String)
    {
        val intent = Intent(Intent.ACTION_VIEW)
        // The market scheme is resolved by an installed store app. If none is present,
        // startActivity throws ActivityNotFoundException.
        intent.data = Uri.parse("market://details?id=" + packageName)
        startActivity(intent)
    }

    /// 갤러리 호출(이미지+크롭)
    override fun showGallery(requestCode : Int, aspectX : Int, aspectY : Int, outputFileUri : Uri, outputFormat: String)
    {
        // 갤러리 자르기 기능을 위한 인텐트 호출
        val intentGallery = Intent(Intent.ACTION_PICK)
        // SINGLE_TOP stops a second picker from stacking if one is already on top.
        intentGallery.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intentGallery.type = MediaStore.Images.Media.CONTENT_TYPE
        // The crop, scale and aspect extras only take effect in gallery apps that honour them;
        // others ignore them and return a plain pick.
        intentGallery.putExtra("crop", "true");
        intentGallery.putExtra("scale", true);
        intentGallery.putExtra("aspectX", aspectX);
        intentGallery.putExtra("aspectY", aspectY);
        // EXTRA_OUTPUT tells a cropping gallery to write the result to outputFileUri, so the
        // caller should read that URI rather than the returned data.
        intentGallery.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        intentGallery.putExtra("outputFormat", outputFormat);
        startActivityForResult(intentGallery, requestCode)
    }

    /// 갤러리 호출(이미지)
    override fun showGallery(requestCode : Int, typeString: String)
    {
        // 갤러리 호출 인텐트
        val intentGallery = Intent(Intent.ACTION_PICK)
        // typeString is used directly as the MIME filter, for example an image or video wildcard,
        // so it decides what the picker lists.
        intentGallery.type = typeString
        startActivityForResult(intentGallery, requestCode)
    }

    /// 이미지 카메라 호출
    override fun showImageCamera(requestCode : Int, outputFileUri : Uri, outputFormat: String)
    {
        // 카메라 호출 인텐트 설정
        val intentCamera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intentCamera.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The captured photo is written to outputFileUri, and the returned intent may then carry
        // no data.
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
        intentCamera.putExtra("outputFormat", outputFormat);
        startActivityForResult(intentCamera, requestCode)
    }

    /// 동영상 카메라 호출
    override fun showVideoCamera(requestCode : Int, quality : Int?, limitDuration : Int?, limitSize : Int?)
    {
        // 카메라 호출 인텐트 설정
        val intentCamera = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        intentCamera.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Each limit is added only when non-null, so an omitted value leaves the camera app's own
        // default in force.
        if (quality != null) intentCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, quality)
        if (limitDuration != null) intentCamera.putExtra(MediaStore.EXTRA_DURATION_LIMIT, limitDuration)
        if (limitSize != null) intentCamera.putExtra(MediaStore.EXTRA_SIZE_LIMIT, limitSize)
        startActivityForResult(intentCamera, requestCode)
    }

    /// 구글 로그인
    override fun showGoogleLogin(requestCode : Int, googleSignInClient: GoogleSignInClient?)
    {
        //로그아웃 처리
        googleSignInClient?.signOut()

        // 인텐트 실핼
        val intentSignIn = googleSignInClient?.signInIntent
        // signOut is called first to clear the previously chosen account before the sign-in intent
        // is launched. If googleSignInClient is null, both calls produce null and a null intent is
        // passed on.
        startActivityForResult(intentSignIn, requestCode)
    }

    /// 홈화면 이동
    override fun showHome()
    {
        // ACTION_MAIN with CATEGORY_HOME brings the launcher forward; this activity is not
        // finished and stays in its task.
        val intent = Intent()
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    /// 풀스크린 모드
    fun enableImmersiveMode()
    {
        val decorView = window.decorView
        // Sticky immersive mode hides both system bars; a swipe shows them briefly and they hide
        // again. The LAYOUT flags let content draw behind the bars so it does not jump when they
        // appear.
        val uiOptions = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
        // The assignment replaces the whole flag set rather than adding to it.
        decorView.systemUiVisibility = uiOptions
    }

    /// 일반 모드
    fun disableImmersiveMode()
    {
        val decorView = window.decorView
        // Because the assignment overwrites all flags, the immersive and hide flags are cleared.
        // The light status bar flag draws dark status icons, intended for a light background.
        val uiOptions = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        decorView.systemUiVisibility = uiOptions
    }
}
