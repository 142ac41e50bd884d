package kr.co.velvavo.catchmetv.fragment.navigator

import android.app.Activity
import android.os.AsyncTask
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.maps.model.LatLng
import java.net.URLEncoder
import java.util.Locale
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.asynctask.HttpsRequestTask
import kr.co.velvavo.catchmetv.common.ByteLengthFilter
import kr.co.velvavo.catchmetv.databinding.FragmentNavigatorBaseBinding
import kr.co.velvavo.catchmetv.fragment.BaseFragment
import kr.co.velvavo.catchmetv.fragment.menu.SlideMenuFragment
import org.json.JSONObject

/**
 * All view access goes through bindingData with safe calls, so every method that touches views
 * does nothing to them before onCreateView has inflated the layout.
 */
class NavigatorBaseFragment : BaseFragment() {

    //-- 네비게이션 뷰 종류
    enum class NavigatorView {
        /**
         * IMAGE and TITLE show the title area. KEYWORD uses the text as both the stored key and
         * the label. KEYWORD_ALL shows only a label with an empty key. SEARCH opens the input
         * field.
         */
        IMAGE,
        TITLE,
        KEYWORD,
        KEYWORD_ALL,
        SEARCH
    }

    //-- 검색 종류
    enum class SearchType {
        /**
         * NONE makes the search button submit at once with an empty query instead of opening an
         * input. TEXT uses the plain field with the optional tag separator. ADDRESS uses the
         * autocomplete field.
         */
        NONE,
        TEXT,
        ADDRESS
    }

    //-- 네비게이션 메뉴 종류
    enum class NavigatorMenu {
        /**
         * Each value maps to one view in setMenuVisibility; ADDRESS_SEARCH toggles the address
         * input field itself rather than a button.
         */
        SLIDE_MENU,
        BACK,
        CLOSE,
        UPLOAD,
        SEARCH,
        ADDRESS_SEARCH,
        COMPLETE,
        SEND,
        ADD,
        CONFIG,
        REPLY,
        MORE_MENU
    }

    //-- 검색 버튼 클릭 리스너
    interface OnSearchButtonClickListener {
        /**
         * Receives the final query. For TEXT it may start with the tag separator, and for NONE it
         * is empty. It is also the fallback when an address lookup throws.
         */
        fun onSearchButtonClick(searchText: String)
        /**
         * Called only after a place details request succeeds and its JSON yields both lat and lng.
         */
        fun onAddressSearchButtonClick(searchText: String, latLng: LatLng)
    }

    //-- 삭제 리스너
    interface OnDeleteEventListener {
        fun onDeleteButtonClick()
        /**
         * isAllCheck is the select-all button's state after it has been toggled.
         */
        fun onDeleteCheckButtonClick(isAllCheck: Boolean)
        fun onDeleteCancelButtonClick()
    }

    //-- 전체 삭제 항목 수
    private var mDeleteAllCount = 0
    //-- 선택 삭제 항목 수
    private var mDeleteCheckCount = 0


    //-- 데이터 바인딩 객체
    private var bindingData: FragmentNavigatorBaseBinding? = null

    //-- 네비게이션 뷰가 검색 입력 레이아웃 보여지는지 체크한다
    fun isShowSearchInputLayout() = bindingData?.rlSearchInput?.visibility == View.VISIBLE

    //-- 주소 검색창 어뎁터
    private var mGooglePlacesAutocompleteAdapter: GooglePlacesAutocompleteAdapter? = null

    //-- 검색 버튼 클릭 리스너
    private var mOnSearchButtonClickListener: OnSearchButtonClickListener? = null

    //-- 뒤로가기 버튼 클릭 리스너
    private var mOnBackButtonClickListener: View.OnClickListener? = null

    //-- 닫기 버튼 클릭 리스너
    private var mOnCloseButtonClickListener: View.OnClickListener? = null

    //-- 업로드 버튼 클릭 리스너
    private var mOnUploadButtonClickListener: View.OnClickListener? = null

    //-- 완료 버튼 클릭 리스너
    private var mOnCompleteButtonClickListener: View.OnClickListener? = null

    //-- 보내기 버튼 클릭 리스너
    private var mOnSendButtonClickListener: View.OnClickListener? = null

    //-- 추가 버튼 클릭 리스너
    private var mOnAddButtonClickListener: View.OnClickListener? = null

    //-- 설정 버튼 클릭 리스너
    private var mOnConfigButtonClickListener: View.OnClickListener? = null

    //-- 답글 버튼 클릭 리스너
    private var mOnReplyButtonClickListener: View.OnClickListener? = null

    //-- 추가 메뉴 버튼 클릭 리스너
    private var mOnMoreMenuButtonClickListener: View.OnClickListener? = null

    //-- 슬라이드 메뉴 객체
    private var mSlideMenuFragment: SlideMenuFragment? = null

    //-- 검색 종류
    private var mSearchType: SearchType? = null

    //-- 삭제 리스너
    private var mOnDeleteEventListener: OnDeleteEventListener? = null

    /**
     * Inflates with attachToRoot false so the container adds the root itself. It then binds this
     * fragment into a layout variable so the layout's click handlers reach the on...Click methods,
     * and configures the inputs. From here on bindingData is non-null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //****************************************
        // 데이터바인딩
        //****************************************
        bindingData =
            DataBindingUtil.inflate(inflater, R.layout.fragment_navigator_base, container, false)
        // 레이아웃 변수에 프래그먼트 바인딩
        bindingData?.setVariable(6, this)

        //****************************************
        // 위젯 초기화
        //****************************************
        initializeWidget()

        return bindingData?.root
    }

    //-- 네비게이션 뷰 설정
    fun setNavigatorView(navigatorView: NavigatorView, @DrawableRes imageResID: Int) {
        // Passes an empty title, so only IMAGE gives a meaningful result with this overload.
        setNavigatorView(navigatorView, "", imageResID)
    }

    //-- 네비게이션 뷰 설정
    fun setNavigatorView(navigatorView: NavigatorView, title: String) {
        // The -1 image resource is used only in the IMAGE branch, so this overload suits TITLE,
        // KEYWORD, KEYWORD_ALL and SEARCH.
        setNavigatorView(navigatorView, title, -1)
    }

    //-- 네비게이션 뷰 설정
    fun setNavigatorView(navigatorView: NavigatorView, title: String, @DrawableRes imageResID: Int) {
        // hideSearchView below empties mSearchString and the keyword label and hides the search
        // area, and hideTitleView hides the title. Each mode in the when therefore starts from a
        // blank header and turns on only its own views.
        val temp = title

        // 키워드 뷰 숨기기
        bindingData?.tvKeyword?.visibility = View.GONE

        // 키워드 / 검색 / 타이틀 뷰 초기화
        hideSearchView()
        hideTitleView()

        // 네비게이션 뷰에 따른 설정
        when (navigatorView) {
            NavigatorView.IMAGE -> {
                bindingData?.ivTitle?.setImageResource(imageResID)
                showTitleView(NavigatorView.IMAGE)
            }

            NavigatorView.TITLE -> {
                // The title goes through HtmlCompat.fromHtml, so HTML tags in it render as styling
                // rather than appearing literally.
                bindingData?.tvTitle?.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
                showTitleView(NavigatorView.TITLE)
            }

            // The key is stored as well as shown, so a later tap on the label reopens the input
            // prefilled with the same text.
            NavigatorView.KEYWORD -> showKeyWordView(temp, temp)

            // With an empty key, reopening the search from this label starts with an empty field
            // while the label text stays visible until then.
            NavigatorView.KEYWORD_ALL -> {
                // 검색어는 빈값으로, 키워드 뷰에는 타이틀 표시
                showKeyWordView("", temp)
            }

            // If mSearchType is neither TEXT nor ADDRESS, showSearchInputView returns early and
            // the header stays empty, since both title and search were hidden above.
            NavigatorView.SEARCH -> showSearchInputView(temp)
        }
    }


    //-- 타이틀 뷰 이미지 변경
    fun setTitleImage(@DrawableRes imageResID: Int) {
        bindingData?.ivTitle?.setImageResource(imageResID)
    }


    //-- 타이틀 하일라이트 표시
    fun showHighlightTitle(highlightText: String?) {
        // setNavigatorView never touches this view, so the highlight stays through title changes
        // until hideHighlightTitle is called.
        bindingData?.tvTitleHighlight?.text = highlightText
        bindingData?.tvTitleHighlight?.visibility = View.VISIBLE
    }

    //-- 타이틀 하일라이트 숨기기
    fun hideHighlightTitle() {
        bindingData?.tvTitleHighlight?.visibility = View.GONE
    }


    //-- 슬라이드 메뉴 설정 및 메뉴 버튼 표시
    fun setSlideMenu(slideMenuFragment: SlideMenuFragment?) {
        // The slide menu's view is hidden only if that fragment already has a view;
        // onSlideMenuClick opens it later with showAnimation.
        this.mSlideMenuFragment = slideMenuFragment
        // 슬라이드 메뉴 초기화 설정
        this.mSlideMenuFragment?.view?.visibility = View.GONE

        // 메뉴 표시하기
        bindingData?.btSlideMenu?.visibility = View.VISIBLE
    }

    //-- 뒤로 가기 버튼 클릭 리스너 설정
    fun setOnBackButtonClickListener(onBackButtonClickListener: View.OnClickListener) {
        // Like the other button setters, storing the listener also reveals its button. Calling
        // again replaces the previous listener.
        this.mOnBackButtonClickListener = onBackButtonClickListener

        // 메뉴 표시하기
        bindingData?.btBack?.visibility = View.VISIBLE
    }


    //-- 닫기 버튼 클릭 리스너 설정
    fun setOnCloseButtonClickListener(onCloseButtonClickListener: View.OnClickListener) {
        this.mOnCloseButtonClickListener = onCloseButtonClickListener

        // 메뉴 표시하기
        bindingData?.btClose?.visibility = View.VISIBLE
    }

    //-- 업로드 버튼 클릭 리스너 설정
    fun setOnUploadButtonClickListener(onUploadButtonClickListener: View.OnClickListener?) {
        // Accepts null, which leaves the button visible but makes onUploadClick only close the
        // search.
        this.mOnUploadButtonClickListener = onUploadButtonClickListener

        // 메뉴 표시하기
        bindingData?.btUpload?.visibility = View.VISIBLE
    }

    //-- 검색 버튼 클릭 리스너 설정
    fun setOnSearchButtonClickListener(
        onSearchButtonClickListener: OnSearchButtonClickListener?,
        searchType: SearchType
    ) {
        // searchType decides which field showSearchInputView opens and how onSearchButtonClick
        // reads the query. The button is shown even when searchType is NONE.
        this.mOnSearchButtonClickListener = onSearchButtonClickListener

        // 검색 종류
        this.mSearchType = searchType

        // 메뉴 표시하기
        bindingData?.btSearch?.visibility = View.VISIBLE
    }

    //-- 완료 버튼 클릭 리스너 설정
    fun setOnCompleteButtonClickListener(onCompleteButtonClickListener: View.OnClickListener) {
        this.mOnCompleteButtonClickListener = onCompleteButtonClickListener

        // 메뉴 표시하기
        bindingData?.btComplete?.visibility = View.VISIBLE
    }

    //-- 보내기 버튼 클릭 리스너 설정
    fun setOnSendButtonClickListener(onSendButtonClickListener: View.OnClickListener) {
        this.mOnSendButtonClickListener = onSendButtonClickListener

        // 메뉴 표시하기
        bindingData?.btSend?.visibility = View.VISIBLE
    }


    //-- 추가 버튼 클릭 리스너 설정
    fun setOnAddButtonClickListener(onAddButtonClickListener: View.OnClickListener) {
        this.mOnAddButtonClickListener = onAddButtonClickListener

        // 메뉴 표시하기
        bindingData?.btAdd?.visibility = View.VISIBLE
    }

    //-- 설정 버튼 클릭 리스너 설정
    fun setOnConfigButtonClickListener(onConfigButtonClickListener: View.OnClickListener) {
        this.mOnConfigButtonClickListener = onConfigButtonClickListener

        // 메뉴 표시하기
        bindingData?.btConfig?.visibility = View.VISIBLE
    }

    //-- 답글 버튼 클릭 리스너 설정
    fun setOnReplyButtonClickListener(onReplyButtonClickListener: View.OnClickListener) {
        this.mOnReplyButtonClickListener = onReplyButtonClickListener

        // 메뉴 표시하기
        bindingData?.btReply?.visibility = View.VISIBLE
    }


    //-- 오른쪽 상단의 추가 메뉴 버튼 클릭 리스너 설정
    fun setOnMoreMenuButtonClickListener(onMoreMenuButtonClickListener: View.OnClickListener) {
        this.mOnMoreMenuButtonClickListener = onMoreMenuButtonClickListener

        // 메뉴 표시하기
        bindingData?.btMoreMenu?.visibility = View.VISIBLE
    }

    //-- 체크 삭제 버튼 클릭 리스너
    fun setOnDeleteCheckButtonClickListener(onDeleteEventListener: OnDeleteEventListener) {
        // Only stores the listener; the delete bar itself appears through showDeleteLayout.
        this.mOnDeleteEventListener = onDeleteEventListener
    }


    //-- 위젯 초기화
    private fun initializeWidget() {
        // 검색창 입력 길이 제한 필터 설정
        bindingData?.etSearch?.filters = arrayOf<InputFilter>(
            ByteLengthFilter(
                100, "KSC5601",
                ByteLengthFilter.InputType.itEnglish, ByteLengthFilter.InputType.itNumber,
                ByteLengthFilter.InputType.itKorean, ByteLengthFilter.InputType.itSpecialCharacters
            )
        )

        // 주소 검색창 입력 길이 제한 필터 설정
        bindingData?.actvSearchAddress?.filters = arrayOf<InputFilter>(
            ByteLengthFilter(
                100,
                "KSC5601",
                ByteLengthFilter.InputType.itEnglish,
                ByteLengthFilter.InputType.itNumber,
                ByteLengthFilter.InputType.itKorean,
                ByteLengthFilter.InputType.itSpecialCharacters
            )
        )

        // 텍스트 입력창 키보드 설정
        bindingData?.etSearch?.setOnEditorActionListener { _, _, _ ->
            onSearchButtonClick()
            // Returning true consumes every editor action regardless of its action id, so any IME
            // action key submits the search and default handling never runs.
            true
        }

        // 주소 자동 완성 텍스트 입력창 키보드 설정
        bindingData?.actvSearchAddress?.setOnEditorActionListener { _, _, _ ->
            bindingData?.actvSearchAddress?.dismissDropDown()
            // The dropdown is closed first so suggestions do not stay open while the typed text is
            // submitted. Under ADDRESS that submit passes the raw text to onSearchButtonClick, not
            // coordinates.
            onSearchButtonClick()
            true
        }

        // 주소 자동 완성 어뎁터 설정
        mGooglePlacesAutocompleteAdapter = GooglePlacesAutocompleteAdapter()
        bindingData?.actvSearchAddress?.setAdapter(mGooglePlacesAutocompleteAdapter)
        // position indexes mPlaceInfoList, the same list getCount reports, so the tapped row and
        // the place ID looked up match.
        bindingData?.actvSearchAddress?.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                onAddressSearchButtonClick(mGooglePlacesAutocompleteAdapter?.getPlaceInfo(position)?.placeID)
            }
    }

    // :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
    // :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
    // ::::::::::::: NavigatorBaseFragment Listener Start ::::::::::::::
    // :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
    // :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::

    //-- 키워드 클릭
    fun onKeywordClick() {
        // Reopens the input with the stored key, so a KEYWORD label becomes an editable field
        // holding the same text, while a KEYWORD_ALL label opens an empty one.
        showSearchInputView(mSearchString)
    }

    //-- 태그 OnOff
    fun onTagSeparatorClick() {
        // Flips the toggle: != true treats a missing or unselected view as off, so it turns on.
        setEnableTagSeparator(bindingData?.tvTagSeparator?.isSelected != true)
    }

    //-- 검색 닫기 클릭
    fun onCloseSearchClick() {
        // 검색창 닫기
        hideSearchInputView()

        // 검색창 활성화 해제
        disableSearchLayout()
    }

    //-- 왼쪽 메뉴 클릭
    fun onSlideMenuClick() {
        // The search is closed before the menu animates in so the input and keyboard do not stay
        // over it.
        onCloseSearchClick()

        // 슬라이드 메뉴 열기
        this.mSlideMenuFragment?.showAnimation()
    }

    //-- 뒤로가기 클릭
    fun onBackClick(v: View) {
        // Every forwarding handler below keeps this order. It first closes the input and keyboard
        // and restores the title if no keyword remains, then calls the stored listener if one is
        // set.
        onCloseSearchClick()
        mOnBackButtonClickListener?.onClick(v)
    }

    //-- 닫기 클릭
    fun onCloseClick(v: View) {
        onCloseSearchClick()
        mOnCloseButtonClickListener?.onClick(v)
    }

    //-- 업로드 클릭
    fun onUploadClick(v: View) {
        onCloseSearchClick()
        mOnUploadButtonClickListener?.onClick(v)
    }

    //-- 검색 클릭 클릭
    fun onSearchClick() {
        // 이미 검색창이 열려진 상태 여부
        if (bindingData?.rlSearchInput?.visibility == View.VISIBLE || mSearchType == SearchType.NONE) {
            // The button both opens and submits. When the input is already visible, or there is no
            // input type, a tap submits. Otherwise the first tap only opens the input prefilled
            // with mSearchString.
            onSearchButtonClick()
        } else {
            // 검색창 열기
            showSearchInputView(mSearchString)
        }
    }

    //-- 완료 클릭
    fun onCompleteClick(v: View) {
        onCloseSearchClick()
        mOnCompleteButtonClickListener?.onClick(v)
    }

    //-- 보내기 클릭
    fun onSendClick(v: View) {
        onCloseSearchClick()
        mOnSendButtonClickListener?.onClick(v)
    }

    //-- 추가 클릭
    fun onAddClick(v: View) {
        onCloseSearchClick()
        mOnAddButtonClickListener?.onClick(v)
    }

    //-- 설정 클릭
    fun onConfigClick(v: View) {
        onCloseSearchClick()
        mOnConfigButtonClickListener?.onClick(v)
    }

    //-- 답글 클릭
    fun onReplyClick(v: View) {
        onCloseSearchClick()
        mOnReplyButtonClickListener?.onClick(v)
    }


    //-- 추가 메뉴 클릭
    fun onMoreMenuClick(v: View) {
        onCloseSearchClick()
        mOnMoreMenuButtonClickListener?.onClick(v)
    }

    //-- 삭제 항목 전체 선택 / 해제 클릭
    fun onDeleteCheckClick() {
        // 검색창 닫기
        onCloseSearchClick()

        // Flips the select-all state. The new state drives both the callback argument and the
        // counter.
        bindingData?.btDeleteCheck?.let { it.isSelected = !it.isSelected }

        val isAllCheck = bindingData?.btDeleteCheck?.isSelected == true
        // Example: with 12 items, selecting all sets the counter to 12/12 and deselecting sets
        // 0/12. setDeleteCount(0) only redraws, because mDeleteCheckCount was assigned directly
        // just before.
        val checkCount = if (isAllCheck) mDeleteAllCount else 0

        mDeleteCheckCount = checkCount
        setDeleteCount(0)

        // 선택 리스너
        mOnDeleteEventListener?.onDeleteCheckButtonClick(isAllCheck)
    }

    //-- 삭제 취소 클릭
    fun onDeleteCancelClick() {
        // 검색창 닫기
        onCloseSearchClick()

        // 삭제 버튼 취소 클릭 리스너
        mOnDeleteEventListener?.onDeleteCancelButtonClick()
        // The callback runs before the counters are reset and the bar is hidden.
        hideDeleteLayout()
    }

    //-- 삭제 클릭
    fun onDeleteClick() {
        // 검색창 닫기
        onCloseSearchClick()

        // 삭제 이벤트 발생
        mOnDeleteEventListener?.onDeleteButtonClick()
    }

    // :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
    // :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
    // ::::::::::::: NavigatorBaseFragment Listener End :::::::::::::::::
    // :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
    // :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::

    //-- 태그 구분자 설정
    private fun setEnableTagSeparator(isEnable: Boolean) {
        // 태그 구분자 선택 상태 설정
        bindingData?.tvTagSeparator?.isSelected = isEnable

        // Colours are applied only when lifecycleActivity is non-null, while the hint is set in
        // both branches regardless.
        if (isEnable) {
            // 검색어와 태그 구분자를 빨간색으로 표시하기
            val activity = lifecycleActivity
            activity?.let {
                bindingData?.etSearch?.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.main_theme_red
                    )
                )
                bindingData?.tvTagSeparator?.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.main_theme_red
                    )
                )
            }
            bindingData?.etSearch?.hint = getString(R.string.hint_search_tag)
        } else {
            // 검색어는 검은색, 태그 구분자는 회색으로 표시하기
            val activity = lifecycleActivity
            activity?.let {
                bindingData?.etSearch?.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.black
                    )
                )
                bindingData?.tvTagSeparator?.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.main_theme_grey
                    )
                )
            }
            bindingData?.etSearch?.hint = getString(R.string.hint_search_default)
        }
    }

    //-- 메뉴 버튼 표시
    fun showMenu(vararg navigatorMenu: NavigatorMenu) {
        // Only visibility changes; no listener is assigned. A button shown this way without its
        // setter only closes the search when tapped.
        setMenuVisibility(View.VISIBLE, *navigatorMenu)
    }

    //-- 메뉴 버튼 숨기기
    fun hideMenu(vararg navigatorMenu: NavigatorMenu) {
        setMenuVisibility(View.GONE, *navigatorMenu)
    }

    //-- 메뉴 버튼 모두 숨기기
    fun hideMenu() {
        // Hides only the right-side action buttons; slide menu, back, close, upload and reply keep
        // their visibility.
        bindingData?.btSearch?.visibility = View.GONE
        bindingData?.btComplete?.visibility = View.GONE
        bindingData?.btSend?.visibility = View.GONE
        bindingData?.btAdd?.visibility = View.GONE
        bindingData?.btConfig?.visibility = View.GONE
        bindingData?.btMoreMenu?.visibility = View.GONE
    }

    //-- 네비게이션 버튼 보여주기 / 숨기기
    private fun setMenuVisibility(visibility: Int, vararg navigatorMenu: NavigatorMenu) {
        // Menus are applied in the order given, so a duplicate just sets the same visibility
        // twice.
        navigatorMenu.forEach {
            when (it) {
                NavigatorMenu.SLIDE_MENU -> bindingData?.btSlideMenu?.visibility = visibility
                NavigatorMenu.BACK -> bindingData?.btBack?.visibility = visibility
                NavigatorMenu.CLOSE -> bindingData?.btClose?.visibility = visibility
                NavigatorMenu.UPLOAD -> bindingData?.btUpload?.visibility = visibility
                NavigatorMenu.SEARCH -> bindingData?.btSearch?.visibility = visibility
                NavigatorMenu.ADDRESS_SEARCH -> bindingData?.actvSearchAddress?.visibility = visibility
                NavigatorMenu.COMPLETE -> bindingData?.btComplete?.visibility = visibility
                NavigatorMenu.SEND -> bindingData?.btSend?.visibility = visibility
                NavigatorMenu.ADD -> bindingData?.btAdd?.visibility = visibility
                NavigatorMenu.CONFIG -> bindingData?.btConfig?.visibility = visibility
                NavigatorMenu.REPLY -> bindingData?.btReply?.visibility = visibility
                NavigatorMenu.MORE_MENU -> bindingData?.btMoreMenu?.visibility = visibility
            }
        }
    }

    //-- 검색 키
    private var mSearchString = ""
    /**
     * Last key and label saved by showKeyWordView. Unlike mSearchString, hideSearchView does not
     * clear them, so showPrevKeyWordView can restore them after the header has switched to a title
     * or search.
     */
    private var mPrevSearchString = ""
    private var mPrevTvKeyword = ""

    //-- 검색하기 클릭 이벤트
    private fun onSearchButtonClick() {
        // 키보드 숨기기
        hideKeyboard()

        // 검색 버튼 클릭 리스너가 null일 경우 return
        if (mOnSearchButtonClickListener == null) return

        // 검색 키
        var searchText = ""

        // 검색 종류에 따른 검색어 가져오기
        if (mSearchType == SearchType.ADDRESS) {
            searchText = bindingData?.actvSearchAddress?.text.toString()
            // If no keyword label is showing, the search area resets and the title returns;
            // otherwise the views stay as they are.
            disableSearchLayout()
        } else if (mSearchType == SearchType.TEXT) {
            searchText = bindingData?.etSearch?.text.toString()

            val isEnableTagSeparator: Boolean? = bindingData?.tvTagSeparator?.isSelected

            if (isEnableTagSeparator == true) {
                // 공백만 있는 검색어가 아니면 태그 구분자를 앞에 붙이기
                if (searchText.trim { it <= ' ' } != "") {
                    // Example: with the separator on, "cat" becomes the separator followed by
                    // "cat", while "   " stays as typed because trimming leaves nothing.
                    searchText = getString(R.string.tag_separator) + searchText
                }
            }

            // A query that is empty or only the separator shows the all-contents label with an
            // empty key. Anything else, including whitespace-only text, becomes the keyword.
            // setNavigatorView also closes the input, and the listener still gets searchText
            // unchanged.
            if (searchText != "" && searchText != getString(R.string.tag_separator)) {
                setNavigatorView(NavigatorView.KEYWORD, searchText)
            } else {
                setNavigatorView(NavigatorView.KEYWORD_ALL, getString(R.string.contents_title_search_all))
            }
        }

        // 검색 버튼 클릭 리스너 호출
        mOnSearchButtonClickListener?.onSearchButtonClick(searchText)
    }

    //-- 주소 검색 완료
    private fun onAddressSearchButtonClick(placeID: String?) {
        // The input closes before the listener check, so choosing a suggestion always dismisses it
        // even when no listener is set.
        hideSearchInputView()
        disableSearchLayout()

        if (mOnSearchButtonClickListener == null) return

        // 키워드 문자열
        val searchText = bindingData?.actvSearchAddress?.text.toString()

        val requestUrl: String

        // A throw while building the URL or starting the task falls back to a text search with the
        // typed address. A request reported as unsuccessful calls neither listener method.
        try {
            // Base plus /details plus /json, then the server key string resource, Korean language
            // and the URL-encoded place ID as query parameters.
            requestUrl = PLACES_API_BASE +
                    TYPE_DETAILS +
                    OUT_JSON +
                    "?key=" + getString(R.string.google_places_server_key) +
                    "&language=ko" +
                    "&placeid=" + URLEncoder.encode(placeID, "utf8")

            val httpsRequestTask = HttpsRequestTask(requestUrl, "") { _, isSuccess, resultJsonString, _ ->
                if (isSuccess) {
                    try {
                        // Coordinates come from result.geometry.location. A missing key at any
                        // level throws into the catch, which falls back to a text search.
                        val jsonObject = JSONObject(resultJsonString)
                            .getJSONObject("result")
                            .getJSONObject("geometry")
                            .getJSONObject("location")

                        val location =
                            LatLng(jsonObject.getDouble("lat"), jsonObject.getDouble("lng"))

                        // searchText was read before the request started, so the name passed is
                        // what the field held when the suggestion was chosen.
                        mOnSearchButtonClickListener?.onAddressSearchButtonClick(
                            searchText,
                            location
                        )
                    } catch (e: Exception) {
                        mOnSearchButtonClickListener?.onSearchButtonClick(searchText)
                    }

                }
            }

            // 비동기 시작
            httpsRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } catch (e: Exception) {
            mOnSearchButtonClickListener?.onSearchButtonClick(searchText)
        }
    }

    //-- 최근 검색 키워드 표시
    private fun showKeyWordView(searchKey: String, searchTitle: String) {
        // 키워드 설정
        mSearchString = searchKey
        // Key and label can differ, as with KEYWORD_ALL, where the key is empty but a label is
        // shown. Both are copied to the prev fields for showPrevKeyWordView.
        bindingData?.tvKeyword?.text = searchTitle

        mPrevSearchString = searchKey
        mPrevTvKeyword = searchTitle


        // 타이틀 뷰 숨기기
        hideTitleView()

        // 검색 레이아웃 표시
        bindingData?.rlSearchParent?.visibility = View.VISIBLE

        // 검색창 표시 / 숨기기
        bindingData?.rlSearchInput?.visibility = View.GONE
        // The input is hidden and the label shown inside the same parent, so the label acts as a
        // collapsed search bar that onKeywordClick expands.
        bindingData?.tvKeyword?.visibility = View.VISIBLE
    }

    //-- 키워드 복원
    fun showPrevKeyWordView() {
        // Also resets mSearchString, so a following onKeywordClick or onSearchClick prefills the
        // restored key.
        showKeyWordView(mPrevSearchString, mPrevTvKeyword)
    }


    //-- 검색창 표시하기
    private fun showSearchInputView(searchText: String) {
        // For any type other than TEXT or ADDRESS the method returns before touching the header,
        // so no search area or keyboard appears.
        var temp = searchText

        // 텍스트 필드초기화
        when (mSearchType) {
            SearchType.TEXT -> {
                // The toggle state is derived from the text: if its first character equals the
                // separator string, the toggle turns on and that character is stripped. Example:
                // separator plus "cat" opens as "cat" with the toggle on; "cat" opens with it off.
                val isEnableTagSeparator = temp != "" && temp.substring(0, 1) == getString(R.string.tag_separator)

                setEnableTagSeparator(isEnableTagSeparator)

                if (bindingData?.tvTagSeparator?.isSelected == true) {
                    temp = temp.substring(1)
                }

                // 키워드 초기화하기
                bindingData?.etSearch?.setText(temp)
                //커서위치를 제일 끝으로 이동
                bindingData?.etSearch?.let { it.setSelection(it.length()) }
                bindingData?.etSearch?.visibility = View.VISIBLE
                bindingData?.actvSearchAddress?.visibility = View.GONE
            }

            // The address field always starts empty, whatever text was passed in.
            SearchType.ADDRESS -> {
                // 주소 자동완성 텍스트 필드초기화
                bindingData?.actvSearchAddress?.setText(null)

                bindingData?.etSearch?.visibility = View.GONE
                bindingData?.actvSearchAddress?.visibility = View.VISIBLE
            }

            else -> return
        }

        // 타이틀 뷰 숨기기
        hideTitleView()

        // 검색 레이아웃 표시
        bindingData?.rlSearchParent?.visibility = View.VISIBLE

        // 검색창 표시 / 숨기기
        bindingData?.rlSearchInput?.visibility = View.VISIBLE
        // 키보드 올리기
        showSearchKeyBoard()
    }

    //-- 검색창 종료하기
    fun hideSearchView() {
        // Clears the key and label and hides both search layers, but leaves the prev values and
        // the title's visibility alone; callers show a title separately.
        mSearchString = ""
        bindingData?.tvKeyword?.text = null

        // 검색 레이아웃 감추기
        bindingData?.rlSearchParent?.visibility = View.GONE

        // 검색창 표시 / 숨기기
        bindingData?.rlSearchInput?.visibility = View.GONE

        // 키보드 내리기
        hideKeyboard()
    }

    //-- 검색창 감추기
    fun hideSearchInputView() {
        // 검색창 표시 / 숨기기
        bindingData?.rlSearchInput?.visibility = View.GONE


        // 키보드 내리기
        hideKeyboard()
    }

    //-- 검색창 갱신하기
    fun disableSearchLayout() {
        // 키워드가 빈값이면
        if (bindingData?.tvKeyword?.text.toString() == "") {
            // 검색 레이아웃 초기화 및 타이틀 보이기
            hideSearchView()
            // An empty label leaves nothing to return to, so the header falls back to the title.
            // showTitleView(null) reveals the container and keeps whichever of image or text was
            // last chosen.
            showTitleView(null)
        }
    }

    //-- 타이틀 뷰 설정
    private fun showTitleView(navigatorView: NavigatorView?) {
        // 타이틀 뷰 설정
        when (navigatorView) {
            NavigatorView.IMAGE -> {
                bindingData?.ivTitle?.visibility = View.VISIBLE
                bindingData?.tvTitle?.visibility = View.GONE
            }

            NavigatorView.TITLE -> {
                bindingData?.tvTitle?.visibility = View.VISIBLE
                bindingData?.ivTitle?.visibility = View.GONE
            }

            else -> {}
        }

        // The container is always shown. Only IMAGE and TITLE pick which child is visible inside
        // it.
        bindingData?.llTitle?.visibility = View.VISIBLE
    }

    //-- 타이틀 이미지 클릭 리스너 설정
    fun setOnTitleImageClickListener(onTitleImageClickListener: View.OnClickListener?) {
        // Set directly on the image view, so unlike the button setters it neither stores the
        // listener nor changes visibility. Passing null clears the handler.
        bindingData?.ivTitle?.setOnClickListener(onTitleImageClickListener)
    }


    //-- 타이틀 뷰 숨기기
    fun hideTitleView() {
        bindingData?.llTitle?.visibility = View.GONE
    }

    //-- 삭제 레이아웃 보여주기
    fun showDeleteLayout(listCount: Int, selectedCount: Int) {
        bindingData?.flDelete?.visibility = View.VISIBLE
        mDeleteAllCount = listCount
        // setDeleteCount adds a delta with no bounds, where 0 only redraws. This shows
        // selectedCount over listCount only when the selected count starts at zero, as it does
        // after hideDeleteLayout. For example, showDeleteLayout(10, 3) then shows 3/10.
        setDeleteCount(selectedCount)
    }

    //-- 삭제 레이아웃 숨기기
    fun hideDeleteLayout() {
        // Resets both counters and the select-all state so the next showDeleteLayout starts from
        // zero.
        mDeleteAllCount = 0
        mDeleteCheckCount = 0
        bindingData?.flDelete?.visibility = View.GONE
        bindingData?.btDeleteCheck?.isSelected = false
    }


    //-- 전체 중 선택된 아이템 카운트
    fun setDeleteCount(incCount: Int) {
        // 선택된 항목 추가
        this.mDeleteCheckCount += incCount

        // 카운트 표시
        bindingData?.tvDeleteTitle?.text = String.format(
            Locale.getDefault(),
            "%d/%d",
            this.mDeleteCheckCount, this.mDeleteAllCount
        )
    }


    //-- 키보드 올리기
    private fun showSearchKeyBoard() {
        // Focus moves to the field matching mSearchType first, so currentFocus refers to it when
        // the keyboard is requested. SHOW_FORCED keeps the keyboard up until it is hidden
        // explicitly, as hideKeyboard does.
        when (mSearchType) {
            SearchType.TEXT -> bindingData?.etSearch?.requestFocus()

            SearchType.ADDRESS -> bindingData?.actvSearchAddress?.requestFocus()

            else -> return
        }

        // 키보드 올리기
        val imm = lifecycleActivity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(lifecycleActivity?.currentFocus, InputMethodManager.SHOW_FORCED)
    }

    //-- 키보드 내리기
    private fun hideKeyboard() {
        // 검색창 포커스 해제
        bindingData?.etSearch?.clearFocus()

        // 키보드 내리기
        val imm = lifecycleActivity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The as? cast leaves imm null when no activity is available, and the hide call is then
        // skipped.
        imm?.hideSoftInputFromWindow(bindingData?.etSearch?.windowToken, 0)
    }

    //-- 구글 자동 완성 Adapter
    inner class GooglePlacesAutocompleteAdapter :
        ArrayAdapter<Spanned>(requireContext(), R.layout.adapter_auto_complete_image, R.id.tv_address), Filterable {

        /******************************************* 멤버 변수 / 함수 *******************************************/
        // 자동완성 요청 여부
        private var mIsRequestAutoComplete: Boolean = false

        // 자동완성 요청 객체
        private var mAutoCompleteRequestTask: HttpsRequestTask? = null

        // 자동완성 결과 리스트
        var mPlaceInfoList: MutableList<PlaceInfo> = ArrayList()

        /**
         * The count comes from mPlaceInfoList, not the ArrayAdapter's own storage, which nothing
         * here fills. getItem and getPlaceInfo read the same list.
         */
        override fun getCount(): Int {
            return mPlaceInfoList.size
        }

        override fun getItem(index: Int): Spanned {
            try {
                // 주 주소 문자 가져오기
                val mainAddress = mPlaceInfoList[index].mainAddress
                // 보조 주소 문자 가져오기
                val secondaryAddress = mPlaceInfoList[index].secondaryAddress

                // HTML 포멧 코드 생성하기
                var resultText = "<font color='black'>$mainAddress</font><br>"
                resultText += "<font color='grey'><small>$secondaryAddress</small></font>"

                // Each row is two lines of HTML, with the main text in black and the secondary
                // text smaller and grey beneath it.
                return HtmlCompat.fromHtml(resultText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } catch (e: Exception) {
                // If reading the entry throws, for example for an index past the list end, the row
                // shows an error string instead.
                return SpannableString(this@NavigatorBaseFragment.getString(R.string.error_request_address))
            }

        }

        override fun getFilter(): Filter {
            return object : Filter() {
                /**
                 * Runs on the Filter's worker thread. It only starts a request and returns the
                 * list as it stands, so suggestions for this input arrive later, when the request
                 * callback calls notifyDataSetChanged.
                 */
                override fun performFiltering(constraint: CharSequence?): FilterResults {
                    val filterResults = FilterResults()
                    // 입력된 문자열로 자동 완성 요청
                    if (constraint != null) {
                        autoComplete(constraint.toString())
                    }
                    filterResults.values = mPlaceInfoList
                    filterResults.count = mPlaceInfoList.size
                    return filterResults
                }

                override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                    // An empty snapshot invalidates the dropdown. Results from the request still
                    // running refresh it later through the callback.
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged()
                    } else {
                        notifyDataSetInvalidated()
                    }
                }
            }
        }

        //-- 자동 완성한 결과 객체 가져오기
        fun getPlaceInfo(position: Int): PlaceInfo {
            // Throws IndexOutOfBoundsException if position is past the current list.
            return mPlaceInfoList[position]
        }

        /******************************************* Method Function *******************************************/
        //-- 자동 완성을 요청합니다.
        fun autoComplete(inputString: String) {
            // A request still marked pending is cancelled before a new one starts, so only the
            // latest input keeps a request running.
            try {
                // 기존에 요청 중이었을 경우 요청 취소하기
                if (mIsRequestAutoComplete) {
                    mAutoCompleteRequestTask?.cancel(true)
                }

                // 요청 중이라고 설정
                mIsRequestAutoComplete = true

                // 요청 URL
                val requestUrl = PLACES_API_BASE +
                        TYPE_AUTOCOMPLETE +
                        OUT_JSON +
                        "?key=" + getString(R.string.google_places_server_key) +
                        "&language=ko" +
                        "&input=" + URLEncoder.encode(inputString, "utf8")

                // 비동기
                mAutoCompleteRequestTask = HttpsRequestTask(requestUrl, "") { _, isSuccess, resultJsonString, _ ->
                    if (isSuccess) {
                        try {
                            // The list is replaced by this response. If any prediction lacks
                            // place_id or the structured_formatting fields, the exception reaches
                            // the catch, which leaves the list empty.
                            val jsonArray = JSONObject(resultJsonString).getJSONArray("predictions")
                            mPlaceInfoList.clear()
                            val count = jsonArray.length()

                            // The count > 0 guard keeps the do-while from reading index 0 of an
                            // empty array; the loop then runs once per prediction.
                            if (count > 0) {
                                var i = 0
                                //-- 예측 결과를 장소 정보 리스트로 저장
                                do {
                                    val placeInfo = PlaceInfo()
                                    placeInfo.placeID =
                                        jsonArray.getJSONObject(i).getString("place_id")
                                    val jsonStructuredObject = jsonArray.getJSONObject(i)
                                        .getJSONObject("structured_formatting")
                                    placeInfo.mainAddress =
                                        jsonStructuredObject.getString("main_text")
                                    placeInfo.secondaryAddress =
                                        jsonStructuredObject.getString("secondary_text")
                                    mPlaceInfoList.add(placeInfo)

                                    i++
                                } while (i < count)

                            }

                            // 리스트뷰 어뎁터 갱신선언
                            notifyDataSetChanged()
                        } catch (e: Exception) {
                            mPlaceInfoList.clear()
                            notifyDataSetChanged()
                        } finally {
                            // The pending flag is cleared here only when the request succeeded.
                            mIsRequestAutoComplete = false
                        }
                    }
                }

                // 비동기 시작
                mAutoCompleteRequestTask?.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            } catch (e: Exception) {
                // If the URL or task cannot be built, the suggestions are dropped without a
                // refresh call.
                mPlaceInfoList.clear()
                mIsRequestAutoComplete = false
            }

        }

        //-- 장소 정보
        inner class PlaceInfo {
            /**
             * placeID feeds the details lookup; mainAddress and secondaryAddress fill the row's
             * two lines.
             */
            var placeID: String? = null
            var mainAddress: String? = null
            var secondaryAddress: String? = null
        }
    }

    /**
     * URLs are built as base, then the type path, then the output format, as in
     * base/autocomplete/json or base/details/json, followed by the query string.
     */
    companion object {
        /******************************************* 구글 주소 API 관련 *******************************************/
        // const string
        private const val PLACES_API_BASE = "https://maps.googleapis.com/maps/api/place"
        private const val TYPE_AUTOCOMPLETE = "/autocomplete"
        private const val TYPE_DETAILS = "/details"
        private const val OUT_JSON = "/json"
    }
}
