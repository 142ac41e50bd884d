/*
 * Runs the profile step of sign-up. The user enters an ID, a password twice, a nickname and an
 * email, and the ID, nickname and email must each pass a server duplicate check before the
 * complete button hands mJoinInfo to the host through JoinUserProfileFragmentListener. Every
 * server check clears the shared mUserInfoRequest with setElement, fills one field and sends it
 * with HttpRequestTask, and the callbacks built in setEventListener set the checkId, checkNickname
 * or checkEmail flag from the reply. Text watchers clear a flag once its field no longer equals
 * the value last sent, and they recolor the complete button on every edit. After certification the
 * host calls checkUserInfo(JoinInfo) to look up an existing account by name and phone; in SNS mode
 * the ID and password rows are hidden and skipped by focus moves, button coloring and final
 * validation.
 */
package kr.co.velvavo.catchmetv.fragment.account

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask.HttpRequestTaskListener
import kr.co.velvavo.catchmetv.common.ByteLengthFilter
import kr.co.velvavo.catchmetv.common.ByteLengthFilter.InputType.itEnglish
import kr.co.velvavo.catchmetv.common.ByteLengthFilter.InputType.itKorean
import kr.co.velvavo.catchmetv.common.ByteLengthFilter.InputType.itNumber
import kr.co.velvavo.catchmetv.common.ByteLengthFilter.InputType.itSpecialCharacters
import kr.co.velvavo.catchmetv.common.CommonAnimation
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.common.CommonLibBitmap
import kr.co.velvavo.catchmetv.common.CommonXmlLib
import kr.co.velvavo.catchmetv.data.join.JoinInfo
import kr.co.velvavo.catchmetv.data.join.UserInfo
import kr.co.velvavo.catchmetv.fragment.common.NavigatorFragment
import kr.co.velvavo.catchmetv.fragment.navigator.NavigatorBaseFragment.NavigatorMenu
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog
import kr.co.velvavo.catchmetv.request.UserInfoRequest

/**
 * 회원가입진행 프로파일
 */
class JoinUserProfileFragment : NavigatorFragment() {

    /**
     * Holds the circle-cropped profile bitmap. setImgUser and the default-image menu choice both
     * draw into it, and getProfilePhotoImageWidth reports its width.
     */
    private var mIvProfile: ImageView? =null // 회원프로파일
    private var mTvProfile: TextView? =null
    private var mLlProfile: LinearLayout? =null

    /**
     * The account lookup reply sets this. setCertificationEnable switches it to join_certify_ok
     * when the reply is "FAIL", and the user-check callback switches it back to join_certify when
     * an account is returned.
     */
    private var mIvCertification: ImageView? =null // 인증
    private var mTvCertification: TextView? =null
    private var mLlCertification: LinearLayout? =null
    /**
     * Guide image over the certification row. It is animated in at the end of initializeWidget
     * while mIsHideCertificationInfo is false, and clicked in code to animate it away.
     */
    private var mIvCertificationInfo: ImageView? = null // 인증정보

    private var mIvCategory: ImageView? =null // 카테고리
    private var mTvCategory: TextView? =null
    private var mLlCategory: LinearLayout? =null

    /**
     * Nothing here ever disables this button; setCompleteButtonEnable only changes its background
     * color. That is why its click handler repeats every check itself before handing off
     * mJoinInfo.
     */
    private var mBtComplete: Button? =null // 완료

    private var mRlAdditionalData: RelativeLayout? = null // 추가 데이터

    /**
     * All five fields are replaced each time the layout is inflated. The dialog listeners
     * therefore read them through a lambda when pressed, not when created.
     */
    var mEtUserID: EditText? = null
    var mEtNewPw: EditText? = null
    var mEtNewPwCheck: EditText? = null
    var mEtNewNickname: EditText? = null
    var mEtNewEmail: EditText? = null

    /**
     * Starts false and is set true by a click on the certification row or on the guide image. No
     * shown code resets it, so once it is true a rebuilt view skips the guide animation.
     */
    private var mIsHideCertificationInfo: Boolean = false
    /**
     * Set only by setSNSJoinMode. When true, the ID and password rows are hidden and every ID and
     * password rule below is bypassed.
     */
    private var mIsSNSMode: Boolean = false
    private var mLlUserID: LinearLayout? = null
    private var mLlUserPW: LinearLayout? = null
    private var mLlUserPWCheck: LinearLayout? = null

    /**
     * Duplicate-check results. Only a "FAIL" reply sets one of them true, and the ID one is
     * additionally set only if the field still matches the sent ID. Watchers, empty-field handling
     * and failed format checks clear them. setNextFocus, setCompleteButtonEnable and the complete
     * click all read them.
     */
    private var checkId: Boolean = false
    private var checkNickname: Boolean = false
    private var checkEmail: Boolean = false

    /**
     * Each button's look is switched by setIDCheck, setNicknameCheck or setEmailCheck. The
     * matching text watcher enables it only while its field is non-empty.
     */
    var mBtCheckUserID: TextView? = null
    var mBtCheckPdnm: TextView? = null
    var mBtCheckEmail: TextView? = null

    /**
     * These instances are kept so that onDestroyView can remove the same watcher objects that
     * initializeWidget added.
     */
    private var mTwUserID: TextWatcher? = null
    private var mTwUserPW: TextWatcher? = null
    private var mTwUserCheckPW: TextWatcher? = null
    private var mTwUserNickName: TextWatcher? = null
    private var mTwUserEmail: TextWatcher? = null

    /**
     * One request object is shared by the ID, nickname, email and account checks. Each caller runs
     * setElement first, so the XML body carries only the field that caller sets.
     */
    private val mUserInfoRequest = UserInfoRequest() // 중복체크 등에 사용 하는 서버요청
    /**
     * Lives as long as the fragment, not the view. mNewID, mNewPdnm and mNewEmail keep the last
     * values sent for checking, and initializeWidget and the watchers compare the fields against
     * them.
     */
    val mJoinInfo: JoinInfo = JoinInfo() // 회원가입진행정보
    /**
     * Filled by initializeUser from the account lookup reply. The user-check callback then
     * branches on its block, disable and enable states and on its login type.
     */
    val mUserInfo: UserInfo = UserInfo() // 가입되어 있는 회원정보

    /**
     * Host callbacks. onCreateView is called at the end of the fragment's own onCreateView with
     * the member_data title and the BACK menu. The others follow row clicks and the complete
     * button.
     */
    interface JoinUserProfileFragmentListener {
        /**
         * 내부네비게이터 생성
         */
        fun onCreateView(
            navigatorFragment: NavigatorFragment,
            fragmentTitle: String,
            vararg menus: NavigatorMenu?
        )

        /**
         * 인증정보 클릭
         */
        fun onCertificationClick()

        /**
         * 프로파일이미지 클릭
         */
        fun onProfileImageClick(isDefaultImage: Boolean)

        /**
         * 카테고리클릭
         */
        fun onCategoryClick()

        /**
         * 완료
         */
        fun onCompleteButtonClick(joinInfo: JoinInfo)

        /**
         * 로그인
         */
        fun onLogin()
    }

    /**
     * Every call through this field is null-guarded, so without a host the clicks do nothing and
     * no inner navigator is created. It must be assigned before onCreateView for the navigator
     * call to happen.
     */
    var mJoinUserProfileFragmentListener: JoinUserProfileFragmentListener? = null

    /**
     * 회원프로필 이미지 너비 반환
     */
    fun getProfilePhotoImageWidth(): Int {
        // Returns -1 while no view exists. Before the first layout pass View.getWidth is still 0,
        // so callers get 0 rather than the real size.
        if (mIvProfile == null) {
            return -1
        }

        return mIvProfile!!.width
    }

    /**
     * 회원가입 인터넷처리 매니저
     */
    // region HttpRequestTaskListener
    private var mUserCheckListener: HttpRequestTaskListener? = null
    /**
     * Assigned in setEventListener on each onCreateView. The button handlers read these fields at
     * click time and pass them to checkUserInfo as the reply callback.
     */
    private var mUserIDCheckListener: HttpRequestTaskListener? = null
    private var mUserPdnmCheckListener: HttpRequestTaskListener? = null
    private var mUserEmailCheckListener: HttpRequestTaskListener? = null

    /**
     * Inflates the layout, then sets up the request, the callbacks and the widgets, then asks the
     * host for the inner navigator.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val joinProfileView: View = inflater.inflate(R.layout.fragment_join_user_profile, container, false)

        // Clears every request field, so a new view starts with an empty mUserInfoRequest whatever
        // the last check left in it.
        setElement()
        setEventListener()
        initializeWidget(joinProfileView)

        // 내부 네비게이터 생성
        if (mJoinUserProfileFragmentListener != null) {
            // Passes this fragment, the localized member-data title and a single BACK menu entry
            // to the host.
            mJoinUserProfileFragmentListener!!.onCreateView(
                    this, this.getString(R.string.member_data), NavigatorMenu.BACK)
        }

        return joinProfileView
    }

    /**
     * Detaches each stored watcher from its EditText. The watchers hold the fragment, and this
     * stops them from firing against a destroyed view. The null checks cover a view that never
     * finished initializeWidget.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if (mEtUserID != null) {
            mEtUserID!!.removeTextChangedListener(mTwUserID)
        }
        if (mEtNewPw != null) {
            mEtNewPw!!.removeTextChangedListener(mTwUserPW)
        }
        if (mEtNewPwCheck != null) {
            mEtNewPwCheck!!.removeTextChangedListener(mTwUserCheckPW)
        }
        if (mEtNewNickname != null) {
            mEtNewNickname!!.removeTextChangedListener(mTwUserNickName)
        }
        if (mEtNewEmail != null) {
            mEtNewEmail!!.removeTextChangedListener(mTwUserEmail)
        }
    }

    /**
     * Builds the four reply callbacks. Each one compares its reply with "FAIL" ignoring case; that
     * value means no match was found, and anything else is treated as a match.
     */
    private fun setEventListener() {
        // 회원체크 리스너
        mUserCheckListener = HttpRequestTaskListener { _, _, strResult, _ ->
            try {
                // Clears the name and phone that checkUserInfo(JoinInfo) placed in the shared
                // request, so the next check does not send them.
                setElement()

                // No account matched the certified name and phone, so certification counts as done
                // and only the icon changes.
                if ("FAIL".equals(strResult, true)) {
                    setCertificationEnable()
                } else {
                    // An account exists. The certification icon goes back to the plain variant and
                    // the text turns dark grey before the reply is parsed.
                    mIvCertification?.setImageResource(R.drawable.join_certify)

                    if (activity != null) {
                        mTvCertification?.setTextColor(
                            ContextCompat.getColor(activity!!, R.color.grey_33))
                    }

                    // May throw on bad XML. The surrounding catch then drops the exception, and no
                    // dialog below is shown.
                    initializeUser(strResult) // 회원정보 설정

                    // States are tested in order: blocked, then disabled, then enabled. An account
                    // in none of these three states gets no dialog.
                    if (mUserInfo.isBlockAccount()) {
                        if (activity != null) {
                            CommonMessageDialog(
                                activity!!, this@JoinUserProfileFragment.getString(R.string.account_block_infirm)
                            ).showMessage()
                        }
                    } else if (mUserInfo.isDisableAccount()) {
                        if (activity != null) {
                            CommonMessageDialog(
                                    activity!!, this@JoinUserProfileFragment.getString(R.string.account_restore_confirm),
                                    this@JoinUserProfileFragment.getString(R.string.account_restore), null,
                                    this@JoinUserProfileFragment.getString(R.string.close),
                                    RestoreUserDialogListener(
                                            this@JoinUserProfileFragment, activity!!))
                                    .showMessage()
                        }
                    } else if (mUserInfo.isEnableAccount()) {
                        // Only the login type is checked here. A Kakao, Facebook or Naver account
                        // just gets a message, and any other type is offered the password
                        // change.
                        when {
                            mUserInfo.getLoginType() == UserInfo.LoginType.ltKakao -> {
                                if (activity != null) {
                                    CommonMessageDialog(
                                        activity!!,
                                        this@JoinUserProfileFragment.getString(R.string.error_exists_certification_kakao)
                                    ).showMessage()
                                }
                            }
                            mUserInfo.getLoginType() == UserInfo.LoginType.ltFaceBook -> {
                                if (activity != null) {
                                    CommonMessageDialog(
                                        activity!!,
                                        this@JoinUserProfileFragment.getString(R.string.error_exists_certification_facebook)
                                    ).showMessage()
                                }
                            }
                            mUserInfo.getLoginType() == UserInfo.LoginType.ltNaver -> {
                                if (activity != null) {
                                    CommonMessageDialog(activity!!, getString(
                                            R.string.error_exists_certification_naver)
                                    ).showMessage()
                                }
                            }
                            else -> {
                                // 계정이 있으므로 패스워드 변경하도록 유도
                                if (activity != null) {
                                    // The message includes the existing account's user ID. The
                                    // confirm action goes to FindUserDialogListener.
                                    CommonMessageDialog(
                                            activity!!, this@JoinUserProfileFragment.getString(R.string.error_exists_account,
                                            mUserInfo.getmUserID()), this@JoinUserProfileFragment.getString(R.string.change_pw),
                                            null, this@JoinUserProfileFragment.getString(R.string.confirm),
                                            FindUserDialogListener(this@JoinUserProfileFragment))
                                            .showMessage()
                                }
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {}
        }

        // 아이디 체크
        mUserIDCheckListener = HttpRequestTaskListener { _, _, strResult, _ ->
            try {
                /** 아이디가 존재하지 않음 => OK  */
                if ("FAIL".equals(strResult, true)) {
                    // Marks the ID as confirmed, if the field still holds the checked ID, before
                    // moving focus, because setNextFocus skips to the password only once checkId
                    // is true.
                    this@JoinUserProfileFragment.setIDCheck(mEtUserID?.text?.toString() == mJoinInfo.mNewID)
                    // Moves focus to the first field still needing input, usually the password
                    // once the ID is confirmed.
                    this@JoinUserProfileFragment.setNextFocus()
                } else {
                    // The ID is taken. The dialog's confirm puts focus back on the ID field, and
                    // the flag is cleared so completion is blocked.
                    if (activity != null) {
                        CommonMessageDialog(activity!!,
                            this@JoinUserProfileFragment.getString(R.string.error_duplicated_id),
                            DuplicatedIdDialogListener(this@JoinUserProfileFragment)
                        ).showMessage()
                    }

                    this@JoinUserProfileFragment.setIDCheck(false)
                }

                // Runs on both paths so the complete button color always reflects the new checkId
                // value.
                this@JoinUserProfileFragment.setCompleteButtonEnable()
            } catch (ignored: Exception) {}
        }

        // 닉네임 체크
        mUserPdnmCheckListener = HttpRequestTaskListener { _, _, strResult, _ ->
            if ("FAIL".equals(strResult, true)) {
                // Unlike the ID reply, this does not re-compare the field. If the text changed
                // during the request, NicknameTextWatcher has already cleared the flag, and this
                // line sets it true again.
                setNicknameCheck(true)
                setNextFocus()
            } else {
                if (activity != null) {
                    CommonMessageDialog(activity!!,
                        this@JoinUserProfileFragment.getString(R.string.error_duplicated_nickname),
                        DuplicatedNicknameDialogListener(this@JoinUserProfileFragment)
                    ).showMessage()
                }

                // The nickname is taken. The flag is cleared, and the dialog returns focus to the
                // nickname field.
                setNicknameCheck(false)
            }

            setCompleteButtonEnable()
        }

        // 이메일 체크
        mUserEmailCheckListener = HttpRequestTaskListener { _, _, strResult, _ ->
            if ("FAIL".equals(strResult, true)) {
                // The email is free. As with the nickname, the field is not compared with
                // mNewEmail before the flag is set.
                setEmailCheck(true)
                setNextFocus()
            } else {
                if (activity != null) {
                    CommonMessageDialog(activity!!,
                        this@JoinUserProfileFragment.getString(R.string.error_duplicated_email),
                        DuplicatedEmailDialogListener(this@JoinUserProfileFragment)
                    ).showMessage()
                }

                setEmailCheck(false)
            }

            setCompleteButtonEnable()
        }
    }

    /**
     * 위젯 인스턴스 생성
     *
     * @param parentView 부모 뷰
     */
    private fun initializeWidget(parentView: View) {
        // region 패스워드 텍스트 와처
        mLlUserPW = parentView.findViewById(R.id.ll_user_pw)
        // Hides the row when setSNSJoinMode ran before the view existed. setSNSJoinMode itself
        // covers a call made after inflation.
        if (mIsSNSMode && mLlUserPW != null) {
            mLlUserPW!!.visibility = View.GONE
        }
        mEtNewPw = parentView.findViewById(R.id.new_pw)
        // Recolors the complete button on every password edit, because isCompleted needs both
        // password fields to be non-empty.
        mTwUserPW = PasswordTextWatcher(this)
        mEtNewPw?.addTextChangedListener(mTwUserPW)
        // Returning true consumes the keyboard action. An invalid password only adds a dialog, and
        // focus still moves through setNextFocus.
        mEtNewPw?.setOnEditorActionListener { _, _, _ ->
            val pw = mEtNewPw?.text?.toString()
            // A null text counts as invalid. For example, "abc123" passes and "abcdef" fails for
            // lacking a digit or special character.
            if (pw == null || !validatePassword(pw)) {
                if (activity != null) {
                    CommonMessageDialog(activity!!,
                        getString(R.string.input_check_invalid_password),
                        InvalidPasswordDialogListener(this)
                    ).showMessage()
                }
            }
            setNextFocus()
            true
        }

        // 패스워드 확인
        mLlUserPWCheck = parentView.findViewById(R.id.ll_user_pw_check)
        if (mIsSNSMode && mLlUserPWCheck != null) {
            mLlUserPWCheck!!.visibility = View.GONE
        }
        mEtNewPwCheck = parentView.findViewById(R.id.new_pw_check)
        mTwUserCheckPW = PasswordCheckTextWatcher(this)
        mEtNewPwCheck?.addTextChangedListener(mTwUserCheckPW)
        // Checks the confirm field on its own first, and compares it with the password only when
        // it is valid.
        mEtNewPwCheck?.setOnEditorActionListener { _, _, _ ->
            val pw = mEtNewPwCheck?.text?.toString()

            if (pw == null || !validatePassword(pw)) {
                if (activity != null) {
                    CommonMessageDialog(activity!!,
                        getString(R.string.input_check_invalid_password),
                        InvalidPasswordDialogListener(this)
                    ).showMessage()
                }
            } else if (pw != mEtNewPw?.text?.toString()) {
                // Reached only for a valid confirm value that differs from the password field. For
                // example, "abc123" against "abc124" shows the mismatch dialog.
                if (activity != null) {
                    CommonMessageDialog(activity!!,
                        getString(R.string.input_check_diff_password),
                        DiffPasswordDialogListener(this)
                    ).showMessage()
                }
            }

            setNextFocus()
            true
        }

        // 아이디
        mLlUserID = parentView.findViewById(R.id.ll_user_id)
        if (mIsSNSMode && mLlUserID != null) {
            mLlUserID!!.visibility = View.GONE
        }
        mEtUserID = parentView.findViewById(R.id.new_user_id)
        // Assigning filters replaces any input filters set in the layout. ByteLengthFilter is
        // built with 12, "UTF-8" and the English and number input types.
        mEtUserID?.filters = arrayOf(ByteLengthFilter(12, "UTF-8",
            itEnglish, itNumber))
        mTwUserID = IdTextWatcher(this)
        mEtUserID?.addTextChangedListener(mTwUserID)
        // Treats the keyboard action as a press of the check button, so both go through the same
        // validation and request.
        mEtUserID?.setOnEditorActionListener { _, _, _ ->
            mBtCheckUserID?.performClick()
            true
        }

        // 아이디 중복체크 버튼
        mBtCheckUserID = parentView.findViewById(R.id.bt_check_id)
        // On a rebuilt view, a previously sent ID re-enables the button and restores its look from
        // the kept checkId.
        if (mJoinInfo.mNewID != null && mJoinInfo.mNewID != "") {
            mBtCheckUserID?.isEnabled = true
            this@JoinUserProfileFragment.setIDCheck(checkId)
        }
        mBtCheckUserID?.setOnClickListener {
            // Stored before any validation, so IdTextWatcher and the reply compare the field
            // against the value actually sent.
            mJoinInfo.mNewID = mEtUserID?.text.toString()

            // The byte array is empty exactly when the string is empty. The button is reset
            // directly to the unchecked text with grey_99 and the gray stroke.
            if (mJoinInfo.mNewID.toByteArray().isEmpty()) {
                if (activity != null) {
                    CommonMessageDialog(activity!!,
                        this@JoinUserProfileFragment.getString(R.string.input_check_user_id),
                        EmptyIdDialogListener(this@JoinUserProfileFragment)
                    ).showMessage()

                    mBtCheckUserID?.setTextColor(
                        ContextCompat.getColor(activity!!, R.color.grey_99))
                    mBtCheckUserID?.background = resources
                        .getDrawable(R.drawable.round_rect_gray_stroke, null)
                    mBtCheckUserID?.text = resources.getString(R.string.duplication_check)
                    checkId = false
                }

                return@setOnClickListener
            }

            // Format rule from checkUserID. For example, "abc" is too short and "ab 12" contains a
            // space, so both are rejected without a request.
            if (!checkUserID(mJoinInfo.mNewID)) {
                if (activity != null) {
                    CommonMessageDialog(activity!!,
                        this@JoinUserProfileFragment.getString(R.string.input_check_invalid_id),
                        InvalidIdDialogListener(this@JoinUserProfileFragment)
                    ).showMessage()
                }

                this@JoinUserProfileFragment.setIDCheck(false)
                return@setOnClickListener
            }

            // 아이디 중복체크
            val strUserIdCheckURI: String = CommonFilePath.getInstance().getUserIdCheckURI()
            // Cleared first, like the nickname and email checks, so that only the ID is sent.
            setElement()
            // Only mUserID is set, so the server lookup is by ID alone.
            mUserInfoRequest.mUserID = mJoinInfo.mNewID
            checkUserInfo(strUserIdCheckURI, mUserIDCheckListener)
        }

        // 닉네임
        mEtNewNickname = parentView.findViewById(R.id.new_pdnm)
        // Built with 24, "KSC5601" and the English, number and Korean input types. It replaces the
        // layout's filters.
        mEtNewNickname?.filters = arrayOf(ByteLengthFilter(24, "KSC5601",
            itEnglish, itNumber, itKorean))
        mTwUserNickName = NicknameTextWatcher(this)
        mEtNewNickname?.addTextChangedListener(mTwUserNickName)
        mEtNewNickname?.setOnEditorActionListener { _, _, _ ->
            mBtCheckPdnm?.performClick()
            true
        }

        // 닉네임 중복체크 버튼
        mBtCheckPdnm = parentView.findViewById(R.id.bt_check_pdnm)
        // Restores the nickname button after a rebuild, as is done for the ID.
        if (mJoinInfo.mNewPdnm != null && mJoinInfo.mNewPdnm != "") {
            mBtCheckPdnm?.isEnabled = true
            setNicknameCheck(checkNickname)
        }
        mBtCheckPdnm?.setOnClickListener {
            // Stored before validation, so NicknameTextWatcher compares against this value from
            // now on.
            mJoinInfo.mNewPdnm = mEtNewNickname?.text.toString()

            if (mJoinInfo.mNewPdnm.toByteArray().isEmpty()) {
                if (activity != null) {
                    CommonMessageDialog(activity!!,
                        this@JoinUserProfileFragment.getString(R.string.input_check_nickname),
                        EmptyNicknameDialogListener(this@JoinUserProfileFragment)
                    ).showMessage()

                    mBtCheckPdnm?.setTextColor(
                        ContextCompat.getColor(activity!!, R.color.grey_99))
                    mBtCheckPdnm?.background = resources
                        .getDrawable(R.drawable.round_rect_gray_stroke, null)
                    mBtCheckPdnm?.text = resources.getString(R.string.duplication_check)
                    checkNickname = false
                }

                return@setOnClickListener
            }

            // 한글 자음 또는 모음만 단독으로 들어간 닉네임 제외
            val pattern = ".*[ㄱ-ㅎㅏ-ㅣ]+.*"
            // The pattern matches a standalone consonant or vowel jamo anywhere in the text, not
            // only a nickname made of them. For example, "홍ㄱ" is rejected as well as "ㄱㄴ".
            if (mJoinInfo.mNewPdnm.matches(pattern.toRegex())) {
                if (activity != null) {
                    CommonMessageDialog(activity!!,
                        getString(R.string.input_check_invalid_nickname_format),
                        InvalidNicknameDialogListener(this)
                    ).showMessage()
                    // Runs only when an activity is attached, together with the dialog.
                    setNicknameCheck(false)
                }
                return@setOnClickListener
            }

            // 닉네임 중복체크
            val strUserIdCheckURI = CommonFilePath.getInstance().getUserIdCheckURI()
            setElement()
            mUserInfoRequest.mUserPdnm = mJoinInfo.mNewPdnm
            checkUserInfo(strUserIdCheckURI, mUserPdnmCheckListener)
        }

        // 이메일
        mEtNewEmail = parentView.findViewById(R.id.new_user_email)
        // Built with 50, "UTF-8" and the English, number, Korean and special-character input
        // types.
        mEtNewEmail?.filters = arrayOf(ByteLengthFilter(50, "UTF-8",
            itEnglish, itNumber, itKorean, itSpecialCharacters))
        mTwUserEmail = EmailTextWatcher(this)
        mEtNewEmail?.addTextChangedListener(mTwUserEmail)
        mEtNewEmail?.setOnEditorActionListener { _, _, _ ->
            mBtCheckEmail?.performClick()
            true
        }

        // 이메일 중복체크 버튼
        mBtCheckEmail = parentView.findViewById(R.id.bt_check_email)
        if (mJoinInfo.mNewEmail != null && mJoinInfo.mNewEmail != "") {
            mBtCheckEmail?.isEnabled = true
            setEmailCheck(checkEmail)
        }
        mBtCheckEmail?.setOnClickListener {
            mJoinInfo.mNewEmail = mEtNewEmail?.text.toString()

            if (mJoinInfo.mNewEmail.toByteArray().isEmpty()) {
                if (activity != null) {
                    CommonMessageDialog(activity!!, this@JoinUserProfileFragment.getString(R.string.input_check_email),
                        EmptyEmailDialogListener(this@JoinUserProfileFragment))
                            .showMessage()

                    mBtCheckEmail?.setTextColor(ContextCompat.getColor(activity!!, R.color.grey_99))
                    mBtCheckEmail?.background = resources.getDrawable(R.drawable.round_rect_gray_stroke, null)
                    mBtCheckEmail?.text = resources.getString(R.string.duplication_check)
                    checkEmail = false
                }

                return@setOnClickListener
            }
            // Format rule from checkEmail. For example, "a@host" has no dot in the domain and is
            // rejected before any request.
            if (!checkEmail(mJoinInfo.mNewEmail)) {
                if (activity != null) {
                    CommonMessageDialog(activity!!, this@JoinUserProfileFragment.getString(R.string.error_invalid_email),
                        InvalidEmailDialogListener(this@JoinUserProfileFragment))
                            .showMessage()
                }

                this@JoinUserProfileFragment.setEmailCheck(false)
                return@setOnClickListener
            }

            // 이메일 중복체크
            val strUserIdCheckURI: String = CommonFilePath.getInstance().getUserIdCheckURI()
            setElement()
            mUserInfoRequest.mUserEmail = mJoinInfo.mNewEmail
            // Only mUserEmail is set after the reset, so the lookup is by email alone.
            checkUserInfo(strUserIdCheckURI, mUserEmailCheckListener)
        }
        // endregion

        // 추가 데이터
        mRlAdditionalData = parentView.findViewById(R.id.rl_additional_data)
        // 프로파일
        mLlProfile = parentView.findViewById(R.id.ll_profile)
        // Offers three choices by index: 0 for the album, 1 for the default image, 2 for cancel.
        // The keyboard is hidden first so it does not cover the dialog.
        mLlProfile?.setOnClickListener {
            this@JoinUserProfileFragment.hideSoftKeyBoard()

            val sourceChoiceItems: Array<CharSequence> = arrayOf(
                "앨범에서 사진선택",  // 0
                "기본이미지",  // 1
                "취소"  // 2
            )

            val sourceChoiceDialog = AlertDialog.Builder(activity)
            sourceChoiceDialog.setItems(sourceChoiceItems) { dialogInterface, sourceIndex ->
                when (sourceIndex) {
                    0 -> { // 앨범에서 선택
                        if (mJoinUserProfileFragmentListener != null) {
                            // Passes true for the album choice. The host is expected to deliver
                            // the picked bitmap through setImgUser.
                            mJoinUserProfileFragmentListener!!.onProfileImageClick(true)
                        }
                    }

                    1 -> { // 기본이미지
                        // Decodes the bundled join_profile drawable, crops it to a circle and
                        // shows it, then tells the host with false.
                        val bitmapPhoto = BitmapFactory.decodeResource(resources, R.drawable.join_profile)
                        val scaledPhoto = CommonLibBitmap.getCircleBitmap(bitmapPhoto)
                        mIvProfile?.setImageBitmap(scaledPhoto)

                        if (activity != null) {
                            mTvProfile?.setTextColor(
                                ContextCompat.getColor(activity!!, R.color.grey_33))
                        }

                        if (mJoinUserProfileFragmentListener != null) {
                            mJoinUserProfileFragmentListener!!.onProfileImageClick(false)
                        }
                    }

                    2 -> dialogInterface.dismiss() // 취소
                }
            }
            val sourceChoiceAlertDialog = sourceChoiceDialog.create()
            sourceChoiceAlertDialog.show()
        }
        mIvProfile = parentView.findViewById(R.id.iv_profile)
        mTvProfile = parentView.findViewById(R.id.tv_profile)

        // 인증
        mLlCertification = parentView.findViewById(R.id.ll_certification)
        // Hides the guide first, by setting the flag and clicking the guide image, and then asks
        // the host to start certification.
        mLlCertification?.setOnClickListener {
            mIsHideCertificationInfo = true
            mIvCertificationInfo?.performClick()
            this@JoinUserProfileFragment.hideSoftKeyBoard()
            if (mJoinUserProfileFragmentListener != null) {
                mJoinUserProfileFragmentListener!!.onCertificationClick()
            }
        }
        mIvCertification = parentView.findViewById(R.id.iv_certification)
        mIvCertificationInfo = parentView.findViewById(R.id.iv_certification_info)
        // Sets the flag on any click. The guide animation is played only while the image is
        // visible.
        mIvCertificationInfo?.setOnClickListener {
            mIsHideCertificationInfo = true

            if (mIvCertificationInfo?.visibility == View.VISIBLE) {
                // Passes false and 500 to CommonAnimation.fadeInAnimation. The intro call at the
                // end of initializeWidget passes true.
                CommonAnimation.fadeInAnimation(activity, mIvCertificationInfo, false, 500)
            }
        }
        mTvCertification = parentView.findViewById(R.id.tv_certification)

        // 카테고리
        mLlCategory = parentView.findViewById(R.id.ll_category)
        mLlCategory?.setOnClickListener {
            this@JoinUserProfileFragment.hideSoftKeyBoard()
            if (mJoinUserProfileFragmentListener != null) {
                mJoinUserProfileFragmentListener!!.onCategoryClick()
            }
        }
        mIvCategory = parentView.findViewById(R.id.iv_category)
        mTvCategory = parentView.findViewById(R.id.tv_category)

        // 완료
        mBtComplete = parentView.findViewById(R.id.bt_complete)
        // Copies every field into mJoinInfo, then stops at the first failing rule. The order is ID
        // empty, ID checked, password empty, password valid, confirm empty, confirm equal,
        // nickname empty, nickname checked, email empty, email checked.
        mBtComplete?.setOnClickListener {
            this@JoinUserProfileFragment.hideSoftKeyBoard()

            // 유저 프로파일 설정
            if (!mIsSNSMode) {
                // In SNS mode mNewID is left as it is, so an ID set earlier through setUserID
                // survives the hidden field.
                mJoinInfo.mNewID = mEtUserID?.text?.toString()
            }

            mJoinInfo.mNewPw = mEtNewPw?.text?.toString()
            mJoinInfo.mNewPwCheck = mEtNewPwCheck?.text?.toString()
            mJoinInfo.mNewPdnm = mEtNewNickname?.text?.toString()
            mJoinInfo.mNewEmail = mEtNewEmail?.text?.toString()

            // Computed before the checks so that mNewPw is read once. Its result is used only
            // outside SNS mode.
            val isPwCheck: Boolean = validatePassword(mJoinInfo.mNewPw)

            if (!mIsSNSMode && mJoinInfo.mNewID == "") {
                // 아이디가 입력되지 않았을경우
                if (activity != null) {
                    CommonMessageDialog(activity!!,
                        this@JoinUserProfileFragment.getString(R.string.input_check_user_id),
                        EmptyIdDialogListener(this@JoinUserProfileFragment)
                    ).showMessage()

                    mBtCheckUserID?.setTextColor(
                        ContextCompat.getColor(activity!!, R.color.grey_99))
                    mBtCheckUserID?.background = resources
                        .getDrawable(R.drawable.round_rect_gray_stroke, null)
                    mBtCheckUserID?.text = resources.getString(R.string.duplication_check)
                    checkId = false
                }

                return@setOnClickListener
            }
            // checkId stays true only while the field equals the ID that got a "FAIL" reply,
            // because IdTextWatcher clears it on any other text.
            if (!mIsSNSMode && !checkId) {
                if (activity != null) {
                    CommonMessageDialog(activity!!, this@JoinUserProfileFragment.getString(R.string.input_check_duplicated_id),
                        DuplicatedIdDialogListener(this@JoinUserProfileFragment))
                            .showMessage()
                }

                this@JoinUserProfileFragment.setIDCheck(false)
                return@setOnClickListener
            }
            if (!mIsSNSMode && mJoinInfo.mNewPw == "") {
                if (activity != null) {
                    CommonMessageDialog(activity!!, this@JoinUserProfileFragment.getString(R.string.input_check_user_pw),
                        EmptyPasswordDialogListener(this@JoinUserProfileFragment))
                            .showMessage()
                }

                return@setOnClickListener
            }
            // For example, a 13-character password fails here even though it is non-empty.
            if (!mIsSNSMode && !isPwCheck) {
                if (activity != null) {
                    CommonMessageDialog(activity!!,
                        this@JoinUserProfileFragment.getString(R.string.input_check_invalid_password),
                        InvalidPasswordDialogListener(this@JoinUserProfileFragment)
                    ).showMessage()
                }

                // 패스워드 추가 조합 요구됨
                return@setOnClickListener
            }
            if (!mIsSNSMode && mJoinInfo.mNewPwCheck == "") {
                if (activity != null) {
                    CommonMessageDialog(
                            activity!!, this@JoinUserProfileFragment.getString(R.string.input_check_user_pw_confirm),
                            EmptyPasswordConfirmDialogListener(this@JoinUserProfileFragment))
                            .showMessage()
                }

                return@setOnClickListener
            }
            // Plain string comparison. For example, "abc123" and "abc123 " differ, so the mismatch
            // dialog returns focus to the confirm field.
            if (!mIsSNSMode && mJoinInfo.mNewPw != mJoinInfo.mNewPwCheck) {
                if (activity != null) {
                    CommonMessageDialog(activity!!, this@JoinUserProfileFragment.getString(R.string.input_check_diff_password),
                        DiffPasswordDialogListener(this@JoinUserProfileFragment))
                            .showMessage()
                }

                return@setOnClickListener
            }
            // The nickname and email rules apply in SNS mode too.
            if (mJoinInfo.mNewPdnm == "") {
                if (activity != null) {
                    CommonMessageDialog(activity!!, this@JoinUserProfileFragment.getString(R.string.input_check_nickname),
                        EmptyNicknameDialogListener(this@JoinUserProfileFragment)).showMessage()

                    mBtCheckPdnm?.setTextColor(ContextCompat.getColor(activity!!, R.color.grey_99))
                    mBtCheckPdnm?.background =
                            resources.getDrawable(R.drawable.round_rect_gray_stroke, null)
                    mBtCheckPdnm?.text = resources.getString(R.string.duplication_check)
                    checkNickname = false
                }

                return@setOnClickListener
            }
            // Reached when the nickname is filled but not confirmed, for example after an edit
            // cleared the flag.
            if (!checkNickname) {
                if (activity != null) {
                    CommonMessageDialog(activity!!, this@JoinUserProfileFragment.getString(R.string.input_check_duplicated_nickname),
                        DuplicatedNicknameDialogListener(this@JoinUserProfileFragment)).showMessage()
                }

                this@JoinUserProfileFragment.setNicknameCheck(false)
                return@setOnClickListener
            }
            if (mJoinInfo.mNewEmail == "") {
                if (activity != null) {
                    CommonMessageDialog(activity!!, this@JoinUserProfileFragment.getString(R.string.input_check_email),
                        EmptyEmailDialogListener(this@JoinUserProfileFragment)).showMessage()

                    mBtCheckEmail?.setTextColor(ContextCompat.getColor(activity!!, R.color.grey_99))
                    mBtCheckEmail?.background = resources.getDrawable(R.drawable.round_rect_gray_stroke, null)
                    mBtCheckEmail?.text = resources.getString(R.string.duplication_check)
                    checkEmail = false
                }

                return@setOnClickListener
            }
            // Last rule. Passing it means every applicable check succeeded.
            if (!checkEmail) {
                if (activity != null) {
                    CommonMessageDialog(activity!!, this@JoinUserProfileFragment.getString(R.string.input_check_duplicated_email),
                        DuplicatedEmailDialogListener(this@JoinUserProfileFragment)).showMessage()
                }

                this@JoinUserProfileFragment.setEmailCheck(false)
                return@setOnClickListener
            }

            /** 아래 부터는 확인이 모두 완료 된 상태 */

            // 회원가입진행 - 프로파일입력 완료
            if (mJoinUserProfileFragmentListener != null) {
                // Hands over the same mJoinInfo instance this fragment keeps. It also carries the
                // certification data copied in by checkUserInfo(JoinInfo).
                mJoinUserProfileFragmentListener!!
                        .onCompleteButtonClick(mJoinInfo)
            }
        }

        // Plays the guide animation only while no certification click has happened, so a rebuilt
        // view does not replay it.
        if (!mIsHideCertificationInfo) {
            // 인증 안내 표시
            CommonAnimation.fadeInAnimation(activity, mIvCertificationInfo, true, 500)
        }
    }

    /**
     * Stores the flag even when the button is missing; the look is updated only when both the
     * button and the activity exist.
     */
    fun setIDCheck(idCheck: Boolean) {
        checkId = idCheck

        if (mBtCheckUserID != null) {
            // Confirmed shows grey_99, the gray stroke and the complete text. Unconfirmed shows
            // grey_33, the gray33 stroke and the plain check text.
            if (idCheck) {
                if (activity != null) {
                    mBtCheckUserID!!.setTextColor(
                        ContextCompat.getColor(activity!!, R.color.grey_99))
                    mBtCheckUserID!!.background = resources.getDrawable(R.drawable.round_rect_gray_stroke, null)
                    mBtCheckUserID!!.text = resources.getString(R.string.duplication_check_complete)
                }
            } else {
                if (activity != null) {
                    mBtCheckUserID!!.setTextColor(
                        ContextCompat.getColor(activity!!, R.color.grey_33))
                    mBtCheckUserID!!.background = resources.getDrawable(R.drawable.round_rect_gray33_stroke, null)
                    mBtCheckUserID!!.text = resources.getString(R.string.duplication_check)
                }
            }
        }
    }

    /**
     * Same flag and look switching as setIDCheck, applied to the nickname button.
     */
    fun setNicknameCheck(nicknameCheck: Boolean) {
        checkNickname = nicknameCheck

        if (mBtCheckPdnm != null) {
            if (nicknameCheck) {
                if (activity != null) {
                    mBtCheckPdnm!!.setTextColor(
                        ContextCompat.getColor(activity!!, R.color.grey_99))
                    mBtCheckPdnm!!.background = resources.getDrawable(R.drawable.round_rect_gray_stroke, null)
                    mBtCheckPdnm!!.text = resources.getString(R.string.duplication_check_complete)
                }
            } else {
                if (activity != null) {
                    mBtCheckPdnm!!.setTextColor(ContextCompat.getColor(activity!!, R.color.grey_33))
                    mBtCheckPdnm!!.background = resources.getDrawable(R.drawable.round_rect_gray33_stroke, null)
                    mBtCheckPdnm!!.text = resources.getString(R.string.duplication_check)
                }
            }
        }
    }

    /**
     * Same flag and look switching as setIDCheck, applied to the email button.
     */
    fun setEmailCheck(emailCheck: Boolean) {
        checkEmail = emailCheck

        if (mBtCheckEmail != null) {
            if (emailCheck) {
                if (activity != null) {
                    mBtCheckEmail!!.setTextColor(
                        ContextCompat.getColor(activity!!, R.color.grey_99))
                    mBtCheckEmail!!.background = resources.getDrawable(R.drawable.round_rect_gray_stroke, null)
                    mBtCheckEmail!!.text = resources.getString(R.string.duplication_check_complete)
                }
            } else {
                if (activity != null) {
                    mBtCheckEmail!!.setTextColor(ContextCompat.getColor(activity!!, R.color.grey_33))
                    mBtCheckEmail!!.background = resources.getDrawable(R.drawable.round_rect_gray33_stroke, null)
                    mBtCheckEmail!!.text = resources.getString(R.string.duplication_check)
                }
            }
        }
    }

    /**
     * Picks the first field still needing input. For example, with the ID confirmed, both
     * passwords filled and the nickname checked but not the email, focus goes to the email. When
     * nothing is left, the keyboard is hidden.
     */
    private fun setNextFocus() {
        if (mIsSNSMode || checkId) {
            if (!mIsSNSMode && mEtNewPw?.text?.toString() == "") {
                this@JoinUserProfileFragment.showSoftKeyBoard(mEtNewPw)
            } else if (!mIsSNSMode && mEtNewPwCheck?.text?.toString() == "") {
                this@JoinUserProfileFragment.showSoftKeyBoard(mEtNewPwCheck)
            } else if (!checkNickname) {
                this@JoinUserProfileFragment.showSoftKeyBoard(mEtNewNickname)
            } else if (!checkEmail) {
                this@JoinUserProfileFragment.showSoftKeyBoard(mEtNewEmail)
            } else {
                // 키패드 내림
                this@JoinUserProfileFragment.hideSoftKeyBoard()
            }
        } else {
            // Outside SNS mode an unconfirmed ID always takes focus first, whatever the other
            // fields hold.
            this@JoinUserProfileFragment.showSoftKeyBoard(mEtUserID)
        }
    }

    fun setImgUser(image: Bitmap?) {
        // Always circle-crops via CommonLibBitmap before display, as the default-image path does.
        mIvProfile?.setImageBitmap(CommonLibBitmap.getCircleBitmap(image))
    }

    /**
     * Unlike the nickname and email setters, this also stores the ID in mJoinInfo. Because setText
     * triggers IdTextWatcher, the confirmed flag is cleared unless the ID is the one checked.
     */
    fun setUserID(userID: String?) {
        mEtUserID?.setText(userID)
        mJoinInfo.mNewID = userID
    }

    /**
     * Setting the text triggers NicknameTextWatcher, which clears checkNickname unless the text is
     * the one checked, so another nickname needs a duplicate check again.
     */
    fun setUserNickname(userNickname: String?) {
        mEtNewNickname?.setText(userNickname)
    }

    fun setUserEmail(userEmail: String?) {
        // setText triggers EmailTextWatcher, which clears checkEmail unless the text equals
        // mNewEmail.
        mEtNewEmail?.setText(userEmail)
    }

    /**
     * Copies name, sex, phone, birth and the certification flag from the certification step, then
     * looks up an existing account by name and phone. The reply goes to the user-check callback.
     */
    fun checkUserInfo(joinInfo: JoinInfo) {
        // 유저 프로파일 설정
        mJoinInfo.mNewNm   = joinInfo.mNewNm   // 이름
        mJoinInfo.mNewSex  = joinInfo.mNewSex  // 성별
        mJoinInfo.mNewPhone = joinInfo.mNewPhone // 핸드폰번호
        mJoinInfo.mNewBirth = joinInfo.mNewBirth // 생년월일
        mJoinInfo.mIsCertification = joinInfo.mIsCertification // 인증여부

        setElement()
        mUserInfoRequest.mUserNm = mJoinInfo.mNewNm
        // Strips every dash before sending. For example, "12-34-56" becomes "123456".
        mUserInfoRequest.mUserPhone = mJoinInfo.mNewPhone.replace("-".toRegex(), "")
        val strUserIdCheckURI = CommonFilePath.getInstance().getUserIdCheckURI()
        checkUserInfo(strUserIdCheckURI, mUserCheckListener)
    }

    ///endregion

    /**
     * 카테고리
     */
    fun setCategoryEnable(isEnable: Boolean) {
        // Only swaps the icon; no flag records the category state here.
        if (isEnable) {
            mIvCategory?.setImageResource(R.drawable.join_category_ok)
        } else {
            mIvCategory?.setImageResource(R.drawable.join_category)
        }
    }

    fun setCertificationEnable() {
        mIvCertification?.setImageResource(R.drawable.join_certify_ok)
    }

    /**
     * Only recolors the button: red when ready, grey_a4 otherwise. It returns early without an
     * activity because it needs one to resolve colors.
     */
    fun setCompleteButtonEnable() {
        if (activity == null) {
            return
        }

        // Outside SNS mode, "ready" needs both password fields non-empty and both the nickname and
        // email checks done; password validity is not tested here.
        val isCompleted = (mEtNewPw?.text.toString() != "" &&
                           mEtNewPwCheck?.text.toString() != "" && checkNickname && checkEmail)

        // && binds tighter than ||. So SNS mode with the nickname and email checked is red
        // whatever the passwords hold, and otherwise checkId plus isCompleted is needed.
        if (mIsSNSMode && checkNickname && checkEmail || checkId && isCompleted) {
            mBtComplete?.setBackgroundColor(
                    ContextCompat.getColor(activity!!, R.color.main_theme_red))
        } else {
            mBtComplete?.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.grey_a4))
        }
    }

    /**
     * 가입되어 있는 계정 있는지 확인
     */
    private fun checkUserInfo(serverURI: String, callbackListener: HttpRequestTaskListener?) {
        // Builds the XML body from the current request fields under the "User" element before the
        // task starts.
        val listRequestBody = mUserInfoRequest.getListRequestBodyToXML("User")

        // 회원 데이터 호출
        val httpRequestTask = HttpRequestTask(serverURI, listRequestBody, callbackListener)
        // THREAD_POOL_EXECUTOR lets checks run concurrently instead of queuing on AsyncTask's
        // serial default. An empty String vararg is passed as the task parameters.
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *arrayOfNulls<String>(0))
    }

    /**
     * Clears all twelve request fields. Each check calls this before setting its one field, so
     * values from an earlier check are not sent again.
     */
    private fun setElement() {
        mUserInfoRequest.mUserID          = ""
        mUserInfoRequest.mUserPdnm        = ""
        mUserInfoRequest.mUserEmail       = ""
        mUserInfoRequest.mUserChannelNm   = ""
        mUserInfoRequest.mUserPw          = ""
        mUserInfoRequest.mUserNm          = ""
        mUserInfoRequest.mUserPhone       = ""
        mUserInfoRequest.mUserProfileImg  = ""
        mUserInfoRequest.mUserIntroduce   = ""
        mUserInfoRequest.mUserBirth       = ""
        mUserInfoRequest.mUserSex         = ""
        mUserInfoRequest.mUserDeviceId    = ""
    }

    fun setJoinUserProfileFragmentListener(
            joinUserProfileFragmentListener: JoinUserProfileFragmentListener) {
        mJoinUserProfileFragmentListener = joinUserProfileFragmentListener
    }

    /**
     * Parses the reply into mUserInfo. Any parse error propagates to the caller, which here is the
     * user-check callback's catch.
     */
    @Throws(Exception::class)
    fun initializeUser(xmlString: String) {
        val rootNode = CommonXmlLib.getXmlRootNodeFromString(xmlString)
        mUserInfo.loadFromXml(rootNode)
    }

    ///region Interface - Method
    fun setSNSJoinMode() {
        mIsSNSMode = true
        mLlUserID?.visibility = View.GONE
        mLlUserPW?.visibility = View.GONE
        mLlUserPWCheck?.visibility = View.GONE
    }

    override fun onNavigatorBackButtonPressed() {
        // Hides the keyboard before delegating to the activity's back handling, so the IME does
        // not stay open over the previous screen.
        hideSoftKeyBoard()

        if (activity != null) {
            activity!!.onBackPressed()
        }
    }

    /**
     * Requests focus at once and shows the keyboard 100 ms later on the main looper. If the
     * fragment has lost its activity by then, the lambda returns without showing it.
     */
    fun showSoftKeyBoard(requestFocusControl: EditText?) {
        requestFocusControl?.requestFocus()

        val handler = Handler(Looper.getMainLooper())  // 포커스 이동 후 키보드 표시
        handler.postDelayed({
            val inputMgr: InputMethodManager = (activity?.getSystemService(Context.INPUT_METHOD_SERVICE)) as? InputMethodManager
                ?: return@postDelayed
            inputMgr.showSoftInput(requestFocusControl, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }

    /**
     * Uses the window token of whatever view currently has focus in the activity.
     */
    private fun hideSoftKeyBoard() {
        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }

    // 메시지 확인 후 해당 입력란으로 포커스 이동
    private open class InputFocusDialogListener(
        private val fragment: JoinUserProfileFragment,
        private val target: () -> EditText?
    ) : CommonMessageDialog.CommonMessageDialogListener {
        /**
         * Evaluates target only when the confirm button is pressed, so it reaches the EditText of
         * the current view even if the view was rebuilt while the dialog was open.
         */
        override fun onConfirmButton1Click() {
            fragment.showSoftKeyBoard(target())
        }

        override fun onConfirmButton2Click() {}
        override fun onCancelButtonClick() {}
    }

    /**
     * Each subclass only fixes which field gets focus after its dialog: the ID for ID errors, the
     * password or confirm field for password errors, and so on.
     */
    private class DuplicatedIdDialogListener(fragment: JoinUserProfileFragment) :
        InputFocusDialogListener(fragment, { fragment.mEtUserID })

    private class EmptyIdDialogListener(fragment: JoinUserProfileFragment) :
        InputFocusDialogListener(fragment, { fragment.mEtUserID })

    private class InvalidIdDialogListener(fragment: JoinUserProfileFragment) :
        InputFocusDialogListener(fragment, { fragment.mEtUserID })

    private class EmptyPasswordDialogListener(fragment: JoinUserProfileFragment) :
        InputFocusDialogListener(fragment, { fragment.mEtNewPw })

    private class InvalidPasswordDialogListener(fragment: JoinUserProfileFragment) :
        InputFocusDialogListener(fragment, { fragment.mEtNewPw })

    private class EmptyPasswordConfirmDialogListener(fragment: JoinUserProfileFragment) :
        InputFocusDialogListener(fragment, { fragment.mEtNewPwCheck })

    private class DiffPasswordDialogListener(fragment: JoinUserProfileFragment) :
        InputFocusDialogListener(fragment, { fragment.mEtNewPwCheck })

    private class DuplicatedNicknameDialogListener(fragment: JoinUserProfileFragment) :
        InputFocusDialogListener(fragment, { fragment.mEtNewNickname })

    private class EmptyNicknameDialogListener(fragment: JoinUserProfileFragment) :
        InputFocusDialogListener(fragment, { fragment.mEtNewNickname })

    private class InvalidNicknameDialogListener(fragment: JoinUserProfileFragment) :
        InputFocusDialogListener(fragment, { fragment.mEtNewNickname })

    private class DuplicatedEmailDialogListener(fragment: JoinUserProfileFragment) :
        InputFocusDialogListener(fragment, { fragment.mEtNewEmail })

    private class EmptyEmailDialogListener(fragment: JoinUserProfileFragment) :
        InputFocusDialogListener(fragment, { fragment.mEtNewEmail })

    private class InvalidEmailDialogListener(fragment: JoinUserProfileFragment) :
        InputFocusDialogListener(fragment, { fragment.mEtNewEmail })

    // 기존 계정이 있을 때 로그인으로 이동
    private class ChangePasswordDialogListener(
        private val fragment: JoinUserProfileFragment
    ) : CommonMessageDialog.CommonMessageDialogListener {
        override fun onConfirmButton1Click() {
            fragment.mJoinUserProfileFragmentListener?.onLogin()
        }

        override fun onConfirmButton2Click() {}
        override fun onCancelButtonClick() {}
    }

    // 휴면 계정 복구 후 로그인으로 이동
    private class AccountRestoreDialogListener(
        private val fragment: JoinUserProfileFragment
    ) : CommonMessageDialog.CommonMessageDialogListener {
        override fun onConfirmButton1Click() {
            fragment.mJoinUserProfileFragmentListener?.onLogin()
        }

        override fun onConfirmButton2Click() {}
        override fun onCancelButtonClick() {}
    }

    // 입력값 변경 시 완료 버튼 상태 갱신
    private open class CompleteStateTextWatcher(
        protected val fragment: JoinUserProfileFragment
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Every edit in a watched field recalculates the complete button color through
         * setCompleteButtonEnable.
         */
        override fun afterTextChanged(s: Editable?) {
            fragment.setCompleteButtonEnable()
        }
    }

    /**
     * The password watchers add nothing beyond the recolor, since passwords have no server check.
     */
    private class PasswordTextWatcher(fragment: JoinUserProfileFragment) :
        CompleteStateTextWatcher(fragment)

    private class PasswordCheckTextWatcher(fragment: JoinUserProfileFragment) :
        CompleteStateTextWatcher(fragment)

    // 아이디 변경 시 중복체크 다시 요구
    private class IdTextWatcher(fragment: JoinUserProfileFragment) :
        CompleteStateTextWatcher(fragment) {
        override fun afterTextChanged(s: Editable?) {
            // The check button stays disabled while the field is empty. The flag is cleared before
            // the parent recalculates, so the complete button reflects that the field is now
            // unconfirmed. The checked text itself, restored when the view is rebuilt, keeps it.
            fragment.mBtCheckUserID?.isEnabled = !s.isNullOrEmpty()
            if (s.toString() != fragment.mJoinInfo.mNewID) fragment.setIDCheck(false)
            super.afterTextChanged(s)
        }
    }

    // 닉네임 변경 시 중복체크 다시 요구
    private class NicknameTextWatcher(fragment: JoinUserProfileFragment) :
        CompleteStateTextWatcher(fragment) {
        /**
         * Same rule as the ID watcher. The button is enabled only for non-empty text, and the
         * nickname flag is cleared when the text differs from mNewPdnm, before the recolor.
         */
        override fun afterTextChanged(s: Editable?) {
            fragment.mBtCheckPdnm?.isEnabled = !s.isNullOrEmpty()
            if (s.toString() != fragment.mJoinInfo.mNewPdnm) fragment.setNicknameCheck(false)
            super.afterTextChanged(s)
        }
    }

    // 이메일 변경 시 중복체크 다시 요구
    private class EmailTextWatcher(fragment: JoinUserProfileFragment) :
        CompleteStateTextWatcher(fragment) {
        /**
         * Same rule for the email. The flag is cleared on any text that differs from mNewEmail,
         * then the complete button is recolored.
         */
        override fun afterTextChanged(s: Editable?) {
            fragment.mBtCheckEmail?.isEnabled = !s.isNullOrEmpty()
            if (s.toString() != fragment.mJoinInfo.mNewEmail) fragment.setEmailCheck(false)
            super.afterTextChanged(s)
        }
    }

    companion object {
        /**
         * The lookahead needs at least one ASCII letter or digit, the second forbids whitespace,
         * and the length must be 4 to 12 characters. For example, "a___" passes and "____" fails.
         */
        fun checkUserID(sId: String): Boolean {
            val pattern = "^(?=.*[a-zA-Z0-9])(?=[\\S]+$).{4,12}$"

            // 영문 또는 숫자 포함, 공백 없이 4글자 이상 12글자 이하
            return sId.matches(pattern.toRegex())
        }

        /**
         * Needs at least one ASCII letter and at least one digit or listed special character, no
         * whitespace, and 6 to 12 characters. For example, "abc!de" passes and "abc 12" fails on
         * the space.
         */
        fun validatePassword(password: String): Boolean {
            // 6글자 이상 12글자 이하 확인 (영문 필수, 숫자 또는 특수문자 필수)
            val pattern =
                "^" +                         // 문장의 시작
                        "(?=.*[a-zA-Z])" +            // 영문자 필수
                        "(?=.*[0-9`~&!@#$%^*() \\-_=+\\\\|\\[\\]{};:'\",.<>/?])" +          // 숫자 또는 특수문자
                        "(?=[\\S]+$)" +               // 공백 비허용
                        ".{6,12}" +                   // 6-12 길이
                        "$"                           // 문장의 끝

            return password.matches(pattern.toRegex())
        }

        fun checkEmail(email: String): Boolean {
            val pattern = "[\\w~\\-.]+@[\\w~\\-]+(\\.[\\w~\\-]+)+"
            // Trims characters up to the space code point at both ends before matching, so leading
            // or trailing spaces alone do not fail the check.
            return email.trim { it <= ' ' }.matches(pattern.toRegex())
        }
    }
    ///endregion
}
