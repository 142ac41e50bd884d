/*
 * Registers a magazine event on the server and hands back the server's return message.
 * executeInsert posts the XML built from RequestEventInsertInfo with HttpRequestTask on the
 * AsyncTask thread pool; its anonymous listener parses the reply into ReturnMessegeInfo and
 * forwards both its message and its success flag. The holder's fields must be set before the call,
 * because the body is built from them immediately.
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
import kr.co.velvavo.catchmetv.data.common.ReturnMessegeInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EventRequest {

    public interface EventRequestListener {
        void onPostExecute(String message, boolean isSuccess);
    }

    public static void executeInsert(RequestEventInsertInfo requestEventInsertInfo
        , final EventRequestListener eventRequestListener) {
        String uri = CommonFilePath.getInstance().getEventInsertURI();
        String xml = requestEventInsertInfo.getListRequestBodyToXML();
        // An anonymous HttpRequestTaskListener is used instead of a lambda; its ByPassData
        // argument is not read.
        new HttpRequestTask(uri, xml, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isError, boolean isSucess, String result, String ByPassData) {
                try {
                    // The null check sits inside the try, but returning here skips the catch, so a
                    // missing listener silently drops the response.
                    if (eventRequestListener == null) return;
                    if (!isSucess || isError) {
                        eventRequestListener.onPostExecute(null, false);
                        return;
                    }
                    Element rootNode = CommonXmlLib.getXmlRootNodeFromString(result);
                    ReturnMessegeInfo returnMessegeInfo = new ReturnMessegeInfo();
                    returnMessegeInfo.loadFromXml(rootNode);
                    // A parsed reply forwards the server's own flag, so the message can be
                    // non-null while isSuccess is false; transport failures and parse errors both
                    // give a null message.
                    eventRequestListener.onPostExecute(returnMessegeInfo.getReturnMessege(), returnMessegeInfo.isSuccess());
                } catch (Exception e) {
                    // Also reached if the listener itself throws in the call above, which makes it
                    // run a second time with (null, false).
                    eventRequestListener.onPostExecute(null, false);
                }
            }
        })
        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Seven string fields, all written as children of MagazineEvent on every request; mUserID is
     * sent as reg_user_id.
     */
    public static class RequestEventInsertInfo {
        public String mMagazineID;
        public String mMagazineType;
        public String mUserID;
        public String mMaterialID;
        public String mAssetID;
        public String mReplyID;
        public String mSNS;

        /**
         * Serializes as UTF-8 with indentation and no XML declaration; any exception is printed
         * and the empty string is returned, which executeInsert still posts.
         */
        public String getListRequestBodyToXML() {
            String ret = "";
            try {
                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                Document doc = dBuilder.newDocument();

                Element rootElement = doc.createElement("MagazineEvent");
                doc.appendChild(rootElement);

                CommonXmlLib.appendChildString(doc, rootElement, "magazine_id", mMagazineID);
                CommonXmlLib.appendChildString(doc, rootElement, "magazine_tp", mMagazineType);
                CommonXmlLib.appendChildString(doc, rootElement, "reg_user_id", mUserID);
                CommonXmlLib.appendChildString(doc, rootElement, "mtrl_id", mMaterialID);
                CommonXmlLib.appendChildString(doc, rootElement, "asset_id", mAssetID);
                CommonXmlLib.appendChildString(doc, rootElement, "magazine_reply_id", mReplyID);
                CommonXmlLib.appendChildString(doc, rootElement, "sns", mSNS);

                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                StringWriter buf = new StringWriter();
                StreamResult result = new StreamResult(buf);
                DOMSource source = new DOMSource(doc);
                transformer.transform(source, result);
                ret = buf.getBuffer().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret;
        }
    }
}
