/*
 * Sends a direct message from one user to another and reports whether the server confirmed it.
 * execute puts the sender, receiver and text together with fixed type, enabled and unread flags
 * into a Message XML body. It posts that body to the message-insert URI on AsyncTask's thread
 * pool. The callback hands the parsed reply to ReturnMessegeInfo, whose isSuccess becomes the
 * listener's result.
 */
package kr.co.velvavo.catchmetv.asynctask.messageService;

import android.os.AsyncTask;

import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.common.ReturnMessegeInfo;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Element;

public class InsertMessageRequest {
    private InsertMessageRequest() {
    }

    public static class InsertMessageRequestInfo {
        /**
         * These constants are private, so every message goes out with the same type code and is
         * marked as in use and unread. Callers set only the three public fields.
         */
        private final String mMessageType = "01";
        private final String mIsEnableMessage = "Y";
        private final String mIsReadString = "N";
        // sender ID
        public String mSenderID;
        // receiver ID
        public String mReceiverID;
        // message contents
        public String mMessage;
    }

    public static void execute( InsertMessageRequestInfo requestInfo,
                               final InsertMessageRequestListener listener )
    {
        // create file path
        String requestURI = CommonFilePath.getInstance().getInsertMessageURI();
        // create http request body
        LinkedHashMap<String, String> insertValues = new LinkedHashMap<String, String>();
        // create xml message
        {
            // The map's insertion order is the element order of the XML body.
            insertValues.put("sender_id", requestInfo.mSenderID);
            insertValues.put("receiver_id", requestInfo.mReceiverID);
            insertValues.put("message", requestInfo.mMessage);
            insertValues.put("message_tp", requestInfo.mMessageType);
            insertValues.put("use_yn", requestInfo.mIsEnableMessage);
            insertValues.put("read_yn", requestInfo.mIsReadString);

        }
        String rootTag = "Message";
        String httpRequestBody = CommonRequest.getRequestBodyToXML(rootTag, insertValues);

        HttpRequestTask httpRequestTask = new HttpRequestTask(
                requestURI, httpRequestBody, new HttpRequestTask.OnTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSuccess, String resultXML, Object object) {
                if( listener == null ) {
                    return;
                }

                try {
                    if ( isSuccess == false || isError == true ) {
                        listener.onPostExecute(false);
                    } else {
                        // Success here depends on the reply's content as read by
                        // ReturnMessegeInfo, not on a FAIL string as in the content requests.
                        Element rootElement = CommonXmlLib.getXmlRootNodeFromString( resultXML );

                        ReturnMessegeInfo returnMessegeInfo = new ReturnMessegeInfo();
                        returnMessegeInfo.loadFromXml(rootElement);

                        listener.onPostExecute( returnMessegeInfo.isSuccess() );
                    }
                } catch ( Exception e ) {
                    // Any parse or load exception is reported as failure.
                    listener.onPostExecute(false);
                }
            }
        } );
        // The send runs on the shared pool, not the serial default executor.
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface InsertMessageRequestListener {
        public void onPostExecute( boolean isSuccess );
    }
}
