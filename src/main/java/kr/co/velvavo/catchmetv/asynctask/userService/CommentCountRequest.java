/*
 * Static helper that asks the server for the comment count of one asset and material pair and
 * returns the number through a listener. execute builds a Comment XML body from asset_id and
 * mtrl_id and posts it on the thread-pool executor. The callback reads comment_count from the
 * reply. A failed request and a parse exception are both reported as a count of 0 with false, so 0
 * with true means the server really returned zero.
 */
package kr.co.velvavo.catchmetv.asynctask.userService;

import android.os.AsyncTask;

import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Element;

public class CommentCountRequest {
    public interface CommentCountRequestListener {
        void onPostExecute(int comment_count, boolean bSuccess);
    }

    public static class CommentCountRequestInfo {
        public String mAssetID;
        public String mMaterialID;
    }

    /**
     * Private so the class is used only through the static execute.
     */
    private CommentCountRequest() {
        // do nothing.
    }

    public static void execute(CommentCountRequestInfo commentCountRequestInfo, CommentCountRequestListener commentCountRequestListener) {
        String strRequestURI = CommonFilePath.getInstance().getReplyCountURI();
        // LinkedHashMap keeps insertion order, so asset_id is iterated before mtrl_id.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("asset_id", commentCountRequestInfo.mAssetID);
        linkedHashMap.put("mtrl_id", commentCountRequestInfo.mMaterialID);
        String strRequestXML = CommonRequest.getRequestBodyToXML("Comment", linkedHashMap);

        HttpRequestTask.HttpRequestTaskListener httpRequestTaskListener = new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSucess, String string, String byPassData) {
                try {
                    // With no listener the response is dropped. Checking this first also means the
                    // catch block never calls a null listener.
                    if (commentCountRequestListener == null) {
                        return;
                    }

                    // Either flag being wrong counts as failure, and the response body is not
                    // parsed.
                    if (!isSucess || isError) {
                        commentCountRequestListener.onPostExecute(0,false);
                        return;
                    }

                    Element elementRoot = CommonXmlLib.getXmlRootNodeFromString(string);
                    int comment_count = CommonXmlLib.getElementsTextContentByInteger(elementRoot, "comment_count");
                    commentCountRequestListener.onPostExecute(comment_count, true);
                } catch (Exception e) {
                    commentCountRequestListener.onPostExecute(0,false);
                }
            }
        };
        HttpRequestTask httpRequestTask = new HttpRequestTask(strRequestURI, strRequestXML, httpRequestTaskListener);
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
