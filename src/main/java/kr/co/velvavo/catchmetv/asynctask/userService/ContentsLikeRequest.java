/*
 * Sends like or bookmark requests for a piece of content and hands the outcome to a caller's
 * listener. The three public entry points differ only in the server address and in whether the
 * call is a check. All of them go through execute, which builds an XML body, starts an
 * HttpRequestTask on the shared thread pool, and reads the reply in its callback. Registration and
 * deletion replies are XML return messages that carry a like count, while a check reply is bare
 * text.
 */
package kr.co.velvavo.catchmetv.asynctask.userService;

import android.os.AsyncTask;

import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.common.ReturnMessegeInfo;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Element;

public class ContentsLikeRequest {

    public enum TypeLike {
        /**
         * The string codes are what goes into the like_tp field of the request body.
         */
        tlLike("L"), tlBookMark("B");
        private String value;
        TypeLike(String value){
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static class ContentsLikeRequestInfo {
        public String mContentsAssetID;
        public String mContentsMaterialID;
        public String mMyID;
        public TypeLike mTypeLike;
    }

    public interface ContentsLikeRequestListener {
        void onPostExecute(boolean success, int likeCount);
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private ContentsLikeRequest() {
    }

    public static void executeRegistration(ContentsLikeRequestInfo contentsLikeRequestInfo, final ContentsLikeRequestListener likeRequestListener) {
        execute(CommonFilePath.getInstance().getInsertContentsLikeURI(), contentsLikeRequestInfo, likeRequestListener, false);
    }

    public static void executeDelete(ContentsLikeRequestInfo contentsLikeRequestInfo, final ContentsLikeRequestListener likeRequestListener) {
        execute(CommonFilePath.getInstance().getDeleteContentsLikeURI(), contentsLikeRequestInfo, likeRequestListener, false);
    }

    public static void executeCheck(ContentsLikeRequestInfo contentsLikeRequestInfo, final ContentsLikeRequestListener likeRequestListener) {
        execute(CommonFilePath.getInstance().getCheckContentsLikeURI(), contentsLikeRequestInfo, likeRequestListener, true);
    }

    private static void execute(String serverURI, ContentsLikeRequestInfo contentsLikeRequestInfo, final ContentsLikeRequestListener likeRequestListener, final boolean isCheckLike) {
        // A LinkedHashMap keeps insertion order, so the body's fields appear as asset_id, mtrl_id,
        // user_id, like_tp. A null mTypeLike throws here, on the caller's thread, before any
        // request is sent.
        LinkedHashMap<String, String> requestBodyDict = new LinkedHashMap<>();
        requestBodyDict.put("asset_id", contentsLikeRequestInfo.mContentsAssetID);
        requestBodyDict.put("mtrl_id", contentsLikeRequestInfo.mContentsMaterialID);
        requestBodyDict.put("user_id", contentsLikeRequestInfo.mMyID);
        requestBodyDict.put("like_tp", contentsLikeRequestInfo.mTypeLike.getValue());
        String requestBody;

        // Check requests use a Material root element, while registration and deletion use an
        // Appraisal root.
        if(isCheckLike)
            requestBody = CommonRequest.getRequestBodyToXML("Material", requestBodyDict);
        else requestBody = CommonRequest.getRequestBodyToXML("Appraisal", requestBodyDict);

        HttpRequestTask httpRequestTask = new HttpRequestTask(serverURI, requestBody, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isCancelled, boolean onExecuteSuccess, String onPostExecuteResult, String exceptionString) {
                try {
                    // The listener is checked inside the try but before anything can throw, so the
                    // catch below never calls a null listener.
                    if(likeRequestListener == null)
                        return;

                    if(!onExecuteSuccess || isCancelled) {
                        likeRequestListener.onPostExecute(false, 0);
                        return;
                    }
                    boolean isSuccess;
                    int likeCount = 0;
                    if(isCheckLike) {
                        // the check request answers with plain TRUE/FALSE text
                        isSuccess = onPostExecuteResult.equalsIgnoreCase("TRUE");
                    }
                    else {
                        Element rootNode = CommonXmlLib.getXmlRootNodeFromString(onPostExecuteResult);
                        ReturnMessegeInfo returnMessegeInfo = new ReturnMessegeInfo();
                        returnMessegeInfo.loadFromXml(rootNode);
                        isSuccess = returnMessegeInfo.isSuccess();
                        // The return message must be a plain integer. For a reply with success and
                        // message 12 the listener gets (true, 12), while a non-numeric message
                        // throws and falls to the catch, giving (false, 0) even when the server
                        // reported success.
                        likeCount = Integer.parseInt(returnMessegeInfo.getReturnMessege());
                    }
                    // For checks likeCount stays 0: a TRUE reply in any letter case gives (true,
                    // 0), and anything else gives (false, 0).
                    likeRequestListener.onPostExecute(isSuccess, likeCount);
                }catch (Exception ex){
                    likeRequestListener.onPostExecute(false, 0);
                }
            }
        });
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
