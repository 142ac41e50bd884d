/*
 * Turns names typed or picked in a receiver field into image chips, checks each chip's nickname
 * against the server, and collects the message text to send. Typed text becomes chips when a
 * space, comma or newline is entered, when the message field is tapped, or when a picker button is
 * used. mReceiverList, keyed by the upper-cased nickname, is the shared state that the chip, check
 * and delete methods keep in line with the field's HTML. The owner must call onCreateView before
 * any public method, because the views and the list only exist after it runs.
 */
package kr.co.velvavo.catchmetv.fragment.community

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import java.util.Locale

import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.common.CommonLibBitmap
import kr.co.velvavo.catchmetv.common.CommonLibString
import kr.co.velvavo.catchmetv.common.CommonXmlLib
import kr.co.velvavo.catchmetv.fragment.BaseFragment
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog
import kr.co.velvavo.catchmetv.request.UserInfoRequest

import org.w3c.dom.Node

class MessageSendFragment: BaseFragment() {

    /**
     * Draws each img source, which is a nickname, as a rounded-rectangle bitmap so that it shows
     * as a chip.
     */
    private var mImageGetter: Html.ImageGetter? = null
    /**
     * One receiver chip; mReceiverID stays empty until a server lookup succeeds.
     */
    inner class ReceiverInfo {
        var mReceiverNickname: String = ""
        var mReceiverID = ""
        /**
         * Set to true only after the response yields a user_id, so later checks skip this
         * receiver.
         */
        var mIsValid: Boolean = false
    }

    /**
     * Keys are upper-cased with Locale.ROOT, so names that differ only by case count as one
     * receiver; null until onCreateView runs, which the !! uses rely on.
     */
    var mReceiverList: HashMap<String, ReceiverInfo>? = null

    private var mTvReceiverCount: TextView? = null
    private var mEtReceiver: EditText? = null
    private var mTvSelectFollowing: TextView? = null
    private var mTvSelectFollower: TextView? = null
    private var mEtMessage: EditText? = null
    private var mBtMessageSend: Button? = null

    /**
     * Detached around every programmatic setText so that rewriting the field does not fire
     * onTextChanged and rebuild chips again.
     */
    private var mReceiverTextWatcher: TextWatcher? = null

    interface MessageSendFragmentListener {
        fun onClickFollowing()
        fun onClickFollower()
        fun onClickMessageSendButton()
    }

    interface ReceiverCheckListener {
        fun onComplete()
    }

    /**
     * getReceiverInfo ignores the returned value.
     */
    interface GetReceiverInfoListener {
        fun onCompleteGetReceiverInfo(): Boolean?
    }

    private var mMessageSendFragmentListener: MessageSendFragmentListener? = null

    fun setMessageSendFragmentListener(listener: MessageSendFragmentListener?) {
        mMessageSendFragmentListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = inflater.inflate(R.layout.fragment_message_send, container, false)

        // Must run before initializeWidget, which attaches mReceiverTextWatcher; in the other
        // order the field would receive null instead of the watcher.
        setEventListener()
        initializeWidget(layout)

        mReceiverList = HashMap<String, ReceiverInfo>()

        return layout
    }

    /**
     * Finds the views, wires the buttons, and puts an emoji filter on the message field only.
     */
    private fun initializeWidget(layout: View) {
        // 서로게이트 문자(이모지 등)와 기타 기호 문자 거르기
        val filter1 = InputFilter { source, start, end, dest, dstart, dend ->
            if (start < end) {
                var index = start
                do {
                    val character = source[index]
                    val type = Character.getType(character)
                    // One bad character rejects the whole insertion; for example, pasting "hi"
                    // plus an emoji drops all of it, not just the emoji.
                    if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                        return@InputFilter ""
                    }
                    index++
                } while (index < end)
            }
            // Returning null keeps the source text unchanged.
            null
        }

        mTvReceiverCount = layout.findViewById(R.id.tv_receiver_count)

        mEtReceiver = layout.findViewById(R.id.et_receiver)

        mEtReceiver?.addTextChangedListener(mReceiverTextWatcher)

        mTvSelectFollowing = layout.findViewById(R.id.bt_select_following)
        mTvSelectFollowing?.setOnClickListener {
            hideKeyboard()
            mMessageSendFragmentListener?.onClickFollowing()
            // Runs after the owner is notified, so any half-typed name is still turned into a
            // chip.
            setReceiverFromEditText(null)
        }

        mTvSelectFollower = layout.findViewById(R.id.bt_select_follower)
        mTvSelectFollower?.setOnClickListener {
            hideKeyboard()
            mMessageSendFragmentListener?.onClickFollower()
            setReceiverFromEditText(null)
        }

        mEtMessage = layout.findViewById(R.id.et_message)
        mEtMessage?.filters = arrayOf(filter1)
        mEtMessage?.setOnClickListener {
            // 받는사람이 텍스트로 입력되었는지 체크
            setReceiverFromEditText(null)
        }

        mBtMessageSend = layout.findViewById(R.id.bt_message_send)
        mBtMessageSend?.setOnClickListener {
            mMessageSendFragmentListener?.onClickMessageSendButton()
        }
    }

    private fun setEventListener() {
        mReceiverTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // start..start+count is the newly inserted text; typing one character gives a
                // one-character string.
                val changedText = s.toString().substring(start, count + start)

                if (changedText == " " || changedText == "," || changedText == "\n") {
                    setReceiverFromEditText(null)
                } else if (changedText == "") {
                    // 이미지가 삭제된 경우만 체크
                    val itemCount = CommonLibString.countOccurrences(s.toString(), "<img src")
                    // Deletions (empty insert) only recheck when the number of "<img src" matches
                    // differs from the list size; checkReceiverID then prunes entries whose tag is
                    // gone.
                    if (mReceiverList?.size == null || mReceiverList?.size!! != itemCount) {
                        checkReceiverID(null)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        }

        // Needs lifecycleActivity attached; the bounds are set to the bitmap size so the span has
        // a visible size.
        mImageGetter = Html.ImageGetter { source ->
            val color: Int = ContextCompat.getColor(lifecycleActivity!!, R.color.main_theme_dark_yellow)
            val bitmap = CommonLibBitmap.getRoundRectBitmapFromString(
                lifecycleActivity,
                source,
                Color.WHITE,
                color,
                Color.WHITE
            )
            val drawable: Drawable = BitmapDrawable(resources, bitmap)
            // Without bounds the drawable would have zero size and the chip would not show.
            drawable.setBounds(0, 0, bitmap.width, bitmap.height)
            drawable
        }
    }

    /**
     * Rebuilds the field's HTML, turning the first plain-text run that holds a space into chips,
     * then validates them; the listener fires after validation, or right away when the field is
     * empty.
     */
    fun setReceiverFromEditText(listener: ReceiverCheckListener?) {
        val currentText = CommonLibString.removeTagBR(CommonLibString.removeTagU(
            CommonLibString.removeTagP(
                Html.toHtml(mEtReceiver?.text))))
            .replace(",", " ").replace("\n", " ").replace("  ", " ")

        // An empty field skips checkReceiverID, so the list is not pruned on this path.
        if (currentText == "") {
            listener?.onComplete()
        } else {
            var resultText = currentText
            var cursor = 0

            // Walks the plain-text runs between tags; cursor marks the start of the current run
            // and endPosition the next "<".
            while (true) {
                val endPosition = resultText.indexOf("<", cursor).let {
                    if (it < 0) resultText.length else it
                }
                val word = resultText.substring(cursor, endPosition)

                // 공백 위치 찾기
                val spacePosition = word.indexOf(" ", 0)
                // Only the first run with a space is converted per call, because of the break
                // below; a run with no space, such as "lee" typed without a trailing space, stays
                // plain text.
                if (spacePosition != -1) {
                    var midText = resultText.substring(0, cursor)

                    // Every space-separated name in the run becomes a chip, the first one and
                    // each one after it alike.
                    for (receiverWord in word.split(" ")) {
                        // fromHtml decodes entities from toHtml, such as &amp;, back to the typed
                        // characters before they are compared and stored.
                        val receiverText = HtmlCompat.fromHtml(receiverWord.trim { it <= ' ' }, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                        if (receiverText != "") {
                            // 목록에 포함되지 않는 아이디만 입력
                            if (mReceiverList!!.get(receiverText.uppercase(Locale.ROOT)) == null) {
                                // For example, with the field text being a "kim" chip followed by
                                // "lee ", the first run is empty and cursor moves past ">"; the
                                // next run "lee " splits into "lee" and "", so one "lee" tag is
                                // appended.
                                midText += "<img src=\"$receiverText\">"

                                val info = ReceiverInfo()
                                info.mReceiverNickname = receiverText
                                mReceiverList!!.set(receiverText.uppercase(Locale.ROOT), info)
                            }
                        }
                    }

                    // Text from the end of the converted run onward, including any later chips, is
                    // kept after the new tags.
                    midText += resultText.substring(endPosition, resultText.length)
                    resultText = midText
                    break
                }
                if (endPosition >= resultText.length) {
                    break
                }
                // Moves just past the closing ">" of the tag that ended this run.
                cursor = resultText.indexOf(">", endPosition) + 1
            }

            mEtReceiver?.removeTextChangedListener(mReceiverTextWatcher)
            mEtReceiver?.setText(Html.fromHtml(resultText, mImageGetter, null))
            mEtReceiver?.addTextChangedListener(mReceiverTextWatcher)
            // The cursor is moved to the end only after the check starts, since setText resets the
            // selection.
            checkReceiverID(listener)
            mEtReceiver?.setSelection(mEtReceiver?.length()!!)
        }
    }

    /**
     * Pairs are written as id -> nickname key, so the caller gets upper-cased nicknames.
     */
    fun getReceiverInfo(selectedAnglerList: HashMap<String, String>?, completeCallback: GetReceiverInfoListener?) {
        // The map is filled only inside onComplete, after every pending nickname lookup has
        // returned; a lookup that fails removes its receiver before this runs.
        setReceiverFromEditText(object : ReceiverCheckListener {
            override fun onComplete() {
                selectedAnglerList?.clear()
                for (receiverNickname in mReceiverList!!.keys) {
                    val receiverInfo = mReceiverList!![receiverNickname]
                    selectedAnglerList?.put(receiverInfo!!.mReceiverID, receiverNickname)
                }

                completeCallback?.onCompleteGetReceiverInfo()
            }
        })
    }

    /**
     * Appends a chip for each new, non-blank nickname, skipping ones already listed in any case,
     * then validates them.
     */
    fun addReceiverInfo(vararg nicknames: String?) {
        // 이미 입력되어 있는 받음 아이디
        var resultText = CommonLibString.removeLineFeed(CommonLibString.removeTagBR(CommonLibString.removeTagU(
            CommonLibString.removeTagP(
                Html.toHtml(mEtReceiver?.text)))))

        for (nickname in nicknames) {
            if (nickname == null || nickname.trim { it <= ' ' } == "") {
                continue
            }

            // 목록에 포함되지 않는 아이디만 입력
            if (mReceiverList!!.get(nickname.uppercase(Locale.ROOT)) == null) {
                // The tag keeps the nickname's original case, while the map key is upper-cased.
                resultText += "<img src=\"$nickname\">"

                val info = ReceiverInfo()
                info.mReceiverNickname = nickname
                mReceiverList!!.set(nickname.uppercase(Locale.ROOT), info)
            }
        }

        mEtReceiver?.removeTextChangedListener(mReceiverTextWatcher)
        mEtReceiver?.setText(Html.fromHtml(resultText, mImageGetter, null))
        mEtReceiver?.addTextChangedListener(mReceiverTextWatcher)
        checkReceiverID(null)
        mEtReceiver?.setSelection(mEtReceiver?.length()!!)
    }

    /**
     * Removes the chip and list entry for each listed nickname; the tag match is case-exact, but
     * the list lookup is not.
     */
    private fun deleteReceiverInfo(vararg nicknames: String) {
        var resultText = CommonLibString.removeLineFeed(CommonLibString.removeTagBR(CommonLibString.removeTagU(
            CommonLibString.removeTagP(
                Html.toHtml(mEtReceiver!!.text)))))

        for (nickname in nicknames) {
            if (nickname.trim { it <= ' ' } == "") {
                continue
            }

            // 목록에 포함된 아이디만 제거
            if (mReceiverList!!.get(nickname.uppercase(Locale.ROOT)) != null) {
                resultText = resultText.replace("<img src=\"$nickname\">", "")

                mReceiverList?.remove(nickname.uppercase(Locale.ROOT))
            }
        }

        mEtReceiver?.removeTextChangedListener(mReceiverTextWatcher)
        mEtReceiver?.setText(Html.fromHtml(resultText, mImageGetter, null))
        mEtReceiver?.addTextChangedListener(mReceiverTextWatcher)
        mEtReceiver?.setSelection(mEtReceiver?.length()!!)

        // Guarded by isAdded because this runs from network callbacks that can arrive after
        // detach.
        if (isAdded) mTvReceiverCount?.text = getString(R.string.message_receiver_count, mReceiverList?.size)
    }

    /**
     * Prunes list entries whose chip is gone, then starts a server lookup for each receiver
     * without a confirmed ID; receivers already confirmed are not queried again.
     */
    private fun checkReceiverID(listener: ReceiverCheckListener?) {
        // 이미 입력되어 있는 받음 아이디
        val currentText = CommonLibString.removeLineFeed(CommonLibString.removeTagBR(CommonLibString.removeTagU(
            CommonLibString.removeTagP(
                Html.toHtml(mEtReceiver!!.text)))))

        var isCheckDone = false
        var pendingCount = 0

        // An explicit iterator allows removal while iterating without a
        // ConcurrentModificationException.
        val iterator = mReceiverList!!.values.iterator()
        while (iterator.hasNext()) {
            val receiver = iterator.next()
            val imageTag = "<img src=\"" + receiver.mReceiverNickname + "\">"

            // 텍스트에 이미지태그가 포함 되어 있지 않은 아이디는 목록에서 제거
            if (currentText.contains(imageTag) == false) {
                iterator.remove()
                continue
            }

            // Each unchecked receiver starts its own lookup; the last callback to return calls
            // listener.onComplete once; with none it fires once below.
            if (receiver.mIsValid == false || receiver.mReceiverID == "") {
                isCheckDone = true
                pendingCount++

                val angelResistUrl = CommonFilePath.getInstance().userIdCheckURI
                // The request body carries only the nickname, serialized as XML under "User".
                val requestReceiverNickname = UserInfoRequest()
                requestReceiverNickname.mUserNickname = receiver.mReceiverNickname
                val entity = requestReceiverNickname.getListRequestBodyToXML("User")

                val httpRequestTask = HttpRequestTask(angelResistUrl,
                    entity)
                { isTimeOut, isRequestSuccess, responseBody, message ->
                    if (isRequestSuccess == false || isTimeOut) {
                        // 아이디 조회에 실패했습니다.
                        // 아이디를 확인해주세요
                        deleteReceiverInfo(receiver.mReceiverNickname)

                        if (lifecycleActivity != null) {
                            val dialog = CommonMessageDialog(lifecycleActivity!!, getString(R.string.error_cannot_check_nickname))
                            dialog.showMessage()
                        }
                    } else {
                        try {
                            // Any parse failure, including a missing user_id, lands in the catch
                            // block and is treated as an unknown nickname.
                            val xmlRootNode = CommonXmlLib.getXmlRootNodeFromString(responseBody) as Node
                            val receiverID = CommonXmlLib.getElementsTextContentByString(xmlRootNode, "user_id")
                            receiver.mReceiverID = receiverID
                            receiver.mIsValid = true
                        } catch (e: Exception) {
                            // 존재하지 않는 닉네임입니다
                            deleteReceiverInfo(receiver.mReceiverNickname)

                            if (lifecycleActivity != null) {
                                val dialog = CommonMessageDialog(lifecycleActivity!!, getString(R.string.error_not_found_nickname, receiver.mReceiverNickname))
                                dialog.showMessage()
                            }
                        }
                    }

                    // 받는사람 수 갱신
                    if (isAdded) mTvReceiverCount!!.text = getString(R.string.message_receiver_count, mReceiverList!!.size)
                    // pendingCount is captured by every callback; with three lookups, the third
                    // return brings it from 1 to 0 and fires the listener.
                    if (--pendingCount == 0) listener?.onComplete()
                }
                httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }

        // No lookup was started, so the count is updated and completion is signalled
        // synchronously.
        if (isCheckDone == false) {
            // 받는사람 수 갱신
            mTvReceiverCount!!.text = getString(R.string.message_receiver_count, mReceiverList!!.size)
            listener?.onComplete()
        }
    }

    /**
     * The watcher is detached so that clearing the field does not trigger a recheck; the list is
     * emptied directly.
     */
    fun clearData(){
        // 입력내용 초기화
        mEtReceiver?.removeTextChangedListener(mReceiverTextWatcher)
        mEtReceiver?.setText(null)
        mEtReceiver?.addTextChangedListener(mReceiverTextWatcher)
        mEtMessage?.setText(null)

        mReceiverList?.clear()
    }

    /**
     * Joins the confirmed IDs with commas; for example, IDs a and b give "a,b", in HashMap
     * iteration order.
     */
    fun getReceiverID(): String {
        var receiverID = ""
        for (info in mReceiverList!!.values) {
            if (receiverID != "") {
                receiverID += ","
            }
            // An unconfirmed receiver adds an empty segment.
            receiverID += info?.mReceiverID
        }
        return receiverID
    }

    fun getMessage() = mEtMessage!!.text.toString()
    
    /**
     * Clears focus from both fields so that neither pulls the keyboard back, then hides it;
     * requires the view and the activity.
     */
    fun hideKeyboard() {
        mEtReceiver!!.clearFocus()
        mEtMessage!!.clearFocus()

        val imm: InputMethodManager = lifecycleActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEtReceiver!!.windowToken, 0)
    }
}
