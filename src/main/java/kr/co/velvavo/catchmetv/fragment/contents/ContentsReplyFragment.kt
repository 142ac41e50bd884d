/*
 * Shows a list of replies for one content item and lets the user write, edit and delete replies.
 * Replies are fetched page by page over HTTP as XML, turned into ContentsReplyInfo rows and
 * appended to ContentsReplyAdapter. The ids last passed to requestContentsReplyList are kept, so
 * pull-to-refresh, a successful send or delete, and layout toggles all clear the adapter and
 * reload the same list from page one. The adapter's preview flag switches between a collapsed
 * preview and an expanded view with an input box. A host supplies a ContentsReplyFragmentListener
 * that handles scroll, resize, profile and count callbacks.
 */
package kr.co.velvavo.catchmetv.fragment.contents

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.math.ceil
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.adapter.ContentsReplyAdapter
import kr.co.velvavo.catchmetv.adapter.ContentsReplyAdapterListener
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.common.CommonLibBitmap
import kr.co.velvavo.catchmetv.common.CommonLibString
import kr.co.velvavo.catchmetv.common.CommonXmlLib
import kr.co.velvavo.catchmetv.data.contents.ContentsReplyInfo
import kr.co.velvavo.catchmetv.data.join.MyInfo
import kr.co.velvavo.catchmetv.databinding.FragmentContentsReplyBinding
import kr.co.velvavo.catchmetv.fragment.BaseFragment
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog
import kr.co.velvavo.catchmetv.request.CommonRequest
import kr.co.velvavo.catchmetv.request.ContentsReplySendRequest

/**
 * Fragment behind the reply panel. The adapter and the request callbacks are built in
 * setEventListener during onCreateView, so a method called earlier reaches a null adapter through
 * the safe calls and does nothing.
 */
class ContentsReplyFragment : BaseFragment() {

    //region View관련 변수
    private var parentScrollY : Int? = null
    /**
     * Host callbacks. Every use is a safe call, so an unset listener just drops the events.
     */
    private var mContentsReplyFragmentListener : ContentsReplyFragmentListener? = null
    private var bindingData: FragmentContentsReplyBinding? = null

    /**
     * Shared callbacks for send and delete. On success both clear the list and reload it, so the
     * server's new state replaces the local rows.
     */
    private var mContentsReplySendRequestTaskListener : HttpRequestTask.HttpRequestTaskListener? = null
    private var mContentsReplyDeleteRequestTaskListener : HttpRequestTask.HttpRequestTaskListener? = null

    private var mContentsReplyAdapterListener: ContentsReplyAdapterListener? = null
    var mContentsReplyAdapter: ContentsReplyAdapter? = null
    /**
     * The two fields below are set together by setModifyReplyMode. mModifyReplyIdx is an adapter
     * position, not a reply id, and disableModifyReplyMode sets it back to -1.
     */
    private var isModifyMode = false
    private var mModifyReplyIdx = 0
    /**
     * Draws each nickname <img> tag in the input box as a bitmap of the nickname text, built in
     * setEventListener.
     */
    private var mNicknameImageGetter: Html.ImageGetter? = null
    //endregion

    private var mAssetID: String? = null
    private var mMaterialID: String? = null
    private var mAnglerIDs: String? = null
    private var mRegUserID: String? = null
    /**
     * Maps a tagged user's id to their nickname, for push targets. Entries are added on reply
     * clicks and pruned at send time against the text that is actually sent.
     */
    private val mPushUserIDList: HashMap<String, String> = HashMap()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        bindingData =
            DataBindingUtil.inflate(inflater, R.layout.fragment_contents_reply, container, false)
        // Gives this fragment to the binding under the layout's numeric variable id, so layout
        // click expressions can call its public methods.
        bindingData?.setVariable(5, this)

        setEventListener() // 이벤트 리스너

        return bindingData?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The user must pull 200 pixels before a refresh starts.
        bindingData?.srlReplyList?.setDistanceToTriggerSync(200)

        val activity = lifecycleActivity
        if (activity != null) {
            bindingData?.srlReplyList?.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(activity, R.color.main_theme_red))
            bindingData?.srlReplyList?.setColorSchemeColors(ContextCompat.getColor(activity, R.color.white))
        }

        // 일정 이상 다운 시 새로고침
        bindingData?.srlReplyList?.setOnRefreshListener {
            // Clearing the list first makes the next page number 1, so the reload starts from the
            // top.
            clearReplyList()
            requestContentsReplyList(mRegUserID, mAnglerIDs, mAssetID, mMaterialID)
        }
    }

    fun setContentsFragmentListener(contentsReplyFragmentListener : ContentsReplyFragmentListener?) {
        mContentsReplyFragmentListener = contentsReplyFragmentListener
    }

    /**
     * 각종 리스너 할당 및 초기화
     */
    private fun setEventListener() {

        // Reply Fragment Listener
        mContentsReplyAdapterListener = object : ContentsReplyAdapterListener {
            // Tags the clicked user by appending an <img> tag whose source is the nickname to the
            // current draft. The draft is round-tripped through HTML so earlier tags stay images.
            // Clicks are ignored in preview mode, where the input is hidden.
            override fun onReplyClick(userID: String, userNickname: String) {
                // 푸시를 위한 값 추가
                if (mContentsReplyAdapter ?.isPreviewMode == false) {
                    var replyText = ""
                    bindingData?.etInputReply?.let {
                        // Turns the current spans back into HTML and strips the wrapping paragraph
                        // and underline tags, so tags that are already there survive the rebuild
                        // below.
                        replyText = CommonLibString.removeTagU(CommonLibString.removeTagP(HtmlCompat.toHtml(it.text, 0)))
                        val newImageStr = "<img src='$userNickname'> " // 닉네임 이미지 태그 추가
                        replyText += newImageStr


                        bindingData?.etInputReply?.setText(HtmlCompat.fromHtml(replyText, 0, mNicknameImageGetter, null))
                    }
                    mPushUserIDList[userID] = userNickname
                    // Moves the cursor to the end, after the tag just added, and falls back to 0
                    // if the view is gone.
                    bindingData?.etInputReply?.setSelection(bindingData?.etInputReply?.length()?:0)
                }
            }

            override fun onProfileClick(userNickname: String) {
                mContentsReplyFragmentListener?.onUserIDClick(userNickname)
            }

            // Opens a two-item menu. Item 0 enters modify mode for this position. Item 1 asks for
            // confirmation and then deletes the reply at that position.
            override fun onReplyLongClick(replyID: String, position: Int) {
                if(mContentsReplyAdapter ?.isPreviewMode == false) {
                    val items = arrayOf<CharSequence>(getString(R.string.modify), getString(R.string.delete))
                    val builder = AlertDialog.Builder(lifecycleActivity)
                    builder.setItems(items) { _, which ->
                        when (which) {
                            0 -> setModifyReplyMode(position) // 수정
                            1 -> {
                                lifecycleActivity?.let { activity ->
                                    CommonMessageDialog(activity, getString(R.string.contents_reply_delete_confirm)
                                        , getString(R.string.delete), null, getString(R.string.menu_cancel), object : CommonMessageDialog.CommonMessageDialogListener {
                                            override fun onConfirmButton1Click() {
                                                // 삭제
                                                mContentsReplyAdapter?.getContentsReplyInfo(position)?.let {
                                                    deleteReply(it)
                                                }
                                            }

                                            override fun onConfirmButton2Click() {}
                                            override fun onCancelButtonClick() {}
                                        }
                                    ).showMessage()
                                }
                            }
                        }
                    }
                    builder.create().show()
                    // Any pending modify state is dropped when the menu opens, before the user
                    // picks an item; picking "modify" then sets it again for the chosen position.
                    // A plain draft outside modify mode is kept.
                    if (isModifyMode) {
                        disableModifyReplyMode()
                    }
                }
            }

            // Passed to the host only in expanded mode, so a preview never asks for more pages.
            override fun onScrollLastPosition() {
                if (mContentsReplyAdapter ?.isPreviewMode == false) {
                    mContentsReplyFragmentListener?.onScrollLastPosition()
                }
            }
        }

        // Needs an attached activity, because the non-null assertion throws when the fragment has
        // none.
        mContentsReplyAdapter = ContentsReplyAdapter(lifecycleActivity!!, mContentsReplyAdapterListener)

        val layoutManager = LinearLayoutManager(lifecycleActivity, LinearLayoutManager.VERTICAL, false)
        bindingData?.rcvReply?.layoutManager = layoutManager
        bindingData?.rcvReply?.adapter = mContentsReplyAdapter

        // 닉네임 이미지 변환을 위한 변수
        mNicknameImageGetter = Html.ImageGetter { source ->
            val view = CommonLibBitmap.getBitmapFromString(lifecycleActivity, source, 15, Color.BLACK)
            val drawable = BitmapDrawable(resources, view)
            drawable.setBounds(0, 0, view.width, view.height)
            drawable
        }

        // 댓글 전송 리스너
        mContentsReplySendRequestTaskListener = HttpRequestTask.HttpRequestTaskListener { isCancelled, isSuccess, _, _ ->
            if(isSuccess && !isCancelled) { // 전송 성공
                clearReplyList()
                requestContentsReplyList(mRegUserID, mAnglerIDs, mAssetID, mMaterialID)
            } else {
                lifecycleActivity?.let {
                    CommonMessageDialog(it, getString(R.string.error_request)).showMessage()
                }
            }
        }

        // 댓글 삭제 리스너
        mContentsReplyDeleteRequestTaskListener =HttpRequestTask.HttpRequestTaskListener { isCancelled, isSuccess, _, _ ->
            if(isSuccess && !isCancelled) { // 삭제 성공
                clearReplyList()
                requestContentsReplyList(mRegUserID, mAnglerIDs, mAssetID, mMaterialID)
            } else {
                lifecycleActivity?.let {
                    CommonMessageDialog(it, getString(R.string.error_request)).showMessage()
                }
            }
        }
    }

    /**
     * 댓글 전송 버튼 클릭 이벤트
     */
    fun onClickReplySendButton() {
        // Visitors are sent to the join dialog, and unverified users to certification. Only then
        // is the draft read.
        if(MyInfo.getInstance().isVisit) { // 로그인 필요
            CommonMessageDialog.showJoinDialog(lifecycleActivity, activitySwitchingListener, false)
            return
        } else {
            val userID: String = MyInfo.getInstance().loginUserInfo.getmUserID()

            if(MyInfo.getInstance().loginUserInfo.isCertification == false) { // 인증필요
                CommonMessageDialog.showCertificationDialog(lifecycleActivity, activitySwitchingListener, false)
                return
            }

            // 입력된 댓글 텍스트
            var replyText = ""
            bindingData?.etInputReply?.let {
                // The draft is sent as HTML, so nickname tags go out as <img src="..."> markup,
                // not as plain text.
                replyText = CommonLibString.removeTagP(HtmlCompat.toHtml(it.text, 0))
                replyText = CommonLibString.removeTagU(replyText)
            }

            // An empty draft sends nothing; it only puts focus and the keyboard on the input.
            if (replyText == "") { // 텍스트 없는 경우
                showReplyKeyBoard()  // 키보드 보여주기
                return
            }

            // 태그된 사람 리스트 확인
            val iter = mPushUserIDList.values.iterator()
            while (iter.hasNext()) {
                val str = "<img src=\""+iter.next()+"\">"
                if (replyText.contains(str) == false) { // 텍스트에 포함되어야 실제 태그된 사람임
                    iter.remove()
                }
            }

            hideReplyKeyBoard() //키보드 감추기
            // The box is cleared before the request starts. A failed request only shows an error
            // dialog, so that draft is not restored.
            bindingData?.etInputReply?.setText("") // 내용물 삭제

            if (isModifyMode == true) {
                // Edits the row at the saved adapter position, then leaves modify mode so the
                // button reads "send" again.
                requestContentsReplyModify(mModifyReplyIdx, replyText)
                disableModifyReplyMode()
            } else {
                requestContentsReplySend(userID, replyText)
            }
        }
    }

    /**
     * 수정모드인지 확인
     */
    val isModifyReplyMode: Boolean
        get() = isModifyMode

    /**
     * 댓글 수정을 위한 모드 변경
     */
    private fun setModifyReplyMode(index: Int) {
        // Marks the next send as an edit of the row at index and fills the input with that reply's
        // HTML. The nickname images are rebuilt through the image getter.
        isModifyMode = true
        mModifyReplyIdx = index
        bindingData?.btSendReply?.text = getString(R.string.modify)


        // 데이터 기입
        val info = mContentsReplyAdapter?.getContentsReplyInfo(index)
        bindingData?.etInputReply?.setText(HtmlCompat.fromHtml(info?.replyText?:"", 0, mNicknameImageGetter, null))
    }

    /**
     * 수정모드 비활성화
     */
    fun disableModifyReplyMode() {
        // Clears the input as well, so leaving modify mode throws away the edit draft.
        bindingData?.etInputReply?.setText(null) // 텍스트 제거
        bindingData?.btSendReply?.text = getString(R.string.button_send)
        isModifyMode = false
        mModifyReplyIdx = -1
    }

    /**
     * 댓글 삭제
     */
    fun deleteReply(contentsReplyInfo: ContentsReplyInfo) {
        // Sends only the reply id, wrapped in a "Comment" XML element. The outcome goes to the
        // shared delete callback, which reloads the list.
        val apiURI = CommonFilePath.getInstance().contentsReplyDeleteURI
        val requestBody = LinkedHashMap<String, String>()

        requestBody["comment_id"] = contentsReplyInfo.replyID
        val responseString = CommonRequest.getRequestBodyToXML("Comment", requestBody)
        HttpRequestTask(apiURI, responseString, mContentsReplyDeleteRequestTaskListener).executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR)
    }

    // 키보드를 호출
    private fun showReplyKeyBoard() {
        // Focus is taken first so that currentFocus, passed to showSoftInput, is the reply input.
        bindingData?.etInputReply?.requestFocus()
        val imm = lifecycleActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(lifecycleActivity?.currentFocus, InputMethodManager.SHOW_FORCED)
    }

    /**
     * 댓글창 키보드 감추기
     */
    fun hideReplyKeyBoard() {
        // Uses the input's window token, so the keyboard is hidden even if focus has already moved
        // elsewhere.
        val imm = lifecycleActivity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(bindingData?.etInputReply?.windowToken, 0)
        bindingData?.etInputReply?.clearFocus()
    }

    /**
     * 미리보기 모드 여부
     *
     * @param previewMode 미리보기
     */
    fun setPreviewMode(previewMode: Boolean) {
        // Switches between the collapsed preview and the expanded editor. This only changes flags
        // and layout. Callers such as setVisivilityExpandLayout reload the list afterwards.
        mContentsReplyAdapter?.isPreviewMode = previewMode

        bindingData?.tvTitle?.setText(R.string.contents_title_contents_reply)
        // Collapsing hides the input and gives the host the scroll offset saved when expanding, so
        // the host can restore it. The saved value is then cleared, and any edit in progress is
        // dropped.
        if (mContentsReplyAdapter?.isPreviewMode == true) {
            bindingData?.llInputReply?.visibility = View.GONE
            bindingData?.btMoreReply?.visibility = View.VISIBLE
            bindingData?.btExpandLayout?.setImageResource(R.drawable.btn_close)
            var params = bindingData?.llParent?.layoutParams
            params?.height = ViewGroup.LayoutParams.MATCH_PARENT
            mContentsReplyFragmentListener?.onLayotResize(false, parentScrollY)
            parentScrollY = null
            disableModifyReplyMode()
        } else {
            // The title count comes from the first row's listMaxCount, the server total. It shows
            // 0 when the list is empty at this point.
            bindingData?.tvTitle?.text = getString(R.string.contents_title_contents_reply_and_count, mContentsReplyAdapter?.getContentsReplyInfo(0)?.listMaxCount ?: 0)
            bindingData?.btMoreReply?.visibility = View.GONE
            bindingData?.llInputReply?.visibility = View.VISIBLE
            // Saves the host's scroll offset before the panel is resized to the host's height. A
            // missing value becomes 0.
            parentScrollY = mContentsReplyFragmentListener?.getParentLayoutScrollY() ?:0
            bindingData?.btExpandLayout?.setImageResource(R.drawable.btn_open)

            // 화면 높이 변경
            val height = mContentsReplyFragmentListener?.getParentLayoutHeight() ?:0
            var params = bindingData?.llParent?.layoutParams
            params?.height = height
            mContentsReplyFragmentListener?.onLayotResize(true, null)
        }
    }

    /**
     * 게시물 주석 리스트 요청
     *
     * @param assetID  에셋ID
     * @param materialID 물질ID
     */
    fun requestContentsReplyList(regUserID : String?, anglerIDs : String?, assetID: String?, materialID: String?, callback:(()->Unit)? = null) {

        // Appends the next page of replies to the adapter. The ids are stored first, so later
        // refreshes can repeat the request. Only assetID and materialID go into the request body.
        bindingData?.tvNoReply?.visibility = View.INVISIBLE
        mRegUserID = regUserID
        mAnglerIDs = anglerIDs
        mAssetID = assetID
        mMaterialID = materialID

        val apiURI: String = CommonFilePath.getInstance().contentsReplyListURI
        // Pages hold 50 rows when expanded and previewReplyCount rows in preview.
        var pageSize: Int = 50
        if (mContentsReplyAdapter?.isPreviewMode == true) {
            pageSize = mContentsReplyAdapter?.previewReplyCount ?: 0
        }

        // The next page comes from the rows already loaded. With 0 rows and size 50 it asks for
        // page 1, with 50 rows page 2, and with 120 rows ceil(2.4) + 1 = page 4.
        val pageNumber = ceil(((bindingData?.rcvReply?.adapter?.itemCount?:0) / pageSize.toDouble())).toInt() + 1
        val requestBody = LinkedHashMap<String?, String?>()
        requestBody["pg"] = pageNumber.toString()
        requestBody["size"] = pageSize.toString()
        requestBody["asset_id"] = assetID
        requestBody["mtrl_id"] = materialID
        val responseString = CommonRequest.getRequestBodyToXML("Comment", requestBody)
        HttpRequestTask(apiURI, responseString, HttpRequestTask.HttpRequestTaskListener { isCancelled, isSuccess, responseText, _ ->
            try {
                if (isSuccess && !isCancelled) {
                    val replyList = loadContentsReplyListFromXml(responseText)

                    if (replyList.isEmpty()) {
                        // An empty page shows the "no replies" text and reports 0 only when
                        // nothing is loaded. An empty later page leaves the list as it is.
                        if (bindingData?.rcvReply?.adapter?.itemCount?:0 <= 0) {
                            bindingData?.tvNoReply?.setText(getString(R.string.reply_nothing_data))
                            bindingData?.tvNoReply?.visibility = View.VISIBLE
                            mContentsReplyFragmentListener?.onRefreshReplyList(0)
                        }
                    } else {
                        mContentsReplyAdapter?.addList(replyList)

                        // 전체 댓글 수 전달
                        mContentsReplyFragmentListener?.apply {
                            if(bindingData?.rcvReply?.adapter?.itemCount?:0 > 0) {
                                // Every row carries the same server total, so the first row's
                                // listMaxCount is the full reply count.
                                val listMaxCount = mContentsReplyAdapter?.getContentsReplyInfo(0)?.listMaxCount?:0
                                mContentsReplyFragmentListener?.onRefreshReplyList(listMaxCount)
                            }
                        }
                    }
                } else {
                    bindingData?.tvNoReply?.setText(getString(R.string.error_init_list))
                    bindingData?.tvNoReply?.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                lifecycleActivity?.let {
                    CommonMessageDialog(it, getString(R.string.error_init_list)
                    ).showMessage()
                }
            } finally {

                // Runs on every outcome, including a parse exception, so the refresh spinner
                // always stops and the caller's callback always fires.
                bindingData?.srlReplyList?.isRefreshing = false

                if(callback != null) {
                    callback()
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * 댓글 전송 요청
     */
    private fun requestContentsReplySend(userID: String, replyText: String) {
        val replySendRequest = ContentsReplySendRequest()
        replySendRequest.mAssetID = mAssetID
        replySendRequest.mMaterialID = mMaterialID
        replySendRequest.mUserID = userID
        replySendRequest.mComment = replyText
        replySendRequest.mRegUserID = mRegUserID
        replySendRequest.mPushUserIDList = mPushUserIDList

        val apiURI: String = CommonFilePath.getInstance().contentsReplySendURI
        val requestBody = replySendRequest.listRequestBodyToXML
        HttpRequestTask(apiURI, requestBody, mContentsReplySendRequestTaskListener).executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * 게시물 주석 수정
     *
     * @param modifyContentsReplyIndex 수정할 게시물 주석의 인덱스
     * @param modifyContentsReplyText 수정될 게시물 주석의 내용
     */
    private fun requestContentsReplyModify(modifyContentsReplyIndex: Int, modifyContentsReplyText: String) {
        // Needs a row at that position when the edit is sent. The non-null assertion below throws
        // if there is none.
        val contentsReplyID = mContentsReplyAdapter?.getContentsReplyInfo(modifyContentsReplyIndex)?.replyID

        val apiURI: String = CommonFilePath.getInstance().contentsReplyModifyURI
        val requestBody = LinkedHashMap<String?, String?>()
        requestBody["comment_id"] = contentsReplyID!!
        requestBody["comment_text"] = modifyContentsReplyText
        val responseString = CommonRequest.getRequestBodyToXML("Comment", requestBody)
        HttpRequestTask(apiURI, responseString, HttpRequestTask.HttpRequestTaskListener { isCancelled, isSuccess, _, _ ->
            if (isSuccess && !isCancelled) {
                // On success only that row's text is replaced in the adapter, without a reload, so
                // the other rows and the scroll position stay.
                mContentsReplyAdapter?.modifyReplyText(modifyContentsReplyIndex, modifyContentsReplyText)
            } else {
                lifecycleActivity?.let {
                    CommonMessageDialog(it, getString(R.string.error_request)).showMessage()
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * 댓글 리스트 반환
     *
     * @param xmlString 파싱 대상 XML 내용
     */
    private fun loadContentsReplyListFromXml(xmlString: String): List<ContentsReplyInfo> {
        // Reads the "total" count once and gives it to every parsed comment;
        // requestContentsReplyList later reads it back as listMaxCount. A response with no comment
        // elements gives an empty list.
        val result = ArrayList<ContentsReplyInfo>()
        val rootNode = CommonXmlLib.getXmlRootNodeFromString(xmlString)
        val totalCount = CommonXmlLib.getElementsTextContentByInteger(rootNode, "total")
        val commentList = rootNode.getElementsByTagName("comment")

        val commentCount = commentList.length
        for(index in 0 until commentCount) {
            val tempItem = ContentsReplyInfo()
            tempItem.loadFromXml(commentList.item(index), totalCount)
            result.add(tempItem)
        }
        return result
    }

    /**
     * 댓글 리스트 초기화
     */
    fun clearReplyList() {
        // Clearing the adapter is what makes requestContentsReplyList start again at page 1.
        mContentsReplyAdapter?.clearReplyList()
    }

    fun onExpandButtonClick() {
        // Toggles based on whether the input row is visible at this moment.
        setVisivilityExpandLayout(!isExpand)
    }

    /**
     * Expanded is read from the input row's visibility, which setPreviewMode keeps in step with
     * the preview flag.
     */
    val isExpand: Boolean
        get() = bindingData?.llInputReply?.visibility == View.VISIBLE

    fun setVisivilityExpandLayout(isExpand: Boolean) {
        // Changes the mode before clearing and reloading, so the page size matches the new mode:
        // previewReplyCount rows, or 50.
        setPreviewMode(!isExpand)

        clearReplyList()

        requestContentsReplyList(mRegUserID, mAnglerIDs, mAssetID, mMaterialID)
    }

    /**
     * Callbacks the host supplies. getParentLayoutScrollY and getParentLayoutHeight are read when
     * expanding. onLayotResize gets true and null on expand, and false with the saved scroll
     * offset on collapse.
     */
    interface ContentsReplyFragmentListener {
        fun onUserIDClick(userID: String)
        fun onScrollLastPosition()
        /**
         * The scroll offset is null when expanding and the value saved at expansion when
         * collapsing.
         */
        fun onLayotResize(isExpand : Boolean, scrollY : Int?)
        fun getParentLayoutScrollY() : Int?
        fun getParentLayoutHeight() : Int?
        fun onRefreshReplyList(replyCount: Int)
    }
}
