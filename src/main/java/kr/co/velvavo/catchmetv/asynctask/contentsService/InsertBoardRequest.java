/*
 * Files a report about a content item as a board post and tells the caller whether the server
 * accepted it. execute combines fixed board, title, attachment and question-type values with the
 * caller's asset, material, text and user IDs. It serializes them as XML under a Board root and
 * posts them to the protest URI on AsyncTask's thread pool.
 */
package kr.co.velvavo.catchmetv.asynctask.contentsService;

import android.os.AsyncTask;

import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.request.CommonRequest;

public class InsertBoardRequest {
    private InsertBoardRequest() {
    }

    public static class InsertBoardRequestInfo {
        /**
         * These four constants are private and set in place, so every report carries the same
         * board code, title, no-attachment flag and question type. Only the public fields vary per
         * call.
         */
        private final String mBoardCode = "BC2015010200003";
        private final String mTitle = "콘텐츠를 신고합니다.";
        private final String mAttachYN = "N";
        private final String mQuestionType = "11";
        public String mAssetID;
        public String mMaterialID;
        public String mContents;
        public String mUserID;
    }

    public static void execute( InsertBoardRequestInfo requestInfo,
                                final InsertBoardRequestListener listener )
    {
        // create file path
        String requestURI = CommonFilePath.getInstance().getProtestURI();
        // create http request body
        LinkedHashMap<String, String> insertValues = new LinkedHashMap<String, String>();
        // create xml message
        {
            // Insertion order here fixes the order of the child elements in the generated XML.
            insertValues.put("board_cd", requestInfo.mBoardCode );
            insertValues.put("title", requestInfo.mTitle);
            insertValues.put("contents", requestInfo.mContents);
            insertValues.put("attach_yn", requestInfo.mAttachYN);
            insertValues.put("asset_id", requestInfo.mAssetID);
            insertValues.put("mtrl_id", requestInfo.mMaterialID);
            insertValues.put("question_tp", requestInfo.mQuestionType);
            insertValues.put("reg_user_id", requestInfo.mUserID);
        }
        String rootTag = "Board";
        String httpRequestBody = CommonRequest.getRequestBodyToXML(rootTag, insertValues);

        HttpRequestTask httpRequestTask = new HttpRequestTask(
                requestURI, httpRequestBody, new HttpRequestTask.OnTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSuccess, String resultXML, Object object) {
                // With no listener the post is fire-and-forget.
                if( listener == null ) {
                    return;
                }

                try {
                    if ( isSuccess == false || isError == true ) {
                        listener.onPostExecute(false);
                    } else {
                        // The post succeeds unless the reply is FAIL, ignoring case; a null reply
                        // throws inside the try and is reported as false.
                        listener.onPostExecute(!resultXML.equalsIgnoreCase("FAIL"));
                    }
                } catch ( Exception e ) {
                    listener.onPostExecute(false);
                }
            }
        } );
        // Runs on the shared pool, so several reports can be in flight at once.
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface InsertBoardRequestListener {
        public void onPostExecute( boolean isSuccess );
    }
}
