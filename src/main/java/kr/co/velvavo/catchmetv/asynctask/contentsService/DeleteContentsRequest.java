/*
 * Sends one asynchronous request about a piece of content and reports only whether it succeeded.
 * execute copies the fields of a DeleteContentsRequestInfo into an ordered map and turns them into
 * an XML body under a Request root through CommonRequest. It posts that body to the
 * contents-request URI through an HttpRequestTask on the thread-pool executor. The task's callback
 * reduces the transport flags and the reply text to one boolean for the caller's listener.
 */
package kr.co.velvavo.catchmetv.asynctask.contentsService;

import android.os.AsyncTask;

import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.request.CommonRequest;

public class DeleteContentsRequest {
    private DeleteContentsRequest() {
    }

    public static class DeleteContentsRequestInfo {
        // User ID
        public String mUserID;
        // Crew Contents Check
        public boolean mIsCrewContents;
        // Request Type
        private final String mRequestType = "01";
        /**
         * Sent as req_tp instead of mRequestType only when mIsCrewContents is true; both codes are
         * fixed and private, so callers cannot set them.
         */
        private final String mDeleteType = "15";
        // Asset ID
        public String mAssetID;
        // Material ID
        public String mMaterialID;
        // Request Title to delete contents
        public String mRequestTitle;

        public DeleteContentsRequestInfo() {
            // Unless the caller sets this flag before execute, the ordinary mRequestType code is
            // sent.
            mIsCrewContents = false;
        }
    }

    public static void execute( DeleteContentsRequestInfo requestInfo,
                               final DeleteContentsRequestListener listener )
    {
        // create file path
        String requestURI = CommonFilePath.getInstance().getContentsRequestInsertURI();
        // create http request body
        LinkedHashMap<String, String> insertValues = new LinkedHashMap<String, String>();
        // create xml message
        {
            if( requestInfo.mIsCrewContents == true ) {
                insertValues.put("req_tp", requestInfo.mDeleteType);
            } else {
                insertValues.put("req_tp", requestInfo.mRequestType);
            }
            // LinkedHashMap keeps insertion order, so the XML elements appear in exactly this
            // sequence; a null field goes into the map as a null value.
            insertValues.put("asset_id", requestInfo.mAssetID);
            insertValues.put("mtrl_id", requestInfo.mMaterialID);
            insertValues.put("req_user_id", requestInfo.mUserID);
            insertValues.put("req_title", requestInfo.mRequestTitle);
        }
        String rootTag = "Request";
        String httpRequestBody = CommonRequest.getRequestBodyToXML(rootTag, insertValues);

        HttpRequestTask httpRequestTask = new HttpRequestTask(
                requestURI, httpRequestBody, new HttpRequestTask.OnTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSuccess, String resultXML, Object object) {
                // Without a listener the request is still sent, but its outcome is dropped.
                if( listener == null ) {
                    return;
                }

                try {
                    if ( isSuccess == false || isError == true ) {
                        listener.onPostExecute(false);
                    } else {
                        // Any reply other than the literal FAIL, in any letter case, counts as
                        // success; an empty string gives true. A null reply throws here and falls
                        // to the catch, which gives false.
                        listener.onPostExecute( !resultXML.equalsIgnoreCase("FAIL") );
                    }
                } catch ( Exception e ) {
                    listener.onPostExecute(false);
                }
            }
        } );
        // THREAD_POOL_EXECUTOR lets this run alongside other tasks instead of queuing behind them
        // on AsyncTask's default serial executor.
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface DeleteContentsRequestListener {
        public void onPostExecute( boolean isSuccess );
    }
}
