package kr.co.velvavo.catchmetv.fragment.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.common.CommonAnimation
import kr.co.velvavo.catchmetv.common.CommonConst
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.databinding.FragmentSlideMenuBinding
import kr.co.velvavo.catchmetv.fragment.BaseFragment

class SlideMenuFragment : BaseFragment() {
    // ========== [데이터 바인딩 관련 변수] 시작 ==========
    private var bindingData: FragmentSlideMenuBinding? = null // 데이터 바인딩 객체

    /**
     * Guards show/close so a second request is ignored while the 260 ms fade is still running; it
     * is cleared only in the fade end callbacks, so a fade that never reports its end leaves the
     * menu unable to open or close.
     */
    private var isProcessingAnimation = false // 메뉴 올라오고 내려가는 애니메이션 처리 값
    /**
     * The menu slides in from -0.85 to 0 while the activity root slides from 0 to 0.15, assuming
     * both values are width fractions, so the two stay side by side.
     */
    private val toXValueMenu = -0.85f
    private val toXValueActivity = 0.15f

    // ========= [생명 주기] 시작 ==========
    /**
     * 뷰를 최초 생성 하는 메소드
     *
     * @param inflater 레이아웃 리소스를 읽어와서 메모리에 뷰 객체로 만들어주는 역할을 하는 객체
     * @param container onCreateView 메소드에서 리턴될 view 객체의 부모 객체
     * @param savedInstanceState 저장된 값들을 가져올 수 잇는 bundle 객체
     * @return 프래그먼트가 보여줄 뷰 객체
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // xml 등록시 사용하는 데이터 바인딩으로 대체
        bindingData = DataBindingUtil.inflate(inflater, R.layout.fragment_slide_menu, container, false)
        // Variable 7 is the binding id that the layout's click handlers use to reach this
        // fragment.
        bindingData?.setVariable(7, this)
        return bindingData?.root
    }

    /**
     * 생명주기 상 onResume 에 해당하는 함수이다.
     *
     */
    override fun onResume() {
        super.onResume()
        setUserInfo()
    }

    // ========= [생명 주기] 끝 ==========

    /**
     * 로그인 유저 정보를 설정하는 메소드
     */
    private fun setUserInfo() {
        // Members get their profile, nickname, alarm and config buttons; visitors get a default
        // image and a placeholder nickname.
        if (!MyInfo.getInstance().isVisit) {
            // 로그인한 경우
            val userInfo = MyInfo.getInstance().loginUserInfo
            // 프로필 이미지 가져와 설정
            bindingData?.ivProfile?.let {
                Glide.with(this)
                    .load(userInfo.getmUserImageURL())
                    .placeholder(R.color.transparent)
                    .error(R.drawable.mypage_profile)
                    .circleCrop()
                    .into(it)
            }

            // 닉네임 설정
            bindingData?.tvUserNickname?.text = userInfo.getmNickName()

            // 우측 상단 알림, 설정 버튼 노출
            bindingData?.btAlarm?.visibility = View.VISIBLE
            bindingData?.btConfig?.visibility = View.VISIBLE

            // 회원 타입이 있다면 아이콘 세팅
            var isTypeSuccess = false
            // The type icon is shown only when the id is non-null and not blank after trimming
            // whitespace and control characters; otherwise it stays hidden.
            userInfo.userTypeID?.let { userTypeID ->
                if (userTypeID.trim { it <= ' ' }.isNotEmpty()) {
                    val typeLogo = CommonConst.UserType.getType(userTypeID).iconResID
                    bindingData?.ivUserType?.let {
                        Glide.with(this)
                            .load(typeLogo)
                            .placeholder(R.color.transparent)
                            .into(it)
                    }
                    isTypeSuccess = true
                }
            }
            bindingData?.ivUserType?.visibility = if (isTypeSuccess) View.VISIBLE else View.GONE
        } else {
            // 비회원인 경우
            bindingData?.ivProfile?.let {
                Glide.with(this)
                    .load((R.drawable.mypage_profile))
                    .placeholder(R.color.transparent)
                    .transform(RoundedCorners(24))
                    .into(it)
            }

            // 닉네임 설정
            bindingData?.tvUserNickname?.text = getString(R.string.login_visit_nickname)

            // 우측 상단 알림, 설정 버튼 숨김
            bindingData?.btAlarm?.visibility = View.GONE
            bindingData?.btConfig?.visibility = View.GONE

            // 회원 타입 아이콘 숨김
            bindingData?.ivUserType?.visibility = View.GONE
        }
    }

    fun onBlackBackgroundClick() = closeAnimation(null)

    fun onAlarmClick() = closeAnimation {
        showMainActivityForNotificationList()
    }

    fun onConfigClick() = closeAnimation {
        showConfigActivity(null)
    }

    fun onProfileClick() = closeAnimation {
        // Uses the logged-in user's id; the profile and my-page entries both open that user's
        // channel.
        showMainActivityForChannel(MyInfo.getInstance().loginUserInfo.getmUserID())
    }

    fun onHomeClick() = closeAnimation {
        showMainActivity(null)
    }

    fun onSubscribeClick() = closeAnimation {
        showMainActivityForSubscribe()
    }

    fun onTalkClick() = closeAnimation {
        showMainActivityForTalk()
    }

    fun onShoppingClick() = closeAnimation {
        showMainActivityForShopping()
    }

    fun onUsedSaleClick() = closeAnimation {
        showMainActivityForUsedSale()
    }

    fun onMypageClick() = closeAnimation {
        showMainActivityForChannel(MyInfo.getInstance().loginUserInfo.getmUserID())
    }

    fun onPointMapClick() = closeAnimation {
        showMainActivityForMap()
    }

    fun onChannelListClick() = closeAnimation {
        showMainActivityForChannelList()
    }

    fun onWaterCalendarClick() = closeAnimation {
        showTideCalendarActivity()
    }

    fun onVideoUploadClick() = closeAnimation {
        showContentsUploadActivity(null)
    }

    /**
     * 슬라이딩 메뉴를 보여주는 애니메이션
     */
    fun showAnimation() {
        // 유저 정보 설정
        setUserInfo()

        if (isProcessingAnimation) {
            return
        }
        isProcessingAnimation = true

        // Backdrop and menu start invisible; the fade and slide animations are relied on to reveal
        // them, so the menu does not flash in place before sliding.
        bindingData?.vBlack?.visibility = View.INVISIBLE
        bindingData?.llMenuParent?.visibility = View.INVISIBLE
        view?.apply {
            visibility = View.VISIBLE
        }

        var animation = AnimationUtils.loadAnimation(lifecycleActivity as Context, R.anim.fade_in)
        animation.duration = 260

        // 메뉴 배경 투명도 주기
        CommonAnimation.fadeAnimation(bindingData?.vBlack, true, animation) {
            // 애니메이션 종료 세팅값 설정
            isProcessingAnimation = false

            // The backdrop becomes clickable only once fully faded in, so a tap during the opening
            // fade cannot start a close.
            bindingData?.vBlack?.isClickable = true
        }

        // 메뉴 슬라이딩
        CommonAnimation.showTranslateView(lifecycleActivity as Context?, bindingData?.llMenuParent, toXValueMenu, 0f, 0f, 0f, 260)

        // 메인 액티비티 뷰 슬라이딩
        view!!.rootView.findViewById<ViewGroup>(R.id.activity_parent)?.run {
            // Moves the host activity's root layout, found from this fragment's root view, to the
            // right together with the menu.
            CommonAnimation.showTranslateView(lifecycleActivity as Context, this, 0f, toXValueActivity, 0f, 0f, 260, true)
        }
    }

    /**
     * 슬라이딩 메뉴를 닫아주는 애니메이션
     */
    fun closeAnimation(animationEndListener: CommonAnimation.AnimationEndListener?) {
        // A close requested mid-animation is dropped together with its listener, so a navigation
        // tap during the slide does nothing and has to be repeated.
        if (isProcessingAnimation) {
            return
        }
        isProcessingAnimation = true

        var animation = AnimationUtils.loadAnimation(lifecycleActivity as Context, R.anim.fade_out)
        animation.duration = 260

        // 메뉴 배경 투명도 주기
        CommonAnimation.fadeAnimation(bindingData?.vBlack, false, animation) {
            // 애니메이션 종료 세팅값 설정
            isProcessingAnimation = false

            // The callback runs only after the fade finishes, so the backdrop stops taking taps
            // and the fragment view hides before the navigation listener fires.
            bindingData?.vBlack?.isClickable = false
            view?.apply {
                visibility = View.INVISIBLE
            }

            // 애니메이션 종료 콜백
            animationEndListener?.onAnimationEnd()
        }

        // 메뉴 슬라이딩
        CommonAnimation.hideTranslateView(lifecycleActivity as Context?, bindingData?.llMenuParent, 0f, toXValueMenu, 0f, 0f, 260)

        // 메인 액티비티 뷰 슬라이딩
        view?.rootView?.findViewById<ViewGroup>(R.id.activity_parent)?.run {
            // Closing calls the show variant with swapped offsets, returning the activity root
            // from 0.15 to 0.
            CommonAnimation.showTranslateView(lifecycleActivity as Context, this, toXValueActivity, 0f, 0f, 0f, 260, true)
        }
    }
}
