/*
 * Sends two kinds of recommended-category requests and reports each result through a listener
 * callback. executeList turns a RequestRecommandCategoryListInfo into an XML body and picks the
 * general or the user-specific list URI depending on whether a user ID is set. It then parses each
 * categorycatchme element of the reply into a RecommandCategoryInfo. executeUpdate turns the
 * user's chosen categories from a RequestRecommandCategoryUpdateInfo into an XML body and reads
 * the reply through ReturnMessegeInfo as a success flag and a message. Both hand the body to an
 * HttpRequestTask on the AsyncTask thread pool. Both report cancellation, transport failure or any
 * parse exception as a failure with no data.
 */
package kr.co.velvavo.catchmetv.asynctask.request;

import android.os.AsyncTask;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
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
import kr.co.velvavo.catchmetv.data.common.ReturnMessegeInfo;
import kr.co.velvavo.catchmetv.data.join.RecommandCategoryInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RecommandCategoryRequest {

    /**
     * Receives the parsed list on success, or null with isSuccess false when the request was
     * cancelled, failed or its reply could not be parsed. A reply with no categorycatchme elements
     * gives an empty list with true, not null.
     */
    public interface RecommandCategoryListRequestListener {
        void onPostExecute(List<RecommandCategoryInfo> data, boolean isSuccess);
    }
    public static class RequestRecommandCategoryListInfo {
        public String mUserID;

        /**
         * Paging is fixed, so every list request asks for page 1 with a size of 9999, and callers
         * have no field to ask for another page or size.
         */
        private final int mPageNumber = 1;
        private final int mListCount = 9999;

        /**
         * Builds a CategoryCatchme root with pg, size and user_id children, then writes it out as
         * indented UTF-8 text without an XML declaration. If building or transforming throws, the
         * stack trace is printed and an empty string is returned, and executeList still sends that
         * empty body.
         */
        public String getListRequestBodyToXML() {
            String xmlSting = "";
            try {
                DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = dfactory.newDocumentBuilder();
                Document doc = builder.newDocument();

                Element root = doc.createElement("CategoryCatchme");
                doc.appendChild(root);

                CommonXmlLib.appendChildInteger(doc, root, "pg", mPageNumber);
                CommonXmlLib.appendChildInteger(doc, root, "size", mListCount);
                CommonXmlLib.appendChildString(doc, root, "user_id", mUserID);

                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

                StringWriter stringWriter = new StringWriter();
                transformer.transform(new DOMSource(doc), new StreamResult(stringWriter));
                xmlSting = stringWriter.getBuffer()
                        .toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return xmlSting;
        }
    }

    /**
     * The URI is chosen before the body is built: a null or empty mUserID uses the general
     * category list URI, and any other value uses the user category list URI. The body carries
     * user_id in both cases. Running on AsyncTask.THREAD_POOL_EXECUTOR lets the task run alongside
     * other tasks instead of waiting on the default serial executor.
     */
    public static void executeList(RequestRecommandCategoryListInfo requestInfo, final RecommandCategoryListRequestListener requestListener) {
        String URI =
                (requestInfo.mUserID == null || requestInfo.mUserID.equals("")) ?
                        CommonFilePath.getInstance()
                                .getCategoryListURI() :
                        CommonFilePath.getInstance()
                                .getUserCategoryListURI();

        String contextData = requestInfo.getListRequestBodyToXML();


        HttpRequestTask httpRequestTask = new HttpRequestTask(URI, contextData, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isCancel, boolean isSuccess, String resultData, String byPassData) {

                try {
                    // With no listener, the reply is dropped without being parsed.
                    if (requestListener == null) {
                        return;
                    }
                    // A cancelled task counts as a failure even if the transport reported success.
                    if (!isSuccess || isCancel) {
                        requestListener.onPostExecute(null, false);
                        return;
                    }

                    Element rootElement = CommonXmlLib.getXmlRootNodeFromString(resultData);
                    // Tag matching is case-sensitive and searches all descendants of the root, so
                    // only elements named exactly categorycatchme are read, in document order.
                    // Each one is loaded into its own RecommandCategoryInfo.
                    NodeList list = rootElement.getElementsByTagName("categorycatchme");
                    List<RecommandCategoryInfo> ResultList = new ArrayList<RecommandCategoryInfo>();
                    for (int i = 0; i < list.getLength(); i++) {
                        RecommandCategoryInfo category = new RecommandCategoryInfo();
                        category.loadFromXml(list.item(i));
                        ResultList.add(category);
                    }
                    requestListener.onPostExecute(ResultList, true);
                } catch (Exception ex) {
                    requestListener.onPostExecute(null, false);
                }
            }
        });
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }




    /**
     * Request for saving a user's recommended categories. mUserId is repeated in every entry, and
     * the values of mRecommandCategoryList supply the categories; the map keys are not written to
     * the body.
     */
    public static class RequestRecommandCategoryUpdateInfo {
        public String mUserId;
        public LinkedHashMap<String, RecommandCategoryInfo> mRecommandCategoryList;

        /**
         * Emits one categorycatchme element per map value under a Root element, in the map's
         * insertion order, each holding user_id and the category's getCategoryId(). For example, a
         * map with two categories yields two categorycatchme children with the same user_id, and
         * an empty map yields a bare Root. A null map throws inside the try, so the trace is
         * printed and an empty string is returned.
         */
        public String getListRequestBodyToXML() {
            String xmlSting = "";
            try {
                DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = dfactory.newDocumentBuilder();
                Document doc = builder.newDocument();

                Element root = doc.createElement("Root");
                doc.appendChild(root);
                for (RecommandCategoryInfo item : mRecommandCategoryList.values()) {
                    Element categoryCatchme = doc.createElement("categorycatchme");
                    root.appendChild(categoryCatchme);

                    Element user_id = doc.createElement("user_id");
                    user_id.appendChild(doc.createTextNode(mUserId));
                    categoryCatchme.appendChild(user_id);

                    final String category_id = "category_id";
                    Element categoryId = doc.createElement(category_id);
                    categoryId.appendChild(doc.createTextNode(item.getCategoryId()));
                    categoryCatchme.appendChild(categoryId);
                }

                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

                StringWriter stringWriter = new StringWriter();
                transformer.transform(new DOMSource(doc), new StreamResult(stringWriter));
                xmlSting = stringWriter.getBuffer()
                        .toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return xmlSting;
        }
    }

    /**
     * Receives the server's success flag and message, or false with an empty message when the
     * request was cancelled, failed or its reply could not be parsed.
     */
    public interface RecommandCategoryUpdateRequestListener {
        void onPostExecute(boolean isSuccess, String message);
    }

    /**
     * Always sends to the user category update URI; unlike executeList, the URI does not depend on
     * the user ID.
     */
    public static void executeUpdate(RequestRecommandCategoryUpdateInfo requestInfo, final RecommandCategoryUpdateRequestListener requestListener) {
        String URI = CommonFilePath.getInstance()
                .getUserCategoryUpdateURI();

        String contextData = requestInfo.getListRequestBodyToXML();


        HttpRequestTask httpRequestTask = new HttpRequestTask(URI, contextData, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isCancel, boolean isSuccess, String resultData, String byPassData) {

                try {
                    if (requestListener == null) {
                        return;
                    }
                    if (!isSuccess || isCancel) {
                        requestListener.onPostExecute(false, "");
                        return;
                    }
                    Element rootElement = CommonXmlLib.getXmlRootNodeFromString(resultData);

                    // The whole reply root is handed to ReturnMessegeInfo, and its isSuccess and
                    // getReturnMessege values are passed on unchanged. A reply that the server
                    // marks as failed therefore reaches the listener through this path with its
                    // own message, not through the catch block.
                    ReturnMessegeInfo returnMessegeInfo = new ReturnMessegeInfo();
                    returnMessegeInfo.loadFromXml(rootElement);

                    requestListener.onPostExecute(returnMessegeInfo.isSuccess(), returnMessegeInfo.getReturnMessege());
                } catch (Exception ex) {
                    requestListener.onPostExecute(false, "");
                }
            }
        });
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
