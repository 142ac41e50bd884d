/*
 * Sends a paged request for a user's following list or follower list and turns the XML reply into
 * FollowInfo objects. Both public entry points share execute and differ only in the server address
 * taken from CommonFilePath. execute builds a "User" XML body, runs HttpRequestTask on AsyncTask's
 * thread-pool executor, and reports to the optional listener. The listener receives the parsed
 * list with true on success. It receives null with false on error, an unfinished reply or any
 * exception thrown while parsing.
 */
package kr.co.velvavo.catchmetv.asynctask.userService

import android.os.AsyncTask

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask
import kr.co.velvavo.catchmetv.common.CommonFilePath
import kr.co.velvavo.catchmetv.common.CommonXmlLib
import kr.co.velvavo.catchmetv.data.community.FollowInfo
import kr.co.velvavo.catchmetv.request.CommonRequest

object ListFollowUserRequest {

    /**
     * Paging and identity values for one request, sent under the keys "pg", "size" and "user_id";
     * the numeric defaults of 0 are sent as the text "0".
     */
    class FollowListRequestInfo {
        var mPageNumber: Int = 0
        var mListCount: Int = 0
        var mMyID: String? = null
    }

    fun executeFollowingList(followListRequestInfo: FollowListRequestInfo, listFollowUserRequestListener: ListFollowUserRequestListener?) {
        val serverURI = CommonFilePath.getInstance().followingUserListURI
        execute(serverURI, followListRequestInfo, listFollowUserRequestListener)
    }

    fun executeFollowerList(followListRequestInfo: FollowListRequestInfo, listFollowUserRequestListener: ListFollowUserRequestListener?) {
        val serverURI = CommonFilePath.getInstance().followerUserListURI
        execute(serverURI, followListRequestInfo, listFollowUserRequestListener)
    }

    private fun execute(serverURI: String, followListRequestInfo: FollowListRequestInfo, listFollowUserRequestListener: ListFollowUserRequestListener?) {

        val inputData = mutableMapOf<String, String?>()
        inputData["pg"] = followListRequestInfo.mPageNumber.toString()
        inputData["size"] = followListRequestInfo.mListCount.toString()
        inputData["user_id"] = followListRequestInfo.mMyID

        val requestBody = CommonRequest.getRequestBodyToXML("User", inputData)

        HttpRequestTask(serverURI, requestBody) { isError, isFinished, response, message ->
            listFollowUserRequestListener ?: return@HttpRequestTask

            try {
                if (isFinished && !isError) {
                    val rootNode = CommonXmlLib.getXmlRootNodeFromString(response)
                    // The single "total" value from the root is handed to every FollowInfo, so
                    // each item carries the overall count.
                    val totalObject = CommonXmlLib.getElementsTextContentByInteger(rootNode, "total")
                    val topicList = rootNode.getElementsByTagName("user")

                    val resultList = mutableListOf<FollowInfo>()

                    // A reply with no "user" elements gives an empty list that is still reported
                    // as a success.
                    for(i in 0 until topicList.length) {
                        val followInfo = FollowInfo()
                        val node = topicList.item(i)
                        followInfo.loadFromXml(node, totalObject)

                        resultList.add(followInfo)
                    }

                    listFollowUserRequestListener.onPostExecute(resultList, true)
                } else {
                    listFollowUserRequestListener.onPostExecute(null, false)
                }
            } catch (e: Exception) {
                listFollowUserRequestListener.onPostExecute(null, false)
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
