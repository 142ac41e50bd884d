/*
 * Builds an XML body that lists each content request to delete, posts it to the delete URI through
 * an HttpRequestTask on the thread-pool executor, and reports the outcome through a listener. The
 * constructor stores the list, the listener and the list position, then creates the HTTP callback,
 * so the callback exists before execute sends the request. The callback treats only the literal
 * response "OK" as success and passes back the position given to the constructor. Any other
 * response, or an exception while checking it, goes to onError. If building the XML fails, the
 * error is printed and an empty body is still sent.
 */
package kr.co.velvavo.catchmetv.asynctask.requestService;

import android.os.AsyncTask;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.data.request.ContentsRequestInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ContentsRequestDeleteTask {
    public interface ContentsRequestDeleteTaskListener{
        void onComplete(int position);
        void onError();
    }

    private HttpRequestTask.HttpRequestTaskListener mContentsRequestDeleteListener;
    /**
     * Position echoed unchanged to onComplete so the caller can tell which row was deleted; it
     * plays no part in the request itself.
     */
    private int thisPosition = 0;
    private List<ContentsRequestInfo> mContentsRequestList = new ArrayList<>();
    private ContentsRequestDeleteTaskListener mContentsRequestDeleteTaskListener;

    public ContentsRequestDeleteTask(List<ContentsRequestInfo> contentsRequestInfoList, ContentsRequestDeleteTaskListener contentsRequestDeleteTaskListener, int position){
        mContentsRequestList = contentsRequestInfoList;
        mContentsRequestDeleteTaskListener = contentsRequestDeleteTaskListener;
        thisPosition = position;
        setEventListener();
    }

    public void execute(){
        deleteContentsRequest();
    }

    private void setEventListener() {
        // The isError and isSucess flags are ignored and the comparison is exact, so "ok" or "OK "
        // goes to onError. A null response string makes equals throw, and the catch below reports
        // that as onError too.
        mContentsRequestDeleteListener = (isError, isSucess, 	string, byPassData) -> {
            try{
                if(string.equals("OK")){
                    if(mContentsRequestDeleteTaskListener != null){
                        mContentsRequestDeleteTaskListener.onComplete(thisPosition);
                    }
                }else{
                    if(mContentsRequestDeleteTaskListener != null){
                        mContentsRequestDeleteTaskListener.onError();
                    }
                }
            }catch (Exception e){
                if(mContentsRequestDeleteTaskListener != null){
                    mContentsRequestDeleteTaskListener.onError();
                }
            }
        };
    }

    private void deleteContentsRequest() {
        String requestURI = CommonFilePath.getInstance().getContentsRequestDeleteURI();
        String requestBody = getContentsRequestDeleteBodyToXML(mContentsRequestList);
        HttpRequestTask httpRequestTask = new HttpRequestTask(requestURI, requestBody, mContentsRequestDeleteListener);
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Produces a Root element holding one request element per item, each with mgmt_id and
     * del_user_id children in that order. An empty list yields a Root with no children.
     */
    private String getContentsRequestDeleteBodyToXML(List<ContentsRequestInfo> contentsRequestInfoList) {
        String result = "";
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element elementRoot = document.createElement("Root");
            document.appendChild(elementRoot);

            for(ContentsRequestInfo item : contentsRequestInfoList){
                Element elementUser = document.createElement("request");
                elementRoot.appendChild(elementUser);

                Element e;

                e = document.createElement("mgmt_id");
                e.appendChild(document.createTextNode(item.mMgmtId));
                elementUser.appendChild(e);

                e = document.createElement("del_user_id");
                // del_user_id is filled from each item's requester id, not from a separate
                // deleting-user value.
                e.appendChild(document.createTextNode(item.mReqUserId));
                elementUser.appendChild(e);
            }

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty( OutputKeys.ENCODING, "UTF-8" );
            transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
            // With the declaration omitted, the body starts directly at the Root element.
            transformer.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, "yes" );

            StringWriter writer = new StringWriter();
            transformer.transform( new DOMSource(document), new StreamResult( writer ));
            result = writer.getBuffer().toString();
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }
}
