/*
 * Models one video content item that is filled from an XML list node, or in part from a content
 * detail, ranking, history, event or request object. Derived display values are computed from the
 * stored raw fields: play time text, thumbnail and profile URLs with a time parameter, an HLS
 * playback address, a weighted popularity score, keyword and tag lists, and the registration Date.
 * loadFromXml sets almost every field, while each other loader copies only a subset and leaves the
 * rest at their defaults or previous values. The item also acts as a map cluster item whose
 * position comes from geometryInfo.
 */
package kr.co.velvavo.catchmetv.data.contents

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

import kr.co.velvavo.catchmetv.common.CommonXmlLib
import kr.co.velvavo.catchmetv.data.UserHistoryInfo
import kr.co.velvavo.catchmetv.data.join.RecommandCategoryInfo
import kr.co.velvavo.catchmetv.data.magazine.EventDetailInfo
import kr.co.velvavo.catchmetv.data.request.ContentsRequestInfo

import org.w3c.dom.Element
import org.w3c.dom.Node

/**
 * Serializable with a fixed serialVersionUID, and a ClusterItem through getPosition, getTitle and
 * getSnippet.
 */
open class ContentsListInfo : Serializable, ClusterItem {
    var materialID: String? = null                      // mtrl_id
        private set
    var assetID: String? = null                         // asset_id
        private set
    var materialType: String? = null                    // mtrl_tp
        private set
    var userID: String? = null                          // reg_user_id
        private set
    var mChannelDescription: String? = null             // service_channel_desc
    var chanelID: String? = null                        // service_channel_num
        private set
    var chanelName: String? = null                      // service_channel_nm
        private set
    var channelType: String? = null                     // user_tp
                    private set
    private var mUserNickname: String? = null           // nickname
    protected var mVideoURI: String? = null             // proxy_url
    /**
     * Renaming the JVM getter avoids a clash between the property's generated getTitle() and the
     * ClusterItem override further down.
     */
    @get:JvmName("getContentsTitle")
    var title: String? = null                           // title
                private set
    var subTitle: String? = null                        // subtitle
                private set
    open var contentsText: String? = null
    /**
     * Replaces everything from the last "&time=" with "&time=" plus thumbnailCreateDate, so a
     * stored URL that already carries a time is not stacked. For example, field "a.jpg?x=1&time=5"
     * with create date "9" reads as "a.jpg?x=1&time=9".
     */
    var thumbnailFirstURI: String? = null               // thumbnail_url
        get() {
            var position = field?.lastIndexOf("&time=")

            return if (position != null && position >= 0) {
                field?.substring(0, position) + "&time=" + thumbnailCreateDate
            } else {
                field + "&time=" + thumbnailCreateDate
            }
        }
                private set
    var thumbnailSecondURI: String? = null              // thumbnail_url2
        private set
    var thumbnailThirdURI: String? = null               // thumbnail_url3
                private set
    var thumbnailFirstSize: String? = null              // thumbnail_size
    var thumbnailSecondSize: String? = null             // thumbnail_size2
    var thumbnailThirdSize: String? = null              // thumbnail_size3
    var thumbnailCreateDate: String? = null             // thumbnail_create_time
    /**
     * Filled only by setPlayTime, so it changes whenever a loader sets duration.
     */
    private var playTimeText: String? = null
    val playTime: String?
        get() {
            return playTimeText
        }
    /**
     * Splits duration as HHMMSS and sums the parts. For example, "012345" gives 3600 + 23*60 + 45
     * = 5025. A null, short or non-numeric duration makes the parse throw, and the result is then
     * 0.
     */
    val playTimeSecond: Int
        get() {
            var result = 0

            try {
                val hourInt = (duration?.substring(0, 2))!!.toInt() * 3600
                val minuteInt = (duration?.substring(2, 4))!!.toInt() * 60
                val secondInt = (duration?.substring(4, 6))!!.toInt()
                result = hourInt + minuteInt + secondInt
            } catch (ex: Exception) {
            }

            return result
        }
    var duration: String? = null                        // duration. format: HHMMSS
        private set
    var videoAddress: String? = null                    // addr_province + addr_city + addr_dong
        private set
    var videoPlayCount: Int = 0                         // play_cnt
    var likeCount: Int = 0                              // like_cnt
        private set
    private var isLike: Boolean = false
    var replyCount: Int = 0                             // comment_cnt
        private set
    var workGroupID: String? = null                     // 서비스 단체 아이디
        private set
    private var createDateTime: String? = null          // reg_time. format: YYYYMMDDHHMMSS
    /**
     * Set by loadFromXml from the weighted counts, or copied by initializeFromContentsInfo. The
     * other loaders leave it unchanged.
     */
    private var mPopularity: Int = 0
    var videoFileName: String? = null
        private set
    /**
     * The getter appends "&time=" and profilePhotoUpdateTime on every read, while the setter
     * stores the raw name. Code that copies this value therefore has to strip the suffix first.
     */
    var profilePhotoFileName: String? = null
        get() {
            return field + "&time=" + profilePhotoUpdateTime
        }
        private set
    private var profilePhotoUpdateTime: String? = null
    var keyWord: String? = null
        private set
    /**
     * Status code from the "status" tag. The file-state checks below treat "02" as normal, "01" as
     * transcoding and "03" as error, and the default of "02" applies until loadFromXml runs.
     */
    private var mFileStatus: String = "02"

    // Cluster를 위한 좌표값 설정
    override fun getPosition(): LatLng {
        // Reads geometryInfo's coordinates, so an item whose XML had no geometry element clusters
        // at GeometryInfo's default values.
        return LatLng(geometryInfo.mLatitude, geometryInfo.mLongitude)
    }

    override fun getTitle(): String? = title

    override fun getSnippet(): String? = subTitle

    // 이력, 이벤트, 요청 정보의 아이디
    var uniqueID: String? = null
        private set

    /**
     * Set from the max argument of loadFromXml or from the history entry, and otherwise 0.
     */
    var listMaxCount: Int = 0
        private set

    // 위치 정보
    val geometryInfo = GeometryInfo()

    // 낚시 정보
    val fishingInfo = FishingInfo()

    var isValidContents: Boolean = false
        private set

    fun isNormalFile(): Boolean {
        return mFileStatus == "02"
    }

    fun isFileTranscoding(): Boolean {
        return mFileStatus == "01"
    }

    fun isFileError(): Boolean {
        return mFileStatus == "03"
    }

    /**
     * Goes through videoURI, so this is false when proxy_url was null or blank.
     */
    val isValidVideoURI: Boolean
        get() {
            if (videoURI.trim() == "") {
                return false
            }
            return true
        }

    // 동영상 URI의 rtmp를 http로 바꾸고 playlist.m3u8을 붙여 재생 주소로 사용한다.
    val videoURI: String
        get() {
            var result = ""
            if (mVideoURI != null && mVideoURI?.trim() != "") {
                result = mVideoURI!!.replace("rtmp", "http") + "/playlist.m3u8"
            }

            return result
        }
    var userNickname: String?
    get() {
        return mUserNickname
    }
    set(value) {
        // Only the exact empty string is ignored, so a null or whitespace value still replaces the
        // nickname.
        if (value != "") {
            mUserNickname = value
        }
    }

    fun getmPopularity(): Int {
        return mPopularity
    }

    @Throws(Exception::class)
    fun loadFromXml(node: Node, max: Int) {
        listMaxCount = max
        isValidContents = CommonXmlLib.getElementsTextContentByBoolean(node, "use_yn")
        mFileStatus = CommonXmlLib.getElementsTextContentByString(node, "status")
        assetID = CommonXmlLib.getElementsTextContentByString(node, "asset_id")
        materialID = CommonXmlLib.getElementsTextContentByString(node, "mtrl_id")
        materialType = CommonXmlLib.getElementsTextContentByString(node, "mtrl_tp")
        createDateTime = CommonXmlLib.getElementsTextContentByString(node, "reg_time")
        userID = CommonXmlLib.getElementsTextContentByString(node, "reg_user_id")
        mUserNickname = CommonXmlLib.getElementsTextContentByString(node, "nickname")
        chanelID = CommonXmlLib.getElementsTextContentByString(node, "service_channel_num")
        chanelName = CommonXmlLib.getElementsTextContentByString(node, "service_channel_nm")
        channelType = CommonXmlLib.getElementsTextContentByString(node, "user_tp")
        mChannelDescription =
            CommonXmlLib.getElementsTextContentByString(node, "service_channel_desc")
        mVideoURI = CommonXmlLib.getElementsTextContentByString(node, "proxy_url")
        title = CommonXmlLib.getElementsTextContentByString(node, "title")
        subTitle = CommonXmlLib.getElementsTextContentByString(node, "subtitle")
        thumbnailFirstURI = CommonXmlLib.getElementsTextContentByString(node, "thumbnail_url")
        thumbnailSecondURI = CommonXmlLib.getElementsTextContentByString(node, "thumbnail_url2")
        thumbnailThirdURI = CommonXmlLib.getElementsTextContentByString(node, "thumbnail_url3")
        thumbnailFirstSize = CommonXmlLib.getElementsTextContentByString(node, "thumbnail_size")
        thumbnailSecondSize = CommonXmlLib.getElementsTextContentByString(node, "thumbnail_size2")
        thumbnailThirdSize = CommonXmlLib.getElementsTextContentByString(node, "thumbnail_size3")
        thumbnailCreateDate =
            CommonXmlLib.getElementsTextContentByString(node, "thumbnail_create_time")
        videoAddress = CommonXmlLib.getElementsTextContentByString(node, "addr_province")
        // The three address parts are joined with single spaces in province, city, dong order.
        videoAddress += " " + CommonXmlLib.getElementsTextContentByString(node, "addr_city")
        videoAddress += " " + CommonXmlLib.getElementsTextContentByString(node, "addr_dong")
        videoPlayCount = CommonXmlLib.getElementsTextContentByInteger(node, "play_cnt")
        likeCount = CommonXmlLib.getElementsTextContentByInteger(node, "like_cnt")
        replyCount = CommonXmlLib.getElementsTextContentByInteger(node, "comment_cnt")
        workGroupID = CommonXmlLib.getElementsTextContentByString(node, "workgroup_id")
        duration = CommonXmlLib.getElementsTextContentByString(node, "duration")
        // Has to run after duration is assigned, because playTime and playTimeSecond both derive
        // from it.
        setPlayTime(duration)

        val ele = node as Element

        // Only the first geometry element is used. When none exists, geometryInfo keeps its
        // previous values, and the same holds for fishinginfo below.
        val geometryNode = ele.getElementsByTagName("geometry").item(0)
        if (geometryNode != null) {
            geometryInfo.loadFromXml(geometryNode)
        }

        val fishingInfoNode = ele.getElementsByTagName("fishinginfo").item(0)
        if (fishingInfoNode != null) {
            fishingInfo.loadFromXml(fishingInfoNode)
        }

        // 인기순 정렬을 위해서 동영상 재생수, 좋아요, 댓글수에 가중치를 두어 계산함.
        mPopularity = (videoPlayCount * 0.5 + likeCount * 0.3 + replyCount * 0.2).roundToInt()

        videoFileName = CommonXmlLib.getElementsTextContentByString(node, "file_nm")
        keyWord = CommonXmlLib.getElementsTextContentByString(node, "keyword")

        // Stored raw. The getter adds the user_upd_time suffix read on the next line.
        profilePhotoFileName = CommonXmlLib.getElementsTextContentByString(node, "userimage_url")
        profilePhotoUpdateTime = CommonXmlLib.getElementsTextContentByString(node, "user_upd_time")
    }

    /**
     * Produces "MM:SS" when the hour part is "00", and "HH:MM:SS" otherwise. For example, "000512"
     * gives "05:12" and "012345" gives "01:23:45". A string shorter than six characters throws,
     * and the text then becomes "".
     */
    private fun setPlayTime(videoPlayTime: String?) {
        var playText = ""
        try {
            playText = if (videoPlayTime?.substring(0, 2) == "00") {
                (videoPlayTime?.substring(2, 4)
                        + ":" + videoPlayTime?.substring(4, 6))
            } else {
                (videoPlayTime?.substring(0, 2)
                        + ":" + videoPlayTime?.substring(2, 4)
                        + ":" + videoPlayTime?.substring(4, 6))
            }
        } catch (ex: Exception) {
        }

        playTimeText = playText
    }


    // 콘텐츠 정보에서 사용하는 변수만 복사한다.
    fun initializeFromContentsInfo(ci: ContentsInfo) {
        assetID = ci.assetID
        materialID = ci.materialID
        materialType = ci.materialType
        userID = ci.userID
        // A blank profile photo or nickname in the source keeps the current value instead of
        // overwriting it.
        // ci's getter has appended its "&time=" already; this getter appends it again.
        val photo = ci.profilePhotoFileName!!.substringBeforeLast("&time=")
        if (photo.trim() != "") {
            profilePhotoFileName = photo
        }
        if (ci.userNickname!!.trim() != "") {
            mUserNickname = ci.userNickname
        }
        chanelID = ci.chanelID
        chanelName = ci.chanelName
        channelType = ci.channelType
        mChannelDescription = ci.mChannelDescription
        mVideoURI = ci.mVideoURI
        title = ci.title
        subTitle = ci.subTitle
        contentsText = ci.contentsText
        thumbnailFirstURI = ci.thumbnailFirstURI
        thumbnailSecondURI = ci.thumbnailSecondURI
        thumbnailThirdURI = ci.thumbnailThirdURI
        thumbnailFirstSize = ci.thumbnailFirstSize
        thumbnailSecondSize = ci.thumbnailSecondSize
        thumbnailThirdSize = ci.thumbnailThirdSize
        thumbnailCreateDate = ci.thumbnailCreateDate
        videoAddress = ci.videoAddress
        videoPlayCount = ci.videoPlayCount
        likeCount = ci.likeCount
        replyCount = ci.replyCount
        workGroupID = ci.workGroupID
        duration = ci.duration
        // Recomputed here rather than copied, so the play time text always matches the copied
        // duration.
        setPlayTime(duration)
        geometryInfo.initialize(ci.geometryInfo)
        fishingInfo.initialize(ci.fishingInfo)

        // Copied rather than recomputed, unlike loadFromXml.
        mPopularity = ci.getmPopularity()
        videoFileName = ci.videoFileName
        keyWord = ci.keyWord
    }

    // 콘텐츠 랭킹 정보에서 정보를 추출한다.
    fun loadFromContentsRankingInfo(cri: ContentsRankingInfo) {
        assetID = cri.assetID
        materialID = cri.materialID
        duration = cri.duration
        setPlayTime(duration)
        keyWord = cri.keyWord
        profilePhotoFileName = cri.profilePhotoFileName
        profilePhotoUpdateTime = cri.profilePhotoUpdateTime
        thumbnailFirstURI = cri.thumbnailURI
        thumbnailCreateDate = cri.thumbnailCreateDate
        thumbnailFirstSize = cri.thumbnailSize
        title = cri.title
        userID = cri.userID
        mUserNickname = cri.userNickname
        mVideoURI = cri.videoURI
    }

    /**
     * The only loader besides loadFromXml that sets listMaxCount.
     */
    fun loadFromHistoryInfo(i: UserHistoryInfo) {
        listMaxCount = i.listMaxCount
        uniqueID = i.historyID
        mVideoURI = i.videoURI
        duration = i.videoDuration
        setPlayTime(duration)
        title = i.title
        thumbnailFirstURI = i.thumbnailURL
        thumbnailFirstSize = i.thumbnailSize
        thumbnailCreateDate = i.thumbnailCreateTime
        userID = i.userID
        assetID = i.assetID
        materialID = i.materialID
    }

    /**
     * Sets isLike and likeCount from the event, alongside the basic identity and thumbnail fields.
     */
    fun loadFromEventInfo(i: EventDetailInfo) {
        uniqueID = i.eventID

        assetID = i.assetID
        materialID = i.materialID

        thumbnailFirstURI = i.thumbnailURL
        thumbnailCreateDate = i.thumbnailDate
        thumbnailFirstSize = i.thumbnailSize

        title = i.title

        userID = i.regUserID
        mUserNickname = i.regUserNickName

        isLike = i.isLike
        likeCount = i.likeCount
    }

    fun loadFromContentsRequestInfo(cri: ContentsRequestInfo) {
        uniqueID = cri.mMgmtId
        title = cri.reqTitle
        thumbnailFirstURI = cri.mThumbnailUrl
        userID = cri.reqUserId
        assetID = cri.assetId
        materialID = cri.mtrlId
    }

    /**
     * An empty name is ignored, so the current photo is kept.
     */
    fun setUserProfilePhoto(fileName: String) {
        if (fileName != "") {
            profilePhotoFileName = fileName
        }
    }

    /**
     * Normalizes keyWord by removing spaces and '#', then splits on commas and removes duplicates
     * in first-seen order. For example, "#sea, #boat,#sea" becomes ["sea", "boat"]. It returns the
     * category whose categoryNm matches each tag, in keyword order, taking the first match if
     * names repeat. A null keyWord throws.
     */
    fun getRecommandTagInfoList(recommendTagList: List<RecommandCategoryInfo>): List<RecommandCategoryInfo> {
        var list = keyWord!!.replace(" ".toRegex(), "")
        list = list.replace("#".toRegex(), "")
        val tagList = ArrayList(setOf(*list.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()))

        val recommandTagList = ArrayList<RecommandCategoryInfo>()

        val recommandMainTagList = ArrayList<String>()
        for (item in recommendTagList) {
            recommandMainTagList.add(item.categoryNm)
        }

        for (tag in tagList) {
            if (tag == "") {
                continue
            }

            val i = recommandMainTagList.indexOf(tag)
            if (i >= 0) {
                recommandTagList.add(recommendTagList[i])
            }
        }

        return recommandTagList
    }

    /**
     * Uses the same normalization as getRecommandTagInfoList. With isRecommand true it keeps only
     * tags that match a category name, and with false it keeps only those that match none. A null
     * category list matches nothing, so true returns an empty list and false returns every tag.
     */
    fun getKeyWordList(recommendTagList: List<RecommandCategoryInfo>?, isRecommand: Boolean): List<String> {
        var list = keyWord!!.replace(" ".toRegex(), "")
        list = list.replace("#".toRegex(), "")
        val tagList = ArrayList(setOf(*list.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()))

        var keywordList = ArrayList<String>()
        var recommandMainTagList = ArrayList<String>()
        if (recommendTagList != null) {
            for (item in recommendTagList!!) {
                recommandMainTagList.add(item.categoryNm)
            }
        }
        for (tag in tagList) {
            if (tag == "") {
                continue
            }

            if (isRecommand && recommandMainTagList.indexOf(tag) != -1) {
                keywordList.add(tag)
            } else if (!isRecommand && recommandMainTagList.indexOf(tag) == -1) {
                keywordList.add(tag)
            }
        }
        return keywordList
    }

    /**
     * Joins the chosen tags back into "#tag" form with commas. For example, ["sea", "boat"] gives
     * "#sea,#boat", and an empty list gives "".
     */
    fun getKeyWordString(recommendTagList: List<RecommandCategoryInfo>, isRecommand: Boolean): String {
        val keywordList = getKeyWordList(recommendTagList, isRecommand)

        var result = ""
        for (item in keywordList) {
            if (result != "") {
                result += ","
            }
            result += "#" + item
        }
        return result
    }

    /**
     * Slices reg_time as YYYYMMDDHHMMSS into a "yyyy-MM-dd HH:mm:ss" string and parses it in the
     * default locale. A string shorter than 14 characters throws. When reg_time is null every part
     * falls back to zeros, and SimpleDateFormat's default lenient parsing rolls those out-of-range
     * fields over instead of rejecting them.
     */
    fun getRegDate(): Date {
        val year = createDateTime?.substring(0, 4) ?: "0000"
        val month = createDateTime?.substring(4, 6) ?: "00"
        val day = createDateTime?.substring(6, 8) ?: "00"
        val hour = createDateTime?.substring(8, 10) ?: "00"
        val minute = createDateTime?.substring(10, 12) ?: "00"
        val second = createDateTime?.substring(12, 14) ?: "00"
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        return format.parse("${year}-${month}-${day} ${hour}:${minute}:${second}")!!
    }

    /**
     * Returns true at the first mismatch among the listed text, location and fishing fields.
     * Counts, thumbnails, nickname and file status are not compared. A null newItem counts as
     * different unless every compared field here is also null.
     */
    fun isDifferent(newItem: ContentsListInfo?): Boolean {
        if (materialID != newItem?.materialID)
            return true
        if (assetID != newItem?.assetID)
            return true
        if (mChannelDescription != newItem?.mChannelDescription)
            return true
        if (chanelName != newItem?.chanelName)
            return true
        if (title != newItem?.title)
            return true
        if (subTitle != newItem?.subTitle)
            return true
        if (contentsText != newItem?.contentsText)
            return true
        if (videoAddress != newItem?.videoAddress)
            return true
        if (duration != newItem?.duration)
            return true
        if (keyWord != newItem?.keyWord)
            return true
        if (geometryInfo.address != newItem?.geometryInfo?.address)
            return true
        if (geometryInfo.addressNumber != newItem?.geometryInfo?.addressNumber)
            return true
        if (fishingInfo.categoryName != newItem?.fishingInfo?.categoryName)
            return true
        if (fishingInfo.fishName != newItem?.fishingInfo?.fishName)
            return true
        if (fishingInfo.fishingArrangements != newItem?.fishingInfo?.fishingArrangements)
            return true
        if (fishingInfo.fishingWeather != newItem?.fishingInfo?.fishingWeather)
            return true

        return false
    }

    companion object {
        /**
         * Fixed so that serialized instances stay readable as long as the field layout is
         * compatible.
         */
        private const val serialVersionUID = 3193406424330314182L
    }
}
