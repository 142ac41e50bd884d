/*
 * Builds XML bodies for listing and deleting alarm notifications, posts them through
 * HttpRequestTask to URIs from CommonFilePath, and reports the results to caller listeners. The
 * caller fills in a request class and passes it to executeList or executeDelete, which serializes
 * it on the calling thread and runs the task on the thread pool. The list reply is parsed into
 * NotificationInfo objects. The delete reply is judged only by whether its text reads OK.
 */
package kr.co.velvavo.catchmetv.asynctask.request;

import android.os.AsyncTask;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import kr.co.velvavo.catchmetv.asynctask.HttpRequestTask;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.notification.NotificationInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NotificationRequest {
    // 알림 삭제 요청
    public static class NotificationDeleteRequestInfo {
        /**
         * If mIsAllCheck is set, all_check is still sent together with whatever ids are in
         * mAlarmIDList; the body never drops either field.
         */
        public boolean mIsAllCheck = false;
        public List<String> mAlarmIDList = new ArrayList<String>();
        public String mUserID;

        //xml 형태로 변환
        public String getListRequestBodyToXML()
        {
            // Stays empty if any step throws, since the exception is only printed; executeDelete
            // still posts the result.
            String result = "";

            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.newDocument();
                // The root is named Alram, the same name the list request uses.
                Element rootElement = doc.createElement("Alram");
                doc.appendChild(rootElement);

                CommonXmlLib.appendChildBooleanToYN(doc, rootElement, "all_check", mIsAllCheck);

                // Joins the ids with commas, adding a separator only once something has been
                // collected. For example, the ids a1, b2, c3 become a1,b2,c3, and an empty list
                // sends an alram_id element with no ids.
                String idList = "";
                for (String loop : mAlarmIDList) {
                    if (!idList.equals("")) {
                        idList += ",";
                    }
                    idList += loop;
                }
                CommonXmlLib.appendChildString(doc, rootElement, "alram_id", idList);

                CommonXmlLib.appendChildString(doc, rootElement, "user_id", mUserID);//user_id


                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

                StringWriter  sw = new StringWriter();
                StreamResult  sr    = new StreamResult(sw);

                DOMSource        source = new DOMSource(doc);
                transformer.transform(source, sr);

                result = sw.getBuffer().toString();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Paged request for one user's notifications, sent as pg, size and user_id under an Alram
     * root.
     */
    public static class NotificationListRequestInfo {
        public int mPageNumber;						// 페이지 번호
        public int mListCount;						// 페이지 개수
        public String mUserID;


        // xml 생성
        public String getListRequestBodyToXML()
        {
            String result = "";
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.newDocument();
                Element rootElement = doc.createElement("Alram");
                doc.appendChild(rootElement);

                CommonXmlLib.appendChildInteger(doc, rootElement, "pg", mPageNumber);
                CommonXmlLib.appendChildInteger(doc, rootElement, "size", mListCount);

                CommonXmlLib.appendChildString(doc, rootElement, "user_id", mUserID);

                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

                StringWriter  sw = new StringWriter();
                StreamResult  sr    = new StreamResult(sw);

                DOMSource        source = new DOMSource(doc);
                transformer.transform(source, sr);

                result = sw.getBuffer().toString();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /*
  ListRequest
   */
    public interface NotificationListRequestListener {
        /**
         * Receives the parsed notifications with true, or null with false on failure, cancellation
         * or a parse error.
         */
        void onPostExecute(List<NotificationInfo> result, boolean isSuccess);
    }

    /**
     * The body is built synchronously here, so later edits to the request object do not change
     * this call.
     */
    public static void executeList(NotificationListRequestInfo NotificationlistRequestInfo, final NotificationListRequestListener notificationListRequestListener)
    {
        String serverURL = CommonFilePath.getInstance().getNotificationListURI();

        String xmlData = NotificationlistRequestInfo.getListRequestBodyToXML();

        HttpRequestTask listTask = new HttpRequestTask(serverURL, xmlData, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isCanceled, boolean isSuccess, String result, String failReason) {
                try {
                    // With no listener there is nobody to report to, so the reply is ignored.
                    if(notificationListRequestListener==null)
                        return;

                    if(!isSuccess || isCanceled)
                    {
                        notificationListRequestListener.onPostExecute(null, false);
                        return;
                    }

                    // xml 파싱
                    {
                        Element rootElement = CommonXmlLib.getXmlRootNodeFromString(result);

                        // total is read once and given to every NotificationInfo built from this
                        // reply.
                        int total = CommonXmlLib.getElementsTextContentByInteger(rootElement, "total");

                        // Collects alram elements at any depth in document order; zero matches
                        // gives an empty list, which is reported as success.
                        NodeList bookmarkNodeList = rootElement.getElementsByTagName("alram");

                        List<NotificationInfo> resultList = new ArrayList<NotificationInfo>();
                        for(int loop=0; loop<bookmarkNodeList.getLength(); loop++)
                        {
                            Node bookmarkNode = bookmarkNodeList.item(loop);

                            NotificationInfo notificationInfo = new NotificationInfo();
                            notificationInfo.loadFromXml(bookmarkNode, total);

                            resultList.add(notificationInfo);
                        }

                        notificationListRequestListener.onPostExecute(resultList, true);
                    }
                } catch (Exception e) {
                    // A parse failure anywhere discards the partial list and reports (null,
                    // false).
                    notificationListRequestListener.onPostExecute(null, false);
                }
            }
        });
        // Runs on the shared thread pool so it does not wait behind other AsyncTasks.
        listTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface NotificationDeleteRequestListener {
        void onPostExecute(boolean isSuccess);
    }

    /**
     * The delete result is a single boolean, true only when the server replies with OK.
     */
    public static void executeDelete(NotificationDeleteRequestInfo notificationDeleteRequestInfo, final NotificationDeleteRequestListener notificationDeleteRequestListener)
    {
        String serverURL = CommonFilePath.getInstance().getNotificationDeleteURI();

        String xmlData = notificationDeleteRequestInfo.getListRequestBodyToXML();

        HttpRequestTask listTask = new HttpRequestTask(serverURL, xmlData, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isCanceled, boolean isSuccess, String result, String failReason) {
                // The null-listener and failure checks come before the try, so only reading the
                // reply is guarded.
                if(notificationDeleteRequestListener==null)
                    return;

                if(isCanceled || !isSuccess)
                {
                    notificationDeleteRequestListener.onPostExecute(false);
                    return;
                }

                try {
                    // The match ignores case but must be exact: ok or Ok count as success, while
                    // OK with surrounding whitespace or any other text counts as failure. A null
                    // result throws and ends in the catch as false.
                    boolean existResultValue = result.equalsIgnoreCase("OK");

                    notificationDeleteRequestListener.onPostExecute(existResultValue);

                } catch (Exception e) {
                    notificationDeleteRequestListener.onPostExecute(false);
                }
            }
        });
        // Uses the thread pool executor, the same as the list request.
        listTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
