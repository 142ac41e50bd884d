/*
 * Builds UserHistory XML bodies from ordered key maps with CommonRequest and sends them via
 * HttpRequestTask on the thread pool. Select hands the raw reply and the task back to the caller.
 * Insert and delete share execute, which parses the reply into ReturnMessegeInfo and reduces it to
 * a single boolean for UserHistoryRequestListener. The Info classes are plain holders filled by
 * initialize before a request is built.
 */
package kr.co.velvavo.catchmetv.asynctask

import android.os.AsyncTask

import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.common.CommonXmlLib
import kr.co.velvavo.catchmetv.data.common.ReturnMessegeInfo
import kr.co.velvavo.catchmetv.request.CommonRequest

/**
 * Lists, adds and deletes the user's contents history. Every body has the root UserHistory.
 */
object UserHistoryRequest {

    /**
     * value is what is sent and read back as his_tp.
     */
    enum class HistoryType(val value: String) {
        /**
         * This is the only history type, so getType matches only "01".
         */
        htViewContents("01");

        companion object {
            /**
             * An unknown code gives null.
             */
            @JvmStatic
            fun getType(value: String?): HistoryType? = values().firstOrNull { it.value == value }
        }
    }

    fun interface UserHistoryRequestListener {
        fun onPostExecute(isSuccess: Boolean)
    }

    /**
     * Paging input for select: mPageNumber and mListCount are sent as the pg and size elements.
     */
    class SelectUserHistoryInfo {
        var mPageNumber: Int = 0
        var mListCount: Int = 0
        var mUserID: String? = null
        var mIsVideo: Boolean = false

        fun initialize(pageNumber: Int, listCount: Int, userID: String?, isVideo: Boolean) {
            mPageNumber = pageNumber
            mListCount = listCount
            mUserID = userID
            mIsVideo = isVideo
        }
    }

    class InsertUserHistoryInfo {
        var mUserID: String? = null
        var mHistoryType: HistoryType? = null
        var mAssetID: String? = null
        var mMaterialID: String? = null

        fun initialize(userID: String?, historyType: HistoryType?, assetID: String?, materialID: String?) {
            mUserID = userID
            mHistoryType = historyType
            mAssetID = assetID
            mMaterialID = materialID
        }
    }

    /**
     * A null history id with a user id deletes all of that user's history; a history id alone
     * deletes one entry.
     */
    class DeleteUserHistoryInfo {
        var mUserID: String? = null
        var mHistoryID: String? = null
        var mIsVideo: Boolean = false

        fun initialize(userID: String?, historyID: String?, isVideo: Boolean) {
            mUserID = userID
            mHistoryID = historyID
            mIsVideo = isVideo
        }
    }

    /**
     * The reply (total and uhis elements) goes to the listener as it is.
     */
    @JvmStatic
    fun executeSelectUserHistory(selectUserHistoryInfo: SelectUserHistoryInfo, listener: HttpRequestTask.HttpRequestTaskListener?): HttpRequestTask {
        // linkedMapOf keeps insertion order, so the body builder receives pg, size, user_id and
        // video_yn in that order.
        val values = linkedMapOf<String, String?>(
            "pg" to selectUserHistoryInfo.mPageNumber.toString(),
            "size" to selectUserHistoryInfo.mListCount.toString(),
            "user_id" to selectUserHistoryInfo.mUserID,
            "video_yn" to if (selectUserHistoryInfo.mIsVideo) "Y" else "N"
        )
        val requestBody = CommonRequest.getRequestBodyToXML("UserHistory", values)

        // The task is returned so the caller holds the running request.
        val requestTask = HttpRequestTask(CommonFilePath.getInstance().selectUserHistoryURI, requestBody, listener)
        // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of queuing
        // on the serial default executor.
        requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        return requestTask
    }

    @JvmStatic
    fun executeInsertUserHistory(insertUserHistoryInfo: InsertUserHistoryInfo, listener: UserHistoryRequestListener?) {
        // With no history type set, his_tp is passed as null.
        val values = linkedMapOf<String, String?>(
            "user_id" to insertUserHistoryInfo.mUserID,
            "his_tp" to insertUserHistoryInfo.mHistoryType?.value,
            "asset_id" to insertUserHistoryInfo.mAssetID,
            "mtrl_id" to insertUserHistoryInfo.mMaterialID
        )
        val requestBody = CommonRequest.getRequestBodyToXML("UserHistory", values)

        execute(CommonFilePath.getInstance().insertUserHistoryURI, requestBody, listener)
    }

    @JvmStatic
    fun executeDeleteUserHistory(deleteUserHistoryInfo: DeleteUserHistoryInfo, listener: UserHistoryRequestListener?) {
        // Unset ids go out as empty elements rather than being left out.
        val values = linkedMapOf<String, String?>(
            "user_id" to (deleteUserHistoryInfo.mUserID ?: ""),
            "his_id" to (deleteUserHistoryInfo.mHistoryID ?: ""),
            "video_yn" to if (deleteUserHistoryInfo.mIsVideo) "Y" else "N"
        )
        val requestBody = CommonRequest.getRequestBodyToXML("UserHistory", values)

        execute(CommonFilePath.getInstance().deleteUserHistoryURI, requestBody, listener)
    }

    /**
     * Success needs a completed request and a returnCode of success in the reply.
     */
    private fun execute(serverURI: String, requestBody: String, listener: UserHistoryRequestListener?) {
        // The lambda becomes a HttpRequestTaskListener through its fun interface, and the by-pass
        // argument is ignored.
        HttpRequestTask(serverURI, requestBody) { isError, isSuccess, response, _ ->
            listener ?: return@HttpRequestTask

            try {
                // A reply counts only when the transport succeeded and nothing threw, and only
                // then is the XML parsed.
                if (isSuccess && !isError) {
                    val returnMessegeInfo = ReturnMessegeInfo()
                    returnMessegeInfo.loadFromXml(CommonXmlLib.getXmlRootNodeFromString(response))
                    listener.onPostExecute(returnMessegeInfo.isSuccess)
                } else {
                    listener.onPostExecute(false)
                }
            } catch (e: Exception) {
                listener.onPostExecute(false)
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
