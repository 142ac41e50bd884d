/*
 * Describes one key frame of a video asset, parsed from a DOM node whose som text holds a position
 * as six digits: two each for hours, minutes and seconds. loadFromXml splits that text once.
 * frameMillisecond and getFrameSomByYYMMDD then derive a millisecond offset and a display label
 * from the split parts.
 */
package kr.co.velvavo.catchmetv.data.contents

import kr.co.velvavo.catchmetv.common.CommonXmlLib.getElementsTextContentByInteger
import kr.co.velvavo.catchmetv.common.CommonXmlLib.getElementsTextContentByString
import org.w3c.dom.Node

class ContentsKeyFrameListInfo {
    private var seqIDx = 0
    var assetID: String? = null
        private set
    private var movieFileName: String? = null
    private var mSom: String? = null
    var keyFrameURL: String? = null
        private set
    private var mHour: String? = null
    private var mMinute: String? = null
    private var mSecond: String? = null
    var listMaxCount = 0
        private set

    /**
     * For som "012345" the result is 1*3600 + 23*60 + 45 = 5025 seconds, returned as 5025000. A
     * non-numeric part leaves the result at 0.
     */
    val frameMillisecond: Long
        get() {
            var second = 0L
            try {
                var iHour = 0L
                if (mHour != "00") {
                    iHour = (mHour!!.toLong() * 3600)
                }
                var iMinute = 0L
                if (mMinute != "00") {
                    iMinute = (mMinute!!.toLong() * 60)
                }
                // only applied once every part has parsed
                second = iHour + iMinute + mSecond!!.toLong()
            } catch (e: NumberFormatException) {
            }
            return second * 1000
        }

    /**
     * Drops the hour when it is "00": "012345" gives "01:23:45", and "002345" gives "23:45".
     */
    fun getFrameSomByYYMMDD(): String {
        var yyMMDD = ""
        if (mHour != "00") yyMMDD = mHour!! + ":"
        return "$yyMMDD$mMinute:$mSecond"
    }

    @Throws(Exception::class)
    fun loadFromXml(node: Node, listMaxCount: Int) {
        this.listMaxCount = listMaxCount
        assetID = getElementsTextContentByString(node, "asset_id")
        seqIDx = getElementsTextContentByInteger(node, "seq_no")
        mSom = getElementsTextContentByString(node, "som")
        // som must be non-null and at least six characters long, or these calls throw out of
        // loadFromXml.
        mHour = mSom!!.substring(0, 2)
        mMinute = mSom!!.substring(2, 4)
        mSecond = mSom!!.substring(4, 6)
        movieFileName = getElementsTextContentByString(node, "file_nm")
        keyFrameURL = getElementsTextContentByString(node, "keyframe_url")
    }
}
