/*
 * Loads the details of a single message by its ID. execute sends a Message XML body holding only
 * message_id to the message-detail URI on AsyncTask's thread pool. The callback parses the reply,
 * reads its total value and the first Message element, and fills one MessageInfo from them for the
 * listener.
 */
package kr.co.velvavo.catchmetv.asynctask.messageService;

import android.os.AsyncTask;

import java.util.LinkedHashMap;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.community.MessageInfo;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SelectMessageRequest {
    private SelectMessageRequest() {
    }

    public static class SelectMessageRequestInfo {
        // Message ID
        public String mMessageID;
    }

    public static void execute( SelectMessageRequestInfo requestInfo,
                               final SelectMessageRequestListener listener )
    {
        // create file path
        String requestURI = CommonFilePath.getInstance().getMessageDetailURI();
        // create http request body
        LinkedHashMap<String, String> insertValues = new LinkedHashMap<String, String>();
        // create xml message
        {
            // This is the only field sent; a null ID goes into the map as a null value.
            insertValues.put("message_id", requestInfo.mMessageID );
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
                        // Read the same way as in the list request, so MessageInfo.loadFromXml
                        // gets the same kind of arguments in both cases.
                        int totalListCount = CommonXmlLib.getElementsTextContentByInteger(rootElement, "total");
                        // Unlike the list request, this matches the capitalized Message tag, and
                        // item(0) keeps only the first match if there are several.
                        Node parserNode = rootElement.getElementsByTagName("Message").item(0);
                        MessageInfo messageInfo = new MessageInfo();
                        messageInfo.loadFromXml( parserNode, totalListCount );

                        listener.onPostExecute( messageInfo, true );
                    }
                } catch ( Exception e ) {
                    // Any exception from parsing or loading delivers a null MessageInfo with
                    // false.
                    listener.onPostExecute(null, false);
                }
            }
        } );
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface SelectMessageRequestListener {
        public void onPostExecute( MessageInfo messageInfo, boolean isSuccess );
    }
}
