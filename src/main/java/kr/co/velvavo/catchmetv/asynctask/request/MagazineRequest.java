/*
 * Builds XML request bodies for magazine lists, magazine details, event details and event gifts,
 * posts each one to its own URI through HttpRequestTask, and turns the XML reply into data objects
 * for a caller's listener. The caller fills in the public fields of a nested request class and
 * passes it to the matching static execute method. That method serializes the body on the calling
 * thread, then starts the task on the thread pool. Every reply handler has the same shape: it
 * skips a null listener, reports (null, false) on failure, cancellation or any parse exception,
 * and otherwise reports the parsed result with true.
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
import kr.co.velvavo.catchmetv.data.magazine.EventDetailInfo;
import kr.co.velvavo.catchmetv.data.magazine.EventGiftInfo;
import kr.co.velvavo.catchmetv.data.magazine.MagazineDetailInfo;
import kr.co.velvavo.catchmetv.data.magazine.MagazineListInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MagazineRequest {
    /**
     * Filter and paging options for the magazine list request; getListRequestBodyToXML turns them
     * into the body that executeList posts.
     */
    public static class RequestMagazineListInfo {
        /**
         * Selects the magazine_group_tp value sent with the list request; for rmtAll the element
         * is left out entirely, so that constant's string is never sent.
         */
        public enum RequestMagazineType {
            rmtAll(""),
            rmtMagazine("magazine"),
            rmtEvent("event");

            private String value;

            RequestMagazineType(String value) {
                this.value = value;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * Fixed flags: every list request sends del_yn as false and use_yn as true, and since both
         * are final a caller cannot change them.
         */
        private final boolean mIsDeleteMagazine = false;
        private final boolean mIsUseOnly = true;

        public int mPageNumber;						// 페이지 번호
        public int mListCount;						// 페이지 개수

        public boolean mIsProgress = false;			// 현재 진행 중인 매거진만 조회함
        public boolean mIsShowHot = false;			// hot_yn 값

        public RequestMagazineType mRequestMagazineType = RequestMagazineType.rmtAll;

        // xml 생성
        public String getListRequestBodyToXML()
        {
            // Stays empty if building or serializing throws, because the exception is only
            // printed; executeList still posts that empty string as the body.
            String result = "";
            try {
                // Creates a fresh DOM with a Magazine root. Children are appended in this order:
                // del_yn, use_yn, pg, size, progress_yn, then the optional hot_yn and
                // magazine_group_tp.
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.newDocument();
                Element rootElement = doc.createElement("Magazine");
                doc.appendChild(rootElement);

                CommonXmlLib.appendChildBooleanToYN(doc, rootElement, "del_yn", mIsDeleteMagazine);
                CommonXmlLib.appendChildBooleanToYN(doc, rootElement, "use_yn", mIsUseOnly);

                // Page number and page size are sent unchecked; if the caller never sets the
                // fields, both go out as the int default 0.
                CommonXmlLib.appendChildInteger(doc, rootElement, "pg", mPageNumber);
                CommonXmlLib.appendChildInteger(doc, rootElement, "size", mListCount);

                CommonXmlLib.appendChildBooleanToYN(doc, rootElement, "progress_yn", mIsProgress);

                // hot_yn is written only when the flag is true, so a false flag sends no element
                // at all rather than a negative value.
                if (mIsShowHot) {
                    CommonXmlLib.appendChildBooleanToYN(doc, rootElement, "hot_yn", true);
                }

                // rmtMagazine adds magazine_group_tp with the value magazine, and rmtEvent adds it
                // with event; rmtAll adds nothing.
                if (!mRequestMagazineType.equals(RequestMagazineType.rmtAll))
                {
                    // 매거진 이벤트 선택
                    CommonXmlLib.appendChildString(doc, rootElement, "magazine_group_tp", mRequestMagazineType.getValue());
                }

                // Serializes as UTF-8 with indentation and without the XML declaration, so the
                // output starts directly at the root element.
                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

                StringWriter  sw = new StringWriter();
                StreamResult  sr    = new StreamResult(sw);

                DOMSource        source = new DOMSource(doc);
                transformer.transform(source, sr);

                // Once transform returns, the StringWriter's buffer holds the whole serialized
                // document.
                result = sw.getBuffer().toString();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Request for one magazine's detail, in which only the magazine id is sent.
     */
    public static class RequestMagazineDetailInfo {
        public String mMagazineID;

        public String getListRequestBodyToXML()
        {
            // Uses the same build-then-serialize steps as the list request, with a Magazine root
            // holding a single magazine_id child; returns empty on any exception.
            String result = "";
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.newDocument();
                Element rootElement = doc.createElement("Magazine");
                doc.appendChild(rootElement);

                CommonXmlLib.appendChildString(doc, rootElement, "magazine_id", mMagazineID);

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
     * Paged request for events tied to one magazine. It is sent under a MagazineEvent root with
     * pg, size, magazine_id, magazine_tp and reg_user_id, in that order.
     */
    public static class RequestEventDetailInfo {
        public int mPageNumber;						// 페이지 번호
        public int mListCount;						// 페이지 개수
        public String mMagazineID;
        public String mMagazineType;
        public String mUserID;

        public String getListRequestBodyToXML()
        {
            // Returns the serialized body, or an empty string if any step throws;
            // executeEventDetail posts whichever it gets.
            String result = "";
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.newDocument();
                Element rootElement = doc.createElement("MagazineEvent");
                doc.appendChild(rootElement);

                CommonXmlLib.appendChildInteger(doc, rootElement, "pg", mPageNumber);
                CommonXmlLib.appendChildInteger(doc, rootElement, "size", mListCount);

                CommonXmlLib.appendChildString(doc, rootElement, "magazine_id", mMagazineID);
                CommonXmlLib.appendChildString(doc, rootElement, "magazine_tp", mMagazineType);

                CommonXmlLib.appendChildString(doc, rootElement, "reg_user_id", mUserID);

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
     * Request for one event gift, identified by magazine_gift_id under a MagazineGift root.
     */
    public static class RequestEventGiftDetailInfo {
        public String mGiftID;

        public String getListRequestBodyToXML()
        {
            String result = "";
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.newDocument();
                Element rootElement = doc.createElement("MagazineGift");
                doc.appendChild(rootElement);

                CommonXmlLib.appendChildString(doc, rootElement, "magazine_gift_id", mGiftID);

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

    public interface MagazineListRequestListener {
        /**
         * Receives the parsed list with true, or null with false when the request fails, is
         * cancelled or the reply cannot be parsed.
         */
        void onPostExecute(List<MagazineListInfo> result, boolean isSuccess);
    }
    /**
     * The body is built here on the caller's thread before the task starts, so changing
     * listRequestInfo afterwards does not affect this request.
     */
    public static void executeList(RequestMagazineListInfo listRequestInfo, final MagazineListRequestListener listRequest)
    {
        String serverURL = CommonFilePath.getInstance().getMagazineListURI();

        String xmlData = listRequestInfo.getListRequestBodyToXML();

        HttpRequestTask listTask = new HttpRequestTask(serverURL, xmlData, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isCanceled, boolean isSuccess, String result, String failReason) {
                try {
                    // A null listener means nobody wants the result, so the reply is dropped
                    // without being parsed.
                    if(listRequest==null)
                        return;

                    // Failure and cancellation are reported the same way, and failReason is not
                    // passed on to the listener.
                    if(!isSuccess || isCanceled)
                    {
                        listRequest.onPostExecute(null, false);
                        return;
                    }

                    // xml 파싱
                    {
                        Element rootElement = CommonXmlLib.getXmlRootNodeFromString(result);

                        // total is read once from the root and handed to every item, so all
                        // MagazineListInfo objects in one reply carry the same count.
                        int total = CommonXmlLib.getElementsTextContentByInteger(rootElement, "total");
                        // getElementsByTagName matches magazine elements at any depth under the
                        // root, in document order; if none are found, an empty list is reported as
                        // success.
                        NodeList bookmarkNodeList = rootElement.getElementsByTagName("magazine");

                        List<MagazineListInfo> resultList = new ArrayList<MagazineListInfo>();
                        for(int loop=0; loop<bookmarkNodeList.getLength(); loop++)
                        {
                            Node bookmarkNode = bookmarkNodeList.item(loop);

                            MagazineListInfo magazineListInfo = new MagazineListInfo();
                            magazineListInfo.loadFromXml(bookmarkNode, total);

                            resultList.add(magazineListInfo);
                        }

                        listRequest.onPostExecute(resultList, true);
                    }
                } catch (Exception e) {
                    // Any exception during parsing, including one from loadFromXml, is reported as
                    // (null, false) instead of a partial list.
                    listRequest.onPostExecute(null, false);
                }
            }
        });
        // THREAD_POOL_EXECUTOR lets this request run alongside other AsyncTasks instead of
        // queueing behind them on the default serial executor.
        listTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



    public interface MagazineDetailRequestListener {
        void onPostExecute(List<MagazineDetailInfo> result, boolean isSuccess);
    }
    /**
     * Same flow as executeList but against the detail URI, and items are loaded without a total;
     * the result is still a list, with one entry per magazine element.
     */
    public static void executeDetail(RequestMagazineDetailInfo listRequestInfo, final MagazineDetailRequestListener listRequest)
    {
        String serverURL = CommonFilePath.getInstance().getMagazineDetailURI();

        String xmlData = listRequestInfo.getListRequestBodyToXML();

        HttpRequestTask listTask = new HttpRequestTask(serverURL, xmlData, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isCanceled, boolean isSuccess, String result, String failReason) {
                try {
                    if(listRequest==null)
                        return;

                    if(!isSuccess || isCanceled)
                    {
                        listRequest.onPostExecute(null, false);
                        return;
                    }

                    // xml 파싱
                    {
                        Element rootElement = CommonXmlLib.getXmlRootNodeFromString(result);


                        NodeList bookmarkNodeList = rootElement.getElementsByTagName("magazine");

                        List<MagazineDetailInfo> resultList = new ArrayList<MagazineDetailInfo>();
                        for(int loop=0; loop<bookmarkNodeList.getLength(); loop++)
                        {
                            Node bookmarkNode = bookmarkNodeList.item(loop);

                            MagazineDetailInfo magazineDetailInfo = new MagazineDetailInfo();
                            magazineDetailInfo.loadFromXml(bookmarkNode);

                            resultList.add(magazineDetailInfo);
                        }

                        listRequest.onPostExecute(resultList, true);
                    }
                } catch (Exception e) {
                    listRequest.onPostExecute(null, false);
                }
            }
        });
        listTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface EventDetailRequestListener {
        void onPostExecute(List<EventDetailInfo> result, boolean isSuccess);
    }
    /**
     * Same flow as executeList against the event detail URI, collecting magazineEvent elements and
     * loading each with the reply's total.
     */
    public static void executeEventDetail(RequestEventDetailInfo listRequestInfo, final EventDetailRequestListener listRequest)
    {
        String serverURL = CommonFilePath.getInstance().getEventDetailURI();

        String xmlData = listRequestInfo.getListRequestBodyToXML();

        HttpRequestTask listTask = new HttpRequestTask(serverURL, xmlData, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isCanceled, boolean isSuccess, String result, String failReason) {
                try {
                    if(listRequest==null)
                        return;

                    if(!isSuccess || isCanceled)
                    {
                        listRequest.onPostExecute(null, false);
                        return;
                    }

                    // xml 파싱
                    {
                        Element rootElement = CommonXmlLib.getXmlRootNodeFromString(result);

                        int total = CommonXmlLib.getElementsTextContentByInteger(rootElement, "total");
                        NodeList bookmarkNodeList = rootElement.getElementsByTagName("magazineEvent");

                        List<EventDetailInfo> resultList = new ArrayList<EventDetailInfo>();
                        for(int loop=0; loop<bookmarkNodeList.getLength(); loop++)
                        {
                            Node bookmarkNode = bookmarkNodeList.item(loop);

                            EventDetailInfo eventDetailInfo = new EventDetailInfo();
                            eventDetailInfo.loadFromXml(bookmarkNode, total);

                            resultList.add(eventDetailInfo);
                        }

                        listRequest.onPostExecute(resultList, true);
                    }
                } catch (Exception e) {
                    listRequest.onPostExecute(null, false);
                }
            }
        });
        listTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface EventGiftDetailRequestListener {
        void onPostExecute(EventGiftInfo result, boolean isSuccess);
    }
    /**
     * Unlike the other requests, the reply becomes a single object loaded directly from the root
     * element rather than a list built from matching child elements.
     */
    public static void executeEventGiftDetail(RequestEventGiftDetailInfo listRequestInfo, final EventGiftDetailRequestListener listRequest)
    {
        String serverURL = CommonFilePath.getInstance().getEventGiftDetailURI();

        String xmlData = listRequestInfo.getListRequestBodyToXML();

        HttpRequestTask listTask = new HttpRequestTask(serverURL, xmlData, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isCanceled, boolean isSuccess, String result, String failReason) {
                try {
                    if(listRequest==null)
                        return;

                    if(!isSuccess || isCanceled)
                    {
                        listRequest.onPostExecute(null, false);
                        return;
                    }

                    // xml 파싱
                    {
                        Element rootElement = CommonXmlLib.getXmlRootNodeFromString(result);

                        EventGiftInfo eventGiftInfo = new EventGiftInfo();
                        eventGiftInfo.loadFromXml(rootElement);

                        listRequest.onPostExecute(eventGiftInfo, true);
                    }
                } catch (Exception e) {
                    listRequest.onPostExecute(null, false);
                }
            }
        });
        listTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


}
