/*
 * Builds and reads the metadata form for an upload: fish, point, date, weather, arrangements,
 * title, description, free tags and tagged anglers. The host taps into the pickers through
 * UploadDataFragmentListener and sends results back through setPointAddress, setWeather, setDate
 * and setRecommandTagData. getInputData collects everything into one shared UploadData. Tags and
 * anglers are edited as chips: the EditText content goes through toHtml, loses its p, u and br
 * tags, gains <img src="..."> chips, and is drawn again by fromHtml with an ImageGetter. tagList
 * and anglerList mirror those chips, and checkAnglerID turns angler nicknames into user ids over
 * HTTP. Many methods dereference bindingData or lifecycleActivity with !!, so onCreateView must
 * have run first.
 */
package kr.co.velvavo.catchmetv.fragment.upload

import android.app.DatePickerDialog
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import android.widget.MultiAutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import androidx.core.text.HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE
import androidx.core.text.HtmlCompat.fromHtml
import androidx.core.text.HtmlCompat.toHtml
import androidx.databinding.DataBindingUtil
import kr.co.velvavo.catchmetv.R
import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask
import kr.co.velvavo.catchmetv.asynctask.request.UserInfoListRequest
import kr.co.velvavo.catchmetv.common.ByteLengthFilter
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.common.CommonLib
import kr.co.velvavo.catchmetv.common.CommonLibBitmap
import kr.co.velvavo.catchmetv.common.CommonLibString.countOccurrences
import kr.co.velvavo.catchmetv.common.CommonLibString.removeLineFeed
import kr.co.velvavo.catchmetv.common.CommonLibString.removeTagBR
import kr.co.velvavo.catchmetv.common.CommonLibString.removeTagP
import kr.co.velvavo.catchmetv.common.CommonLibString.removeTagU
import kr.co.velvavo.catchmetv.common.CommonXmlLib
import kr.co.velvavo.catchmetv.common.GlideImageGetter
import kr.co.velvavo.catchmetv.data.DataManager
import kr.co.velvavo.catchmetv.data.contents.ContentsInfo
import kr.co.velvavo.catchmetv.data.contents.FishingInfo
import kr.co.velvavo.catchmetv.data.contents.GeometryInfo
import kr.co.velvavo.catchmetv.data.join.RecommandCategoryInfo
import kr.co.velvavo.catchmetv.data.join.UserInfo
import kr.co.velvavo.catchmetv.databinding.FragmentUploadDataBinding
import kr.co.velvavo.catchmetv.fragment.BaseFragment
import kr.co.velvavo.catchmetv.fragment.weather.WeatherSelectFragment.WeatherType
import kr.co.velvavo.catchmetv.popup.CommonMessageDialog
import kr.co.velvavo.catchmetv.request.UserInfoRequest
import org.w3c.dom.Node
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

class UploadDataFragment : BaseFragment() {
    /**
     * Each callback only asks the host to act. The host answers by calling the public setters,
     * such as setPointAddress or setWeather, which fill the field and usually move on with
     * setNextFocus. onSelectPointType fires on every setPointTypeMenuEnable call, including those
     * made from setPointTypeButtons and not just from taps.
     */
    interface UploadDataFragmentListener {
        fun onPointClick()
        fun onWeatherClick()
        fun onRecommandTagClick()
        fun onSelectPointType(geoInfoType: DataManager.GeoInfoType)
        fun onClickFollowing()
        fun onClickFollower()
    }

    /**
     * Called once the angler chips have no nickname check left. setAnglerFromEditText calls it at
     * once when the text is empty, and checkAnglerID calls it when its pending request count
     * reaches zero or when it started no requests.
     */
    interface AnglerCheckListener {
        fun onComplete()
    }


    /**
     * Null until onCreateView inflates the layout. Calls guarded with ?. do nothing before then,
     * while the !! uses throw.
     */
    private var bindingData: FragmentUploadDataBinding? = null

    /**
     * Tag chips keyed by tag text without the leading separator, with the value being separator
     * plus text, which is also the chip's img src. With a one-character separator s, the tag bass
     * is stored as key bass and value sbass. LinkedHashMap keeps creation order, so getInputData
     * joins tags in the order the chips were made.
     */
    private val tagList = LinkedHashMap<String, String>()
    /**
     * Holds the picked or parsed date. It is created lazily and read by getInputData only while
     * isValid.
     */
    private var timeZoneDate: CommonLib.TimeZoneDate? = null
    /**
     * Set only by setWeather and never cleared, so the last chosen weather stays in getInputData.
     */
    private var selectedWeatherType: WeatherType? = null
    private var uploadDataFragmentListener: UploadDataFragmentListener? = null
    private var tagImageGetter: Html.ImageGetter? = null
    private var anglerImageGetter: Html.ImageGetter? = null
    private var tagTextWatcher: TextWatcher? = null
    private var anglerTextWatcher: TextWatcher? = null
    /**
     * Angler chips keyed by nickname uppercased with Locale.ROOT, so Bass and BASS count as one
     * angler. Each value keeps the nickname exactly as typed, because that spelling is the chip's
     * img src. mAnglerID is filled once checkAnglerID or setAngler resolves the user. HashMap
     * gives no fixed order.
     */
    val anglerList = HashMap<String, AnglerInfo>()

    /**
     * One instance reused for the fragment's life. getInputData overwrites its fields and returns
     * this same object, so earlier results change on the next call.
     */
    private var uploadData: UploadData = UploadData()

    /**
     * Starts true and is switched by the three input-mode setters. It decides the description
     * source in setDefaultData and which rows setNextFocus may visit.
     */
    private var isVideoMode = true

    /**
     * Inner class so its getters can call the fragment's getString.
     */
    inner class UploadData() {
        var fish: String? = null
        var point: String? = null
        var date: String? = null
        var weatherCode: String? = null
        var arrangements: String? = null
        var title: String? = null
        var description: String? = null
        var mTag: String? = null
        var anglerIDs: String? = null
        /**
         * Replaced as a whole by setRecommandTagData and not merged.
         */
        var recommandTagList: List<RecommandCategoryInfo> = ArrayList()

        val recommandTagCount: Int
            get() = recommandTagList.size

        /**
         * Each category name has any separator removed, then gets one separator in front, and the
         * names are joined with commas. With separator s and names A and B the result is sA,sB.
         * The separator is used as a regex pattern in replace.
         */
        val recommandTagString: String
            get() {
                val rectagSeperator = getString(R.string.tag_separator)
                var ret = ""
                for (recommandCategoryInfo in recommandTagList) {
                    if (ret != "") ret += ","
                    ret += rectagSeperator + recommandCategoryInfo.categoryNm.replace(rectagSeperator.toRegex(), "")
                }
                return ret
            }

        /**
         * Removes every occurrence of a category name followed by a comma from mTag. A name at the
         * very end, with no trailing comma, stays in place. mTag must be non-null, which
         * getInputData ensures by setting it first.
         */
        val userTagString: String?
            get() {
                var ret = mTag
                for (recommandCategoryInfo in recommandTagList) {
                    val rectag = recommandCategoryInfo.categoryNm + ","
                    ret = ret!!.replace(rectag.toRegex(), "")
                }
                return ret
            }
    }

    private fun EditText?.plainText(): String {
        return this?.text.toString()
    }

    /**
     * Returns a one-element filter array. Assigning it replaces any filter the widget had. The
     * ByteLengthFilter gets the byte limit, the charset name KSC5601 and four input types. It is
     * used with 200 for fish, arrangements and title, and 4000 for description.
     */
    private fun byteLengthFilters(lengthByte: Int): Array<InputFilter> {
        return arrayOf(
            ByteLengthFilter(
                lengthByte,
                "KSC5601",
                ByteLengthFilter.InputType.itEnglish,
                ByteLengthFilter.InputType.itNumber,
                ByteLengthFilter.InputType.itKorean,
                ByteLengthFilter.InputType.itSpecialCharacters
            )
        )
    }


    /**
     * Checks the buttons in a fixed order and returns the first selected one.
     * setPointTypeMenuEnable keeps at most one selected. It returns gtNone when none is selected
     * or the binding is gone.
     */
    fun getSelectedPointType(): DataManager.GeoInfoType {
        return when {
            bindingData?.btPointTypeUsed?.isSelected == true -> {
                DataManager.GeoInfoType.gtUsedSale
            }
            bindingData?.btPointTypeVideo?.isSelected == true -> {
                DataManager.GeoInfoType.gtVideoPoint
            }
            bindingData?.btPointTypePoint?.isSelected == true -> {
                DataManager.GeoInfoType.gtFishingPoint
            }
            bindingData?.btPointTypeShop?.isSelected == true -> {
                DataManager.GeoInfoType.gtFishingShop
            }
            bindingData?.btPointTypeRestaurant?.isSelected == true -> {
                DataManager.GeoInfoType.gtRestaurant
            }
            bindingData?.btPointTypeLodge?.isSelected == true -> {
                DataManager.GeoInfoType.gtLodge
            }
            bindingData?.btPointTypeEquip?.isSelected == true -> {
                DataManager.GeoInfoType.gtEquip
            }
            bindingData?.btPointTypePerformance?.isSelected == true -> {
                DataManager.GeoInfoType.gtPerformance
            }
            bindingData?.btPointTypeEtc?.isSelected == true -> {
                DataManager.GeoInfoType.gtEtc
            }

            else -> {
                DataManager.GeoInfoType.gtNone
            }
        }

    }

    /**
     * Reads every field afresh except date and weatherCode. Those two are written only when a
     * valid date or a chosen weather exists, so otherwise they keep whatever a previous call
     * stored.
     */
    fun getInputData(): UploadData {
        uploadData.fish = bindingData?.actvFish.plainText()
        uploadData.point = bindingData?.etPoint.plainText()
        // The stored date is yyyyMMdd followed by twelve zeros for the time part; for example
        // 2023-04-05 gives "20230405000000000000". A date never picked or parsed stays unset.
        timeZoneDate?.takeIf { it.isValid }?.let {
            // 날짜포멧(yyyyMMddhhmmssSSSSSS)
            uploadData.date =
                "${it.mYear}${String.format(Locale.getDefault(), "%02d", it.mMonth)}${
                    String.format(
                        Locale.getDefault(),
                        "%02d",
                        it.mDay
                    )
                }" + "000000000000"
        }

        // weatherCode comes from the chosen WeatherType, not from the etWeather text, so editing
        // that text has no effect here.
        selectedWeatherType?.let {
            uploadData.weatherCode = it.getWeatherInfo().mCode
        }

        uploadData.arrangements = bindingData?.actvArrangements.plainText()
        uploadData.title = bindingData?.etTitle.plainText()
        uploadData.description = bindingData?.etDescription.plainText()
        uploadData.mTag = ""
        // Joins the chip values in creation order. Values sA and sB give mTag sA,sB, with
        // separators kept.
        for (aTagList in tagList.values) {
            if (uploadData.mTag != "") uploadData.mTag += ","
            uploadData.mTag += aTagList
        }
        uploadData.anglerIDs = ""
        // Uses the resolved user ids, not nicknames. The order follows HashMap iteration, not the
        // order the chips were entered.
        for (anglerInfo in anglerList.values) {
            if (uploadData.anglerIDs != "") uploadData.anglerIDs += ","
            uploadData.anglerIDs += anglerInfo.mAnglerID
        }

        return uploadData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        bindingData = DataBindingUtil.inflate(inflater, R.layout.fragment_upload_data, container, false)
        // Hands this fragment to the layout binding as a data-binding variable.
        bindingData?.setVariable(8, this)

        // Must run after inflation because every listener it installs is attached to a bound view.
        initializeWidget()

        return bindingData?.root
    }

    /**
     * Without a listener the point, weather, tag and follow taps still hide the keyboard but do
     * nothing else, since every call is null-safe.
     */
    fun setUploadDataFragmentListener(_uploadDataFragmentListener: UploadDataFragmentListener) {
        this.uploadDataFragmentListener = _uploadDataFragmentListener
    }

    /**
     * Wires every input. Suggestions come from SharedPreferences, the point and date fields are
     * tap-only, and tags and anglers get TextWatchers that turn delimiters into chips. It also
     * creates the ImageGetters that draw those chips.
     */
    private fun initializeWidget() {
        initializePointTypeWidget()

        val fishNames: MutableList<String> = ArrayList()
        // The suggestion list is the key set of a preferences file that saveAutoCompleteTextString
        // fills, with each past entry stored as its own key. Map order means suggestions come in
        // no fixed order.
        val allEntrys: Map<String, *> = lifecycleActivity!!.getSharedPreferences(getString(R.string.pref_fish), MODE_PRIVATE).all
        for (key in allEntrys.keys) {
            fishNames.add(key)
        }

        bindingData?.actvFish?.filters = byteLengthFilters(200)
        // CommaTokenizer lets several comma-separated fish names be completed one after another in
        // the same field.
        bindingData?.actvFish?.setTokenizer(MultiAutoCompleteTextView.CommaTokenizer())
        bindingData?.actvFish?.setAdapter(ArrayAdapter(lifecycleActivity!!, R.layout.adapter_auto_complete, fishNames))
        // Consumes the IME action and moves to the next empty field through setNextFocus, rather
        // than taking the default action.
        bindingData?.actvFish?.setOnEditorActionListener { _, _, _ ->
            setNextFocus()
            true
        }
        bindingData?.actvFish?.setOnItemClickListener { _, _, _, _ ->
            bindingData?.actvFish?.setText(bindingData?.actvFish?.getText().toString())
            bindingData?.actvFish?.setSelection(bindingData?.actvFish?.length() ?: 0)
        }

        // Not focusable, so no keyboard opens. A tap hides any open keyboard and hands point
        // choice to the host.
        bindingData?.etPoint?.isFocusable = false
        bindingData?.etPoint?.isClickable = false
        bindingData?.etPoint?.setOnClickListener {
            hideKeyboard()
            uploadDataFragmentListener?.onPointClick()
        }
        // Same tap-only setup. The value comes only from showDateTimeDialog or setDate.
        bindingData?.etDatetime?.isFocusable = false
        bindingData?.etDatetime?.isClickable = false
        bindingData?.etDatetime?.setOnClickListener { showDateTimeDialog() }
        // Makes sure a TimeZoneDate exists before setDate or getInputData reads it. The guard
        // keeps one already set by setDate.
        if (timeZoneDate == null) {
            timeZoneDate = CommonLib.TimeZoneDate()
        }
        bindingData?.etWeather?.setOnClickListener { uploadDataFragmentListener?.onWeatherClick() }
        val arrangementsNames: MutableList<String> = ArrayList()
        val allArrangementsEntry: Map<String, *> =
            lifecycleActivity!!.getSharedPreferences(getString(R.string.pref_arrangements), MODE_PRIVATE).all
        for (key in allArrangementsEntry.keys) {
            arrangementsNames.add(key)
        }

        bindingData?.actvArrangements?.filters = byteLengthFilters(200)
        bindingData?.actvArrangements?.setTokenizer(MultiAutoCompleteTextView.CommaTokenizer())
        bindingData?.actvArrangements?.setAdapter(
            ArrayAdapter(
                lifecycleActivity!!,
                R.layout.adapter_auto_complete,
                arrangementsNames
            )
        )
        bindingData?.actvArrangements?.setOnEditorActionListener { _, _, _ ->
            setNextFocus()
            true
        }
        bindingData?.actvArrangements?.setOnItemClickListener { _, _, _, _ ->
            bindingData?.actvArrangements?.setText(bindingData?.actvArrangements?.getText().toString())
            bindingData?.actvArrangements?.setSelection(bindingData?.actvArrangements?.length() ?: 0)
        }

        // The title shares the 200-byte filter and the same next-field behaviour on the IME
        // action.
        bindingData?.etTitle?.filters = byteLengthFilters(200)
        bindingData?.etTitle?.setOnEditorActionListener { _, _, _ ->
            setNextFocus()
            true
        }

        // setDefaultData removes and restores this filter around loading stored video text.
        bindingData?.etDescription?.filters = byteLengthFilters(4000)

        // The recommend-tag field is chosen by the host, never typed, so a tap only asks the host.
        bindingData?.etRecommandTag?.setOnClickListener {
            uploadDataFragmentListener?.onRecommandTagClick()
        }
        // Converts typed delimiters into tag chips and prunes tagList after deletions.
        // Programmatic setText calls remove this watcher first so they do not re-enter it.
        tagTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Looks only at the inserted characters. A single space, comma or newline triggers
                // chip conversion. A deletion inserts nothing and hits the empty case. A paste of
                // several characters matches no case and does nothing.
                when (charSequence.toString().substring(start, start + count)) {
                    " ", ",", "\n" -> {
                        setTagFromEditText()
                    }

                    "" -> {
                        // Counts chip markers in the text and calls checkTagList only when that
                        // count differs from tagList's size.
                        val imgCount = countOccurrences(charSequence.toString(), "<img src")
                        if (tagList.size != imgCount) {
                            checkTagList()
                        }
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        }
        // Registered after creation, so the text set before this line does not reach the watcher.
        bindingData?.etTag?.addTextChangedListener(tagTextWatcher)
        // The IME action on tags turns pending text into chips and closes the keyboard, and it is
        // always consumed.
        bindingData?.etTag?.setOnEditorActionListener { _, _, _ ->
            setTagFromEditText()
            hideKeyboard()
            true
        }

        // Draws each tag chip by rendering its src text into a rounded bitmap with the red theme
        // colour. Bounds equal the bitmap size. If the activity is gone the bitmap stays null and
        // the bounds become 0 by 0.
        tagImageGetter = Html.ImageGetter { source ->
            var drawable: Drawable? = null
            var bitmap: Bitmap? = null
            lifecycleActivity?.let {
                val bkColor = ContextCompat.getColor(it, R.color.main_theme_red)
                bitmap = CommonLibBitmap.getRoundRectBitmapFromString(it, source, Color.WHITE, bkColor, Color.WHITE)
            }
            // BitmapDrawable is built even when bitmap is null, so chip drawing falls back to an
            // empty drawable rather than skipping the chip.
            drawable = BitmapDrawable(resources, bitmap)
            drawable!!.setBounds(0, 0, bitmap?.width ?: 0, bitmap?.height ?: 0)
            drawable!!
        }

        // Same as the tag drawer but with the dark yellow colour. It requires a live activity and
        // a non-null bitmap.
        anglerImageGetter = Html.ImageGetter { source ->
            var drawable: Drawable? = null
            var bitmap: Bitmap? = null
            val bkColor = ContextCompat.getColor(lifecycleActivity!!, R.color.main_theme_dark_yellow)
            bitmap = CommonLibBitmap.getRoundRectBitmapFromString(lifecycleActivity!!, source, Color.WHITE, bkColor, Color.WHITE)
            drawable = BitmapDrawable(resources, bitmap)
            drawable!!.setBounds(0, 0, bitmap!!.width, bitmap!!.height)
            drawable!!
        }
        // Mirrors tagTextWatcher for angler chips. Chips are made with
        // setAnglerFromEditText(null), and after deletions checkAnglerID(null) prunes anglerList.
        anglerTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                when (charSequence.toString().substring(start, start + count)) {
                    " ", ",", "\n" -> {
                        setAnglerFromEditText(null)
                    }

                    "" -> {
                        // img 이미지의 태그 개수가 anglerList의 사이즈와 같지 않을때만 실행한다.
                        val imgCount = countOccurrences(charSequence.toString(), "<img src")
                        if (anglerList.size != imgCount) {
                            checkAnglerID(null)
                        }
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        }
        bindingData?.etAngler?.addTextChangedListener(anglerTextWatcher)
        // A null event comes from the IME action button, and ACTION_DOWN comes from a hardware
        // Enter. Skipping ACTION_UP keeps a single Enter press from running the conversion twice.
        bindingData?.etAngler?.setOnEditorActionListener { _, _, event ->
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                setAnglerFromEditText(null)
                hideKeyboard()
            }
            true
        }
        // Both follow lists are opened by the host. Tagged users they return can come back through
        // addAnglerInfo.
        bindingData?.tvSelectFollowing?.setOnClickListener {
            hideKeyboard()
            uploadDataFragmentListener?.onClickFollowing()
        }
        bindingData?.tvSelectFollower?.setOnClickListener {
            hideKeyboard()
            uploadDataFragmentListener?.onClickFollower()
        }
    }

    /**
     * Opens a DatePickerDialog at the stored date, capped at the current time. The chosen day is
     * written into timeZoneDate and shown in etDatetime, then focus moves on.
     */
    private fun showDateTimeDialog() {
        // DateTimePicker
        if (timeZoneDate != null) {
            // A missing or invalid date is replaced by CommonLib.getInstance().timeZoneDate before
            // the dialog reads year, month and day from it.
            if (!(timeZoneDate)!!.isValid) {
                timeZoneDate = CommonLib.getInstance().timeZoneDate
            }
        } else {
            timeZoneDate = CommonLib.getInstance().timeZoneDate
        }
        val datePickerDialog = DatePickerDialog(
            lifecycleActivity!!,
            android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar,
            { _: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
                timeZoneDate!!.mYear = year
                // DatePicker months count from zero while TimeZoneDate counts from one. April
                // arrives as 3 and is stored as 4, and the dialog is opened with mMonth - 1 for
                // the same reason.
                timeZoneDate!!.mMonth = month + 1
                timeZoneDate!!.mDay = dayOfMonth
                bindingData?.etDatetime?.setText(
                    getString(
                        R.string.date_yyyymmdd,
                        "${timeZoneDate!!.mYear}",
                        "${timeZoneDate!!.mMonth}",
                        "${timeZoneDate!!.mDay}"
                    )
                )
                if (bindingData?.etDatetime.plainText() != "") setNextFocus()
            },
            timeZoneDate!!.mYear,
            timeZoneDate!!.mMonth - 1,
            timeZoneDate!!.mDay
        )
        // Days after the current moment cannot be chosen.
        datePickerDialog.datePicker.maxDate = Date().time
        datePickerDialog.show()
    }

    /**
     * Fills the form from saved content for editing. Set the input mode first, because isVideoMode
     * chooses between contentsText and the geometry description. setWeather also calls
     * setNextFocus, so loading defaults can move focus or open the picker for the first empty
     * field.
     */
    fun setDefaultData(contentsInfo: ContentsInfo) {
        val fi: FishingInfo = contentsInfo.fishingInfo
        val gi: GeometryInfo = contentsInfo.geometryInfo
        bindingData?.actvFish?.setText(fi.fishName)
        bindingData?.etPoint?.setText(gi.address)
        bindingData?.actvArrangements?.setText(fi.fishingArrangements)
        // A used-sale item has no fishing date: the date field stays empty. setDate itself only
        // clears the field when parsing fails.
        fi.mFishingDate?.let { setDate(it) }
        // getType yields null for an unknown weather value, and the weather field is then left as
        // it was.
        WeatherType.getType(resources, fi.fishingWeather)?.let {
            setWeather(it)
        }
        bindingData?.etTitle?.setText(contentsInfo.getTitle())
        // The byte filter is removed while stored text is set so existing text is not cut, then
        // restored so it limits only later edits.
        if (isVideoMode) {
            bindingData?.etDescription?.filters = arrayOf()
            bindingData?.etDescription?.setText(contentsInfo.contentsText)
            bindingData?.etDescription?.filters = byteLengthFilters(4000)
        } else {
            bindingData?.etDescription?.setText(contentsInfo.geometryInfo.description)
        }


        // Ids arrive as a comma list such as u1,u2, and trailing empties are dropped to give [u1,
        // u2]. A string made only of commas and blanks is skipped, so no request is sent.
        contentsInfo.anglerIDs?.let { strAnglerIDs ->
            if (strAnglerIDs.replace(",".toRegex(), "").trim { it <= ' ' } != "") {
                val anglerIDs = strAnglerIDs.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                setAngler(anglerIDs)
            }
        }
    }

    /**
     * Completes the pending text into chips, waits for the nickname checks, then copies every
     * remaining angler into selectedAnglerList keyed by user id, as the follow list keys it.
     */
    fun getAnglerInfo(selectedAnglerList: HashMap<String?, String?>?, callback: (() -> Unit)?) {
        setAnglerFromEditText(object : AnglerCheckListener {
            override fun onComplete() {
                for (anglerInfo in anglerList.values) {
                    selectedAnglerList?.set(anglerInfo.mAnglerID, anglerInfo.mAnglerNickname)
                }
                // 리스트 작업 완료 후 콜백 호출
                callback?.invoke()
            }
        })
    }

    /**
     * Goes to the first empty field in a fixed order: recommend tag, point, date, weather, fish,
     * arrangements, title, description, tag, angler. Video-only fields count only in video mode,
     * and date and weather only while their rows are visible. Picker fields open their picker and
     * text fields get focus plus keyboard. If nothing is empty the keyboard is hidden. Example:
     * point filled, date empty with llDatetime visible, so the date dialog opens.
     */
    fun setNextFocus() {
        if (bindingData?.etRecommandTag.plainText() == "" && isVideoMode) {
            uploadDataFragmentListener?.onRecommandTagClick()
        } else if (bindingData?.etPoint.plainText() == "") {
            uploadDataFragmentListener?.onPointClick()
        } else if (bindingData?.etDatetime.plainText() == "" && bindingData?.llDatetime?.visibility == View.VISIBLE) {
            showDateTimeDialog()
        } else if (bindingData?.etWeather.plainText() == "" && bindingData?.llWeather?.visibility == View.VISIBLE) {
            uploadDataFragmentListener?.onWeatherClick()
        } else if (bindingData?.actvFish.plainText() == "" && isVideoMode) {
            showSoftKeyBoard(bindingData?.actvFish)
        } else if (bindingData?.actvArrangements.plainText() == "" && isVideoMode) {
            showSoftKeyBoard(bindingData?.actvArrangements)
        } else if (bindingData?.etTitle.plainText() == "") {
            showSoftKeyBoard(bindingData?.etTitle)
        } else if (bindingData?.etDescription.plainText() == "") {
            showSoftKeyBoard(bindingData?.etDescription)
        } else if (bindingData?.etTag.plainText() == "") {
            showSoftKeyBoard(bindingData?.etTag)
        } else if (bindingData?.etAngler.plainText() == "" && isVideoMode) {
            showSoftKeyBoard(bindingData?.etAngler)
        } else {
            hideKeyboard()
        }
    }

    /**
     * Stores the list in uploadData and shows each category as an image chip followed by its name.
     * The chips are separated by two non-breaking spaces.
     */
    fun setRecommandTagData(recommendTagList: List<RecommandCategoryInfo>, isModifyMode: Boolean) {
        uploadData.recommandTagList = recommendTagList
        var text = ""
        for (rci in recommendTagList) {
            if (text != "") text += "&nbsp;&nbsp;"
            // For category A with image1 X the fragment is <img src='X'> A. The image is loaded by
            // GlideImageGetter from the image1 value.
            text += "<img src='" + rci.image1 + "'> " + rci.categoryNm
        }
        // Icon height is 22 units converted by getResizeValueFromDeviceScale for the screen's
        // display metrics.
        val toImgSize = DataManager.getInstance().getResizeValueFromDeviceScale(22f, resources.displayMetrics)
        val bkColor = ContextCompat.getColor(lifecycleActivity!!, R.color.main_theme_red)
        val imageGetter = GlideImageGetter(lifecycleActivity, bindingData?.etRecommandTag).setHeight(toImgSize).setColor(bkColor)
        val source = fromHtml(text, FROM_HTML_MODE_LEGACY, imageGetter, null)
        bindingData?.etRecommandTag?.setText(source)
        // In modify mode focus is left alone, so loading saved tags does not jump to the next
        // field.
        if (bindingData?.etRecommandTag.plainText() != "" && !isModifyMode) setNextFocus()
    }

    /**
     * Rebuilds tag chips from saved content, one keyword at a time. For each keyword it appends a
     * comma and the keyword to the current HTML, sets it with the watcher removed, and lets
     * setTagFromEditText turn the raw text into a chip.
     */
    fun setUserTagData(recommandCategoryList: List<RecommandCategoryInfo>?, contentsInfo: ContentsInfo, isVideoMode: Boolean) {
        if (isVideoMode) {
            // In video mode the keywords come from the content's getKeyWordList, given the
            // category list and false. Otherwise keyWord is split on commas below.
            val keyWordList = contentsInfo.getKeyWordList(recommandCategoryList, false)
            for (keyword in keyWordList) {
                bindingData?.etTag?.let { etTag ->
                    etTag.removeTextChangedListener(tagTextWatcher)
                    // Round-trips through toHtml so existing chips survive as <img> tags when the
                    // new text is appended.
                    etTag.setText(
                        fromHtml(
                            toHtml(etTag.getText() as Spanned, TO_HTML_PARAGRAPH_LINES_CONSECUTIVE) + "," + keyword,
                            FROM_HTML_MODE_LEGACY,
                            tagImageGetter,
                            null
                        )
                    )
                    etTag.addTextChangedListener(tagTextWatcher)
                    setTagFromEditText()
                }
            }
        } else {
            contentsInfo.keyWord?.let { keyWord ->
                if (keyWord.trim { it <= ' ' } != "") {
                    // Example: a,b, splits into [a, b], dropping the trailing empty entry.
                    val keywordList = keyWord.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (str in keywordList) {
                        bindingData?.etTag?.let { etTag ->
                            etTag.removeTextChangedListener(tagTextWatcher)
                            etTag.setText(
                                fromHtml(
                                    toHtml(etTag.getText() as Spanned, TO_HTML_PARAGRAPH_LINES_CONSECUTIVE) + "," + str,
                                    FROM_HTML_MODE_LEGACY,
                                    tagImageGetter,
                                    null
                                )
                            )
                            etTag.addTextChangedListener(tagTextWatcher)
                            setTagFromEditText()
                        }
                    }
                }
            }
        }
    }

    /**
     * Saves each comma-separated fish and arrangement entry, trimmed, as both key and value in its
     * preferences file. initializeWidget reads those keys back as suggestions, and a repeated
     * entry only overwrites itself. apply() writes in the background.
     */
    fun saveAutoCompleteTextString() {
        // 저장
        var sharedPreferences = lifecycleActivity!!.getSharedPreferences(getString(R.string.pref_fish), MODE_PRIVATE)
        var editor = sharedPreferences.edit()
        // The same split-trim pattern runs for arrangements below with the other preferences file.
        val fishList = bindingData?.actvFish.plainText().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (fish in fishList) {
            val writeFish = fish.trim { it <= ' ' }
            editor.putString(writeFish, writeFish)
        }
        editor.apply()
        sharedPreferences = lifecycleActivity!!.getSharedPreferences(getString(R.string.pref_arrangements), MODE_PRIVATE)
        editor = sharedPreferences.edit()
        val arrangementsList = bindingData?.actvArrangements.plainText().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (arrangements in arrangementsList) {
            val writeArrangements = arrangements.trim { it <= ' ' }
            editor.putString(writeArrangements, writeArrangements)
        }
        editor.apply()
    }

    /**
     * 어업구분 라디오버튼 초기화
     */
    private fun initializePointTypeWidget() {
        // Each button first switches the input mode and then selects itself. Used sale gets its
        // own mode, video gets video mode, and all the other types share the POI mode.
        bindingData?.btPointTypeUsed?.setOnClickListener {
            setUsedSaleInputMode()
            setPointTypeMenuEnable(DataManager.GeoInfoType.gtUsedSale)
        }
        bindingData?.btPointTypeVideo?.setOnClickListener {
            setVideoInputMode()
            setPointTypeMenuEnable(DataManager.GeoInfoType.gtVideoPoint)
        }
        bindingData?.btPointTypePoint?.setOnClickListener {
            setPOIInputMode()
            setPointTypeMenuEnable(DataManager.GeoInfoType.gtFishingPoint)
        }
        bindingData?.btPointTypeShop?.setOnClickListener {
            setPOIInputMode()
            setPointTypeMenuEnable(DataManager.GeoInfoType.gtFishingShop)
        }
        bindingData?.btPointTypeRestaurant?.setOnClickListener {
            setPOIInputMode()
            setPointTypeMenuEnable(DataManager.GeoInfoType.gtRestaurant)
        }
        bindingData?.btPointTypeLodge?.setOnClickListener {
            setPOIInputMode()
            setPointTypeMenuEnable(DataManager.GeoInfoType.gtLodge)
        }
        bindingData?.btPointTypeEquip?.setOnClickListener {
            setPOIInputMode()
            setPointTypeMenuEnable(DataManager.GeoInfoType.gtEquip)
        }
        bindingData?.btPointTypePerformance?.setOnClickListener {
            setPOIInputMode()
            setPointTypeMenuEnable(DataManager.GeoInfoType.gtPerformance)
        }
        bindingData?.btPointTypeEtc?.setOnClickListener {
            setPOIInputMode()
            setPointTypeMenuEnable(DataManager.GeoInfoType.gtEtc)
        }
    }

    /**
     * 업로드 어업구분 유형 버튼 활성화
     *
     * @param geoInfoType 어업구분 종류
     */
    fun setPointTypeMenuEnable(geoInfoType: DataManager.GeoInfoType) {
        // The host hears of the choice before the buttons change. Each button is then selected
        // only when its type matches, so at most one is on, and gtNone clears them all.
        uploadDataFragmentListener?.onSelectPointType(geoInfoType)
        bindingData?.btPointTypeUsed?.isSelected = geoInfoType == DataManager.GeoInfoType.gtUsedSale
        bindingData?.btPointTypeVideo?.isSelected = geoInfoType == DataManager.GeoInfoType.gtVideoPoint
        bindingData?.btPointTypePoint?.isSelected = geoInfoType == DataManager.GeoInfoType.gtFishingPoint
        bindingData?.btPointTypeShop?.isSelected = geoInfoType == DataManager.GeoInfoType.gtFishingShop
        bindingData?.btPointTypeRestaurant?.isSelected = geoInfoType == DataManager.GeoInfoType.gtRestaurant
        bindingData?.btPointTypeLodge?.isSelected = geoInfoType == DataManager.GeoInfoType.gtLodge
        bindingData?.btPointTypeEquip?.isSelected = geoInfoType == DataManager.GeoInfoType.gtEquip
        bindingData?.btPointTypePerformance?.isSelected = geoInfoType == DataManager.GeoInfoType.gtPerformance
        bindingData?.btPointTypeEtc?.isSelected = geoInfoType == DataManager.GeoInfoType.gtEtc
    }

    /**
     * 업로드 어업구분 유형 버튼 가시성 활성화
     *
     * @param geoInfoType 어업구분 종류
     */
    private fun setPointTypeMenuVisible(geoInfoType: DataManager.GeoInfoType) {
        // Only turns rows on. setPointTypeButtons hides rows beforehand, and the parent row is
        // shown whenever any type is given.
        bindingData?.llPointTypeParent?.visibility = View.VISIBLE
        when (geoInfoType) {
            DataManager.GeoInfoType.gtUsedSale -> {
                bindingData?.llPointTypeUsed?.visibility = View.VISIBLE
            }

            DataManager.GeoInfoType.gtVideoPoint -> {
                bindingData?.llPointTypeVideo?.visibility = View.VISIBLE
            }

            DataManager.GeoInfoType.gtFishingPoint -> {
                bindingData?.llPointTypePoint?.visibility = View.VISIBLE
            }

            DataManager.GeoInfoType.gtFishingShop -> {
                bindingData?.llPointTypeShop?.visibility = View.VISIBLE
            }

            DataManager.GeoInfoType.gtRestaurant -> {
                bindingData?.llPointTypeRestaurant?.visibility = View.VISIBLE
            }

            DataManager.GeoInfoType.gtLodge -> {
                bindingData?.llPointTypeLodge?.visibility = View.VISIBLE
            }

            DataManager.GeoInfoType.gtEquip -> {
                bindingData?.llPointTypeEquip?.visibility = View.VISIBLE
            }

            DataManager.GeoInfoType.gtPerformance -> {
                bindingData?.llPointTypePerformance?.visibility = View.VISIBLE
            }

            DataManager.GeoInfoType.gtEtc -> {
                bindingData?.llPointTypeEtc?.visibility = View.VISIBLE
            }

            else -> {
                // Any type not listed, such as gtNone, shows the video row.
                bindingData?.llPointTypeVideo?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 업로드 어업구분 유형 버튼을 가시성 활성화한 후 선택상태로 만듦
     */
    fun setPointTypeButtons(selectedGeoInfoType: DataManager.GeoInfoType?, vararg geoInfoTypes: DataManager.GeoInfoType) {
        // Hides the parent row and the video, point, shop, restaurant, lodge, equip, performance
        // and etc rows before showing the requested ones.
        bindingData?.llPointTypeParent?.visibility = View.GONE
        bindingData?.llPointTypeVideo?.visibility = View.GONE
        bindingData?.llPointTypePoint?.visibility = View.GONE
        bindingData?.llPointTypeShop?.visibility = View.GONE
        bindingData?.llPointTypeRestaurant?.visibility = View.GONE
        bindingData?.llPointTypeLodge?.visibility = View.GONE
        bindingData?.llPointTypeEquip?.visibility = View.GONE
        bindingData?.llPointTypePerformance?.visibility = View.GONE
        bindingData?.llPointTypeEtc?.visibility = View.GONE

        // Example: setPointTypeButtons(gtFishingPoint, gtVideoPoint, gtFishingPoint) shows the
        // parent, video and point rows and selects point.
        for (visibleGeoInfoType in geoInfoTypes) {
            setPointTypeMenuVisible(visibleGeoInfoType)
        }
        // Selection goes through setPointTypeMenuEnable only, so isVideoMode and the field rows
        // are not changed here. The caller sets the mode separately.
        selectedGeoInfoType?.let {
            setPointTypeMenuEnable(it)
        }
    }

    /**
     * 동영상 업로드 input 모드
     */
    fun setVideoInputMode() {
        // Shows every video-related row. setNextFocus will now also visit recommend tag, fish,
        // arrangements and angler.
        isVideoMode = true
        bindingData?.llFish?.visibility = View.VISIBLE
        bindingData?.llArrangements?.visibility = View.VISIBLE
        bindingData?.llRecommandTag?.visibility = View.VISIBLE
        bindingData?.llAngler?.visibility = View.VISIBLE
        bindingData?.llDatetime?.visibility = View.VISIBLE
        bindingData?.llWeather?.visibility = View.VISIBLE
        bindingData?.etPoint?.setHint(R.string.upload_title_gps_point)
    }

    /**
     * 업로드 장소 input 모드
     */
    fun setPOIInputMode() {
        // Hides the fish, arrangements, recommend tag and angler rows but keeps date and weather.
        isVideoMode = false
        bindingData?.llFish?.visibility = View.GONE
        bindingData?.llArrangements?.visibility = View.GONE
        bindingData?.llRecommandTag?.visibility = View.GONE
        bindingData?.llAngler?.visibility = View.GONE
        bindingData?.llDatetime?.visibility = View.VISIBLE
        bindingData?.llWeather?.visibility = View.VISIBLE
        bindingData?.etPoint?.setHint(R.string.upload_title_gps_point)
    }

    /**
     * 장비거래 input 모드
     */
    fun setUsedSaleInputMode() {
        // Hides date and weather as well, so setNextFocus skips them, and gives the point field
        // the sale hint.
        isVideoMode = false
        bindingData?.llFish?.visibility = View.GONE
        bindingData?.llArrangements?.visibility = View.GONE
        bindingData?.llRecommandTag?.visibility = View.GONE
        bindingData?.llAngler?.visibility = View.GONE
        bindingData?.llDatetime?.visibility = View.GONE
        bindingData?.llWeather?.visibility = View.GONE
        bindingData?.etPoint?.setHint(R.string.upload_title_gps_sale)
    }

    /**
     * 업로드 event photo input 모드
     *
     * @param isSinglePhotoMode 사진 업로드 선택모드(이미지 선택과 사진촬영 구분)
     */
    fun setEventPhotoMode(isSinglePhotoMode: Boolean) {
        // Rows hidden in single-photo mode are not shown again by any of the mode setters here, so
        // a later call with false leaves them hidden.
        setPOIInputMode()
        if (isSinglePhotoMode) {
            bindingData?.llPoint?.visibility = View.GONE
            bindingData?.llDatetime?.visibility = View.GONE
            bindingData?.llWeather?.visibility = View.GONE
            bindingData?.llDescription?.visibility = View.GONE
            bindingData?.etTag?.visibility = View.GONE
        }
    }


    /**
     * 장소가 선택되었을 때 호출됨
     *
     * @param pointAddress 장소주소
     */
    fun setPointAddress(pointAddress: String) {
        // Moves on only when the address is non-empty, so an empty result leaves focus where it
        // is.
        bindingData?.etPoint?.setText(pointAddress)
        if (bindingData?.etPoint.plainText() != "") setNextFocus()
    }

    /**
     * 날씨가 선택되었을 때 호출됨
     *
     * @param weatherType 날씨 정보 타입
     */
    fun setWeather(weatherType: WeatherType) {
        // The img src here is a drawable resource id written as decimal text at the html line
        // below, so toInt parses it back.
        val imageGetter = Html.ImageGetter { source ->
            val drawableId = source.toInt()
            var bitmap = BitmapFactory.decodeResource(resources, drawableId)
            val drawable = BitmapDrawable(resources, bitmap)
            val toSize = DataManager.getInstance().getResizeValueFromDeviceScale(22f, resources.displayMetrics)
            // Scales to the target height and keeps the aspect ratio. With toSize 66 and a 100 by
            // 50 bitmap the width becomes 66 * 100 / 50 = 132.
            val newW = toSize * bitmap.width / bitmap.height
            drawable.setBounds(0, 0, newW, toSize)
            drawable
        }
        selectedWeatherType = weatherType
        val weatherInfo = weatherType.getWeatherInfo()

        // The weather icon is inlined as an img tag followed by the weather name, and the id goes
        // through the getter above.
        val weatherInput = "<img src='" + weatherInfo.mDrawbleIconResID + "'> " + getString(weatherInfo.mStringResID)
        bindingData?.etWeather?.setText(fromHtml(weatherInput, FROM_HTML_MODE_LEGACY, imageGetter, null))
        if (bindingData?.etWeather.plainText() != "") setNextFocus()
    }

    /**
     * 날짜가 선택되었을 때 호출됨
     *
     * @param dateString DB 날짜 포멧(예:yyyyMMddhhmmssSSSSSS)
     */
    fun setDate(dateString: String) {
        // Reuses or creates timeZoneDate and shows its year, month and day, with the month taken
        // as stored and not shifted.
        try {
            if (timeZoneDate == null) {
                timeZoneDate = CommonLib.TimeZoneDate()
            }
            timeZoneDate?.parseString(dateString)
            bindingData?.etDatetime?.setText(
                getString(
                    R.string.date_yyyymmdd,
                    "${timeZoneDate?.mYear}",
                    "${timeZoneDate?.mMonth}",
                    "${timeZoneDate?.mDay}"
                )
            )
        } catch (e: Exception) {
            // A parse failure only clears the visible text. timeZoneDate is not reset, so
            // getInputData still uses it if it reports itself valid.
            bindingData?.etDatetime?.setText("")
        }
    }

    fun addAnglerInfo(anglerNicknames: Array<String?>) {
        // Adds chips for nicknames handed in by the host, skipping blank ones and ones already
        // present, with a case-insensitive check. It then redraws the field and starts the id
        // checks.
        val etAnglerSpannable = bindingData!!.etAngler.text
        var etAnglerHtml = toHtml(etAnglerSpannable as Spanned, TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
        etAnglerHtml = removeTagP(etAnglerHtml)
        etAnglerHtml = removeTagU(etAnglerHtml)
        etAnglerHtml = removeTagBR(etAnglerHtml)
        etAnglerHtml = removeLineFeed(etAnglerHtml)

        // New chips are appended after the existing ones. The nickname is written into the img src
        // exactly as given.
        for (anglerNickname in anglerNicknames) {
            if (anglerNickname?.trim { it <= ' ' } != "") {
                if (anglerList[anglerNickname?.uppercase(Locale.ROOT)] == null) {
                    etAnglerHtml += "<img src=\"$anglerNickname\">"
                    if (anglerNickname == null) continue
                    val info = AnglerInfo()
                    info.mAnglerNickname = anglerNickname
                    anglerList[anglerNickname.uppercase(Locale.ROOT)] = info
                }
            }
        }

        // The watcher is removed so this setText does not fire onTextChanged and re-enter the chip
        // logic.
        bindingData?.etAngler?.removeTextChangedListener(anglerTextWatcher)
        bindingData?.etAngler?.setText(fromHtml(etAnglerHtml, FROM_HTML_MODE_LEGACY, anglerImageGetter, null))
        bindingData?.etAngler?.addTextChangedListener(anglerTextWatcher)
        // Starts id lookups for the new, unresolved anglers, and no completion listener is
        // involved.
        checkAnglerID(null)
        bindingData?.etAngler?.setSelection(bindingData?.etAngler?.length() ?: 0)
    }

    /**
     * Turns raw text in the tag field into chips. It finds the first run of text between chips
     * that contains a space and splits it at its first space into a tag part and a remainder, and
     * each non-empty part not yet in tagList becomes a chip. Only that one run is handled per
     * call, so callers invoke it once per typed delimiter or appended keyword.
     */
    fun setTagFromEditText() {
        val rectagSeperator = getString(R.string.tag_separator)
        var etTagText = toHtml(bindingData!!.etTag.text as Spanned, TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
        etTagText = removeTagP(etTagText)
        etTagText = removeTagU(etTagText)
        etTagText = removeTagBR(etTagText)

        // Commas and newlines become spaces, so every delimiter looks alike to the split below.
        // The double-space pass runs once, so three spaces still leave two.
        etTagText = etTagText.replace(",".toRegex(), " ") // 컴머를 space로 일단 바꾸면 ...
        etTagText = etTagText.replace("\n".toRegex(), " ") // remove enter
        etTagText = etTagText.replace("  ".toRegex(), " ") // remove double white space

        // Empty text leaves the field and tagList untouched.
        if (etTagText == "") return
        var findIndex = 0
        // Example: the HTML is a chip followed by bass. The empty text before the chip has no
        // space, so the search jumps past its closing angle bracket. The next run, bass followed
        // by a space, splits into tag bass and an empty remainder. The result is the old chip
        // followed by a new bass chip.
        while (findIndex >= 0) {
            var startIndex = findIndex

            // img 시작 태그의 위치를 구함
            findIndex = etTagText.indexOf("<", startIndex)

            // 앞전에 <가 없을때 예외처리
            if (findIndex < 0) {
                // With no later chip the run extends to the end of the text.
                findIndex = etTagText.length
            }

            // img여는태그 사이의 Tag:Description을 추출
            val tagDescription = etTagText.substring(startIndex, findIndex)

            // 추출하되 앞에 <태그가 존재하지 않고 중간에 ' ' (공백)이 존재하는 경우에만 작업, Description으로 분리한다.
            val index = tagDescription.indexOf(" ")
            // A run without a space is treated as unfinished typing and left as plain text.
            if (index == -1) {
                // 앞단에 <태그가 없으면서 중간에 공백도 없을경우
                if (findIndex >= etTagText.length) {
                    // Reaching the end without a run containing a space means the field is left as
                    // it is and is only redrawn.
                    break
                }

                // 그렇지 않으면 다음 태그 뒤부터 다시 탐색한다.
                findIndex = etTagText.indexOf(">", findIndex) + 1
                continue
            }
            // Keeps everything before the run, including earlier chips, unchanged.
            var front = etTagText.substring(0, startIndex)
            val tag = tagDescription.substring(0, index)
            // fromHtml decodes entities that toHtml added, so &amp; typed as & turns back into &.
            val htmlCompatString = fromHtml(tag.trim { it <= ' ' }, FROM_HTML_MODE_LEGACY).toString()
            if (htmlCompatString != "" && tagList[htmlCompatString] == null) {
                // Any separator the user typed is removed and exactly one is put in front.
                // Example: bass becomes sbass.
                val imageGetterValue = rectagSeperator + htmlCompatString.replace(rectagSeperator.toRegex(), "")
                front += "<img src=\"$imageGetterValue\">"
                // The key is the value minus its first character, which matches the separator for
                // a one-character separator.
                tagList[imageGetterValue.substring(1, imageGetterValue.length)] = imageGetterValue
            }
            val description = tagDescription.substring(index + 1, tagDescription.length)
            val htmlCompatString1 = fromHtml(description.trim { it <= ' ' }, FROM_HTML_MODE_LEGACY).toString()
            if (htmlCompatString1 != "" && tagList[htmlCompatString1] == null) {
                val imageGetterValue = rectagSeperator + htmlCompatString1.replace(rectagSeperator.toRegex(), "")
                front += "<img src=\"$imageGetterValue\">"
                tagList[imageGetterValue.substring(1, imageGetterValue.length)] = imageGetterValue
            }
            // Text and chips after the run are kept unchanged.
            front += etTagText.substring(findIndex, etTagText.length)
            etTagText = front
            break
        }
        // The redraw happens with the watcher removed, and the cursor is moved to the end so
        // typing continues after the new chips.
        bindingData?.etTag?.removeTextChangedListener(tagTextWatcher)
        bindingData?.etTag?.setText(fromHtml(etTagText, FROM_HTML_MODE_LEGACY, tagImageGetter, null))
        bindingData?.etTag?.addTextChangedListener(tagTextWatcher)
        bindingData?.etTag?.setSelection(bindingData?.etTag?.length() ?: 0)
    }

    /**
     * Same parsing as setTagFromEditText, but for angler nicknames: no separator is added and keys
     * are uppercased. The caller's listener is passed on to checkAnglerID, which is how
     * getAnglerInfo waits for every nickname to be checked.
     */
    fun setAnglerFromEditText(anglerCheckListener: AnglerCheckListener?) {
        val etAnglerSpannable = bindingData!!.etAngler.text
        var etAnglerHtml = toHtml(etAnglerSpannable as Spanned, TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
        etAnglerHtml = removeTagP(etAnglerHtml)
        etAnglerHtml = removeTagU(etAnglerHtml)
        etAnglerHtml = removeTagBR(etAnglerHtml)

        etAnglerHtml = etAnglerHtml.replace(",", " ") // 컴머를 space로 일단 바꾸면 ...
        etAnglerHtml = etAnglerHtml.replace("\n", " ") // remove enter
        etAnglerHtml = etAnglerHtml.replace("  ", " ") // remove double white space

        // With nothing typed there is nothing to check, so completion is reported at once.
        if (etAnglerHtml == "") {
            // 완료되었음을 리턴함.
            if (anglerCheckListener != null) {
                anglerCheckListener.onComplete()
            }
            return
        }
        var findIndex = 0
        // The loop works as in setTagFromEditText: runs without a space are skipped, and the first
        // run with one is split at its first space into at most two chips.
        while (findIndex >= 0) {
            var startIndex = findIndex

            // img 시작 태그의 위치를 구함
            findIndex = etAnglerHtml.indexOf("<", startIndex)

            // 앞전에 <가 없을때 예외처리
            if (findIndex < 0) {
                findIndex = etAnglerHtml.length
            }

            // img여는태그 사이의 Tag:Description을 추출
            val angler = etAnglerHtml.substring(startIndex, findIndex)
            // 추출하되 공백이 중간에 존재하는 경우에만 작업, Description으로 분리한다.
            val index = angler.indexOf(" ")
            if (index == -1) {
                // 앞단에 <태그가 없으면서 중간에 공백도 없을경우
                if (findIndex >= etAnglerHtml.length) {
                    break
                }

                // 그렇지 않으면 다음 태그 뒤부터 다시 탐색한다.
                findIndex = etAnglerHtml.indexOf(">", findIndex) + 1
                continue
            }
            // front keeps the HTML before the run, and new chips are added only for nicknames not
            // yet in anglerList.
            var front = etAnglerHtml.substring(0, startIndex)
            val tag = angler.substring(0, index)
            val htmlCompatString = fromHtml(tag.trim { it <= ' ' }, FROM_HTML_MODE_LEGACY).toString()
            // A new AnglerInfo has mIsValid false and an empty id, so checkAnglerID will look it
            // up.
            if (htmlCompatString != "" && anglerList[htmlCompatString.uppercase(Locale.ROOT)] == null) {
                front += "<img src=\"$htmlCompatString\">"
                val info = AnglerInfo()
                info.mAnglerNickname = htmlCompatString
                anglerList[htmlCompatString.uppercase(Locale.ROOT)] = info
            }
            val description = angler.substring(index + 1, angler.length)
            val htmlCompatString1 = fromHtml(description.trim { it <= ' ' }, FROM_HTML_MODE_LEGACY).toString()
            if (htmlCompatString1 != "" && anglerList[htmlCompatString1.uppercase(Locale.ROOT)] == null) {
                front += "<img src=\"$htmlCompatString1\">"
                val info = AnglerInfo()
                info.mAnglerNickname = htmlCompatString1
                anglerList[htmlCompatString1.uppercase(Locale.ROOT)] = info
            }
            // The rest after the run, including any following chips, is kept.
            front += etAnglerHtml.substring(findIndex, etAnglerHtml.length)
            etAnglerHtml = front
            break
        }
        // The redraw happens with the watcher removed, then the checks run, then the cursor goes
        // to the end.
        bindingData?.etAngler?.removeTextChangedListener(anglerTextWatcher)
        bindingData?.etAngler?.setText(fromHtml(etAnglerHtml, FROM_HTML_MODE_LEGACY, anglerImageGetter, null))
        bindingData?.etAngler?.addTextChangedListener(anglerTextWatcher)
        // Also removes entries whose chips the user deleted and reports completion to the
        // listener.
        checkAnglerID(anglerCheckListener)
        bindingData?.etAngler?.setSelection(bindingData?.etAngler?.length() ?: 0)
    }

    /**
     * Loads saved angler ids and adds a resolved chip for each returned user. These entries get
     * mIsValid true and an id at once, so checkAnglerID never sends a nickname request for them.
     */
    private fun setAngler(anglerIDs: Array<String>) {
        val requestData = UserInfoListRequest.RequestUserListInfo()
        requestData.mUserIDs = anglerIDs
        UserInfoListRequest.executeList(requestData) { resultList, result: Boolean ->
            val anglerList: MutableList<UserInfo>
            if (result) {
                try {
                    // A failed cast or any error while building chips shows the user-info error
                    // dialog, the same as a failed request.
                    anglerList = resultList as MutableList<UserInfo>
                    for (userInfo in anglerList) {
                        val nickName = userInfo.getmNickName()
                        if (nickName == null || nickName.trim { it <= ' ' } == "") {
                            continue
                        }
                        // Skips users whose nickname, compared case-insensitively, is already a
                        // chip, and skips blank nicknames too.
                        if (this@UploadDataFragment.anglerList[nickName.uppercase(Locale.ROOT)] != null) continue
                        val info = AnglerInfo()
                        info.mAnglerNickname = nickName
                        info.mAnglerID = userInfo.getmUserID()
                        info.mIsValid = true
                        this@UploadDataFragment.anglerList[nickName.uppercase(Locale.ROOT)] = info
                        // The field is read and redrawn again for each user, so each chip is
                        // appended after those added for earlier users.
                        val etAnglerHtml = toHtml((bindingData!!.etAngler.text) as Spanned, TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
                        val html = removeTagP(etAnglerHtml)
                        val downUnderline = removeTagU(html)
                        val noBr = removeTagBR(downUnderline)
                        val lineFeed = removeLineFeed(noBr)
                        val finalHtml = lineFeed + "<img src=\"" + nickName + "\">"
                        this@UploadDataFragment.bindingData?.etAngler?.removeTextChangedListener(anglerTextWatcher)
                        this@UploadDataFragment.bindingData?.etAngler?.setText(fromHtml(finalHtml, FROM_HTML_MODE_LEGACY, anglerImageGetter, null))
                        this@UploadDataFragment.bindingData?.etAngler?.addTextChangedListener(anglerTextWatcher)
                        this@UploadDataFragment.bindingData?.etAngler?.setSelection(bindingData?.etAngler?.length() ?: 0)
                    }
                } catch (e: Exception) {
                    lifecycleActivity?.let { CommonMessageDialog(it, getString(R.string.error_user_info)).showMessage() }
                }
            } else {
                lifecycleActivity?.let { CommonMessageDialog(it, getString(R.string.error_user_info)).showMessage() }
            }
        }
    }

    /**
     * Drops tagList entries whose chip no longer appears in the field, for example after the user
     * deletes a chip. Removal goes through the iterator so the map can shrink while it is being
     * walked.
     */
    private fun checkTagList() {
        var etTagHtml = toHtml(bindingData!!.etTag.text as Spanned, TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
        etTagHtml = removeTagP(etTagHtml)
        etTagHtml = removeTagU(etTagHtml)
        etTagHtml = removeTagBR(etTagHtml)
        etTagHtml = removeLineFeed(etTagHtml)
        // Matches on the exact <img src="value"> text that toHtml produces for each chip.
        val tagIter: MutableIterator<String> = tagList.values.iterator()
        while (tagIter.hasNext()) {
            val tagValue = tagIter.next()
            val tagSrc = "<img src=\"$tagValue\">"
            if (!etTagHtml.contains(tagSrc)) {
                tagIter.remove()
            }
        }
    }

    /**
     * Matches anglerList against the chips in the field. Entries without a chip are removed. Each
     * remaining entry that is not valid or has an empty id gets one nickname lookup. pendingCount
     * counts the started lookups, and the listener runs either when the last one finishes or at
     * the end here if none were started.
     */
    private fun checkAnglerID(anglerCheckListener: AnglerCheckListener?) {
        var etAnglerHtml = toHtml(bindingData!!.etAngler.text as Spanned, TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
        etAnglerHtml = removeTagP(etAnglerHtml)
        etAnglerHtml = removeTagU(etAnglerHtml)
        etAnglerHtml = removeTagBR(etAnglerHtml)
        etAnglerHtml = removeLineFeed(etAnglerHtml)
        // Example: two unresolved chips start two requests, pendingCount is 2, and the second
        // callback to finish brings it to zero.
        var pendingCount = 0
        val anglerInfoIter: MutableIterator<AnglerInfo> = anglerList.values.iterator()
        while (anglerInfoIter.hasNext()) {
            val anglerInfo = anglerInfoIter.next()
            val anglerNicknameSrc = "<img src=\"" + anglerInfo.mAnglerNickname + "\">"
            // Deleting a chip removes its angler here too, so getInputData stops sending that id.
            if (!etAnglerHtml.contains(anglerNicknameSrc)) {
                anglerInfoIter.remove()
            } else if (!anglerInfo.mIsValid || anglerInfo.mAnglerID == "") {
                // Counted before the request starts, so an early callback can never bring the
                // count to zero too soon.
                pendingCount++
                val uri = CommonFilePath.getInstance().userIdCheckURI
                val information = UserInfoRequest()
                information.mUserNickname = anglerInfo.mAnglerNickname
                // The request body is XML built from the nickname.
                val requestBodyString = information.getListRequestBodyToXML("User")

                // The last request to finish calls onComplete, so the listener runs once overall.
                val httpRequestTask = HttpRequestTask(uri, requestBodyString) { canceled, result, result_data, userData ->
                    if (!result || canceled) {
                        // A failed or cancelled lookup removes both the chip and the entry, so
                        // only checked nicknames remain.
                        deleteAnglerInfo(anglerInfo.mAnglerNickname!!)
                        lifecycleActivity?.let {
                            CommonMessageDialog(
                                it,
                                getString(R.string.error_cannot_check_nickname)
                            ).showMessage()
                        }
                    } else {
                        try {
                            // A successful reply must contain a user_id element. Any parse error
                            // is treated as an unknown nickname and the chip is removed.
                            val rootNode: Node = CommonXmlLib.getXmlRootNodeFromString(result_data) as Node
                            val userId: String = CommonXmlLib.getElementsTextContentByString(rootNode, "user_id")
                            anglerInfo.mAnglerID = userId
                            anglerInfo.mIsValid = true
                        } catch (e: Exception) {
                            deleteAnglerInfo(anglerInfo.mAnglerNickname!!)
                            lifecycleActivity?.let {
                                CommonMessageDialog(
                                    it,
                                    getString(R.string.error_not_found_nickname, anglerInfo.mAnglerNickname)
                                ).showMessage()
                            }
                        }
                    }
                    // Runs after both success and failure, so every started request lowers the
                    // count exactly once.
                    if (--pendingCount == 0) anglerCheckListener?.onComplete()
                }
                // The thread-pool executor lets several nickname lookups run at the same time
                // instead of one after another.
                httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }
        // No lookup was needed, so completion is reported right away, before this method returns.
        if (pendingCount == 0 && anglerCheckListener != null) {
            anglerCheckListener.onComplete()
        }
    }

    /**
     * For each nickname still present, the chip is cut out of the HTML and the entry is removed.
     * The map lookup ignores case, but the HTML replace needs the exact spelling used in the chip.
     * Callers pass mAnglerNickname, which is that spelling.
     */
    private fun deleteAnglerInfo(vararg anglerNicknameList: String) {
        val etAnglerSpannable = bindingData!!.etAngler.text
        var etAnglerHtml = toHtml(etAnglerSpannable as Spanned, TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
        etAnglerHtml = removeTagP(etAnglerHtml)
        etAnglerHtml = removeTagU(etAnglerHtml)
        etAnglerHtml = removeTagBR(etAnglerHtml)
        etAnglerHtml = removeLineFeed(etAnglerHtml)
        for (anglerNickname in anglerNicknameList) {
            if (anglerNickname.trim { it <= ' ' } != "") {
                if (anglerList[anglerNickname.uppercase(Locale.ROOT)] != null) {
                    // Every chip with that exact nickname is removed, including duplicates.
                    etAnglerHtml = etAnglerHtml.replace("<img src=\"$anglerNickname\">", "")
                    anglerList.remove(anglerNickname.uppercase(Locale.ROOT))
                }
            }
        }
        bindingData?.etAngler?.removeTextChangedListener(anglerTextWatcher)
        bindingData?.etAngler?.setText(fromHtml(etAnglerHtml, FROM_HTML_MODE_LEGACY, anglerImageGetter, null))
        bindingData?.etAngler?.addTextChangedListener(anglerTextWatcher)
        bindingData?.etAngler?.setSelection(bindingData?.etAngler?.length() ?: 0)
    }

    /**
     * Focuses the field now and asks for the soft keyboard 100 ms later on the main thread.
     */
    private fun showSoftKeyBoard(widget: EditText?) {
        widget?.requestFocus()
        // The delayed request lets the focus change take effect first, because showSoftInput has
        // no effect on a view that is not yet focused.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                val mgr = (lifecycleActivity?.getSystemService(Context.INPUT_METHOD_SERVICE)) as? InputMethodManager
                mgr?.showSoftInput(widget, InputMethodManager.SHOW_IMPLICIT)
            }, 100
        )
    }

    /**
     * Closes the keyboard and clears focus from the fields that can be typed in.
     */
    fun hideKeyboard() {
        val imm = (lifecycleActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        // Any view in the window supplies the token, and etTag is used here for that.
        imm.hideSoftInputFromWindow(bindingData?.etTag?.getWindowToken(), 0)
        // etAngler is not in this list, so it keeps focus if it had it.
        bindingData?.actvFish?.clearFocus()
        bindingData?.actvArrangements?.clearFocus()
        bindingData?.etTitle?.clearFocus()
        bindingData?.etDescription?.clearFocus()
        bindingData?.etTag?.clearFocus()
    }

    /**
     * Mirrors one angler chip. The nickname is the chip's exact src text. mIsValid and mAnglerID
     * are set once a lookup or setAngler resolves the user.
     */
    inner class AnglerInfo {
        var mAnglerNickname: String? = ""
        var mIsValid = false
        /**
         * An empty id marks the angler as still unresolved for checkAnglerID.
         */
        var mAnglerID = ""
    }
}
