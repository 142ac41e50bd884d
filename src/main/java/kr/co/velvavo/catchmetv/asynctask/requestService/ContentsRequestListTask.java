/*
 * Asks the server for content requests matching a query built from the given ContentsRequestInfo,
 * parses the XML reply into ContentsRequestInfo objects and hands the list to the listener.
 * execute posts the request on the thread-pool executor. The callback created in the constructor
 * refills mContentsRequestList through initializeRelatedList and then calls onComplete. If parsing
 * throws, the exception is only printed and the listener is not called at all.
 */
package kr.co.velvavo.catchmetv.asynctask.requestService;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.request.ContentsRequestInfo;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ContentsRequestListTask {
    public interface ContentsRequestListTaskListener{
        void onComplete(List<ContentsRequestInfo> contentsRequestInfoList);
    }

    private final ContentsRequestListTaskListener mContentsRequestListTaskListener;
    private HttpRequestTask.HttpRequestTaskListener mContentsRequestListListener;
    /**
     * One list instance is cleared and refilled for each response and is the object passed to
     * onComplete, so a caller holding it sees its contents replaced on the next response.
     */
    public List<ContentsRequestInfo> mContentsRequestList;
    private ContentsRequestInfo mContentsRequestInfo = new ContentsRequestInfo();

    public ContentsRequestListTask(ContentsRequestInfo contentsRequestInfo,
                                   ContentsRequestListTaskListener contentsRequestListTaskListener){
        mContentsRequestInfo = contentsRequestInfo;
        mContentsRequestList = new ArrayList<ContentsRequestInfo>();
        mContentsRequestListTaskListener = contentsRequestListTaskListener;
        setEventListener();
    }

    public void execute(){
        listContentsRequest();
    }

    private void setEventListener() {
        mContentsRequestListListener = (isError, isSucess, 	string, byPassData) -> {
            try{
                initializeRelatedList(string);
                if(mContentsRequestListTaskListener != null){
                    mContentsRequestListTaskListener.onComplete(mContentsRequestList);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        };
    }

    private void listContentsRequest() {
        String requestURI = CommonFilePath.getInstance().getContentsRequestListURI();
        // "Request" is the root element name handed to the body builder.
        String requestBody = mContentsRequestInfo.getContentsRequestListBodyToXML("Request");
        HttpRequestTask httpRequestTask = new HttpRequestTask(requestURI, requestBody, mContentsRequestListListener);
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void initializeRelatedList(String string) throws Exception {
        mContentsRequestList.clear();
        Element elementRoot = CommonXmlLib.getXmlRootNodeFromString(string);
        // total is read once from the root and given to every item's loadFromXml, so all entries
        // share the same overall count.
        int nTotal = CommonXmlLib.getElementsTextContentByInteger(elementRoot, "total");

        // getElementsByTagName searches all descendants, so request elements at any depth are
        // collected in document order.
        NodeList nodeList = elementRoot.getElementsByTagName("request");
        int nLength = nodeList.getLength();

        for(int i = 0; i < nLength; i ++) {
            ContentsRequestInfo contentsRequestInfo = new ContentsRequestInfo();
            if (nodeList.item(i) != null) {
                contentsRequestInfo.loadFromXml(nodeList.item(i), nTotal);
                mContentsRequestList.add(contentsRequestInfo);
            }
        }
    }
}
