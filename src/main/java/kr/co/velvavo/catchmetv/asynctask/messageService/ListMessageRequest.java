/*
 * Fetches one page of a user's received or sent messages and delivers them as MessageInfo objects.
 * execute builds a Message XML body with the page number, the page size, the user ID under a
 * receiver or sender key, and a fixed use flag. It posts that body on AsyncTask's thread pool. The
 * callback reads the total count and every message element from the reply, loading each element
 * into its own MessageInfo together with that total.
 */
package kr.co.velvavo.catchmetv.asynctask.messageService;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.community.MessageInfo;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ListMessageRequest {
    private ListMessageRequest() {
    }

    public static class ListMessageRequestInfo {
        // page number
        public int mPageNumber;
        /**
         * Sent as size. Both paging values go over as decimal strings: mPageNumber 2 and
         * mListCount 20 become pg "2" and size "20".
         */
        public int mListCount;

        // select list type
        public boolean mIsReceiveList;

        // user for select message list
        public String mUserID;
    }

    public static void execute( ListMessageRequestInfo requestInfo,
                               final ListMessageRequestListener listener )
    {
        // create file path
        String requestURI = CommonFilePath.getInstance().getMessageListURI();
        // create http request body
        LinkedHashMap<String, String> insertValues = new LinkedHashMap<String, String>();
        // create xml message
        {
            insertValues.put("pg", Integer.toString(requestInfo.mPageNumber) );
            insertValues.put("size", Integer.toString(requestInfo.mListCount) );

            // Exactly one of the two ID keys is sent: true asks for the list under receiver_id,
            // false under sender_id.
            if ( requestInfo.mIsReceiveList == true ) {
                insertValues.put("receiver_id", requestInfo.mUserID);
            } else {
                insertValues.put("sender_id", requestInfo.mUserID);
            }
            // Always sent as Y; callers cannot change it.
            insertValues.put("use_yn", "Y" );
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
                        listener.onPostExecute(null, false);
                    } else {
                        Element rootElement = CommonXmlLib.getXmlRootNodeFromString( resultXML );
                        // The overall total from the reply is copied into every MessageInfo rather
                        // than returned separately.
                        int totalListCount = CommonXmlLib.getElementsTextContentByInteger(rootElement, "total");
                        // getElementsByTagName is case-sensitive and searches all descendants, so
                        // only lowercase message elements anywhere under the root are collected.
                        NodeList parserList = rootElement.getElementsByTagName("message");

                        List<MessageInfo> messageInfoList = new ArrayList<MessageInfo>();
                        for ( int i=0; i<parserList.getLength(); i++ ) {
                            MessageInfo messageInfo = new MessageInfo();
                            messageInfo.loadFromXml( parserList.item(i), totalListCount );
                            messageInfoList.add( messageInfo );
                        }

                        // An empty page still succeeds, with an empty list rather than null.
                        listener.onPostExecute( messageInfoList, true );
                    }
                } catch ( Exception e ) {
                    // On failure the list is null, so callers must check isSuccess before using
                    // it.
                    listener.onPostExecute(null, false);
                }
            }
        } );
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface ListMessageRequestListener {
        public void onPostExecute( List<MessageInfo> messageInfoList, boolean isSuccess );
    }
}
