/*
 * Fetches a single battle entry. executeList turns a RequestUserBattleInfo into a Battle XML body
 * and sends it to the battle list URI on the AsyncTask thread pool. It reads the reply's total
 * count before parsing anything. The listener gets a UserBattleInfo built from the first battle
 * element, or null with true when the total is zero or less. It gets null with false on
 * cancellation, transport failure or any exception.
 */
package kr.co.velvavo.catchmetv.asynctask.request;

import android.os.AsyncTask;

import java.io.StringWriter;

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
import kr.co.velvavo.catchmetv.data.channel.UserBattleInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UserBattleRequest {

    public interface UserBattleRequestListener {
        void onPostExecute(UserBattleInfo data, boolean isSuccess);
    }
    /**
     * The caller sets paging and the today filter. use_yn and del_yn come from the fixed fields
     * mIsUse (true) and mNeedDeleteData (false), so every request carries the same values for
     * them.
     */
    public static class RequestUserBattleInfo {
        public int mPageNumber;
        public int mListCount;
        public Boolean mIsToday;

        private final boolean mIsUse = true;
        private final Boolean mNeedDeleteData = false;

        /**
         * Writes pg, size, today_yn, use_yn and del_yn under a Battle root, as indented UTF-8 text
         * without a declaration. On any exception it prints the trace and returns an empty string,
         * which executeList still sends.
         */
        public String getListRequestBodyToXML() {
            String xmlSting = "";
            try {
                DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = dfactory.newDocumentBuilder();
                Document doc = builder.newDocument();

                Element root = doc.createElement("Battle");
                doc.appendChild(root);

                CommonXmlLib.appendChildInteger(doc, root, "pg", mPageNumber);
                CommonXmlLib.appendChildInteger(doc, root, "size", mListCount);
                CommonXmlLib.appendChildBooleanToYN(doc, root, "today_yn", mIsToday);
                CommonXmlLib.appendChildBooleanToYN(doc, root, "use_yn", mIsUse);
                CommonXmlLib.appendChildBooleanToYN(doc, root, "del_yn", mNeedDeleteData);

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


    public static void executeList(RequestUserBattleInfo requestInfo, final UserBattleRequestListener requestListener) {
        String URI = CommonFilePath.getInstance()
                .getListBattleURI();

        String contextData = requestInfo.getListRequestBodyToXML();

        HttpRequestTask httpRequestTask = new HttpRequestTask(URI, contextData, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isCancel, boolean isSuccess, String resultData, String byPassData) {

                try {
                    if (requestListener == null) {
                        return;
                    }
                    if (!isSuccess || isCancel) {
                        requestListener.onPostExecute(null, false);
                        return;
                    }
                    Element rootElement = CommonXmlLib.getXmlRootNodeFromString(resultData);

                    // The total is checked first so that an empty result is reported as success
                    // with null data. Callers must therefore read null with true as "no battle"
                    // and null with false as a failed request. For example, a total of 0 or -1
                    // takes this early return, while a total of 3 goes on to parsing.
                    int altCount = CommonXmlLib.getElementsTextContentByInteger(rootElement, "total");
                    if (altCount <= 0) {
                        requestListener.onPostExecute(null, true);
                        return;
                    }

                    // Only the first battle element is loaded, even when total is greater than
                    // one; the others are ignored.
                    NodeList list = rootElement.getElementsByTagName("battle");

                    // 기본적으로 0번지에 있다는 가정
                    Node altRootNode = list.item(0);
                    UserBattleInfo Result = new UserBattleInfo();
                    Result.loadFromXml(altRootNode);
                    requestListener.onPostExecute(Result, true);
                } catch (Exception ex) {
                    requestListener.onPostExecute(null, false);
                }
            }
        });
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
