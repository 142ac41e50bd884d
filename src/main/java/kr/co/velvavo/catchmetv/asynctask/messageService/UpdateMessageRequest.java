/*
 * Sends message-related updates to the server as XML request bodies and reports the outcome
 * through a boolean callback. executeDelete and executeMessage each ask a request-info holder to
 * build its XML, post it with HttpRequestTask on the AsyncTask thread pool, and in the completion
 * lambda turn the transport status plus a parsed ReturnMessegeInfo into true or false.
 * executeBoard builds its body through CommonRequest instead and passes no completion handler, so
 * its caller never learns the result. The caller fills the public fields of a holder before
 * calling an execute method, because the body is built from them at that moment.
 */
package kr.co.velvavo.catchmetv.asynctask.messageService;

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
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class UpdateMessageRequest {

    /**
     * Private because the class only groups static request helpers and nested holders.
     */
    private UpdateMessageRequest() {
        // Dismiss initiation
    }

    /**
     * Receives one flag: true only when the HTTP call succeeded and the server's ReturnMessegeInfo
     * reported success; every other path reports false.
     */
    public interface UpdateMessageRequestListener {
        void onPostExecute(boolean ret);
    }

    /**
     * Posts a delete request built from deleteMessageRequestInfo to the delete-message URI. A null
     * listener still sends the request but drops the outcome. Because the listener is called
     * inside the try, an exception it throws on the success path is caught, and it is then called
     * a second time with false.
     */
    public static void executeDelete(DeleteMessageRequestInfo deleteMessageRequestInfo
        , final UpdateMessageRequestListener updateMessageRequestListener) {
        String uri = CommonFilePath.getInstance().getDeleteMessageURI();
        // Built before the task starts, so later changes to the holder's fields do not affect this
        // request; if building failed this is an empty string, and it is still posted.
        String xml = deleteMessageRequestInfo.getListRequestBodyToXML();
        new HttpRequestTask(uri, xml, (isError, isSucess, result, ByPassData) -> {
            if (updateMessageRequestListener == null) return;
            // A transport error or a non-success status short-circuits to false without parsing
            // result.
            if (isError || isSucess == false) {
                updateMessageRequestListener.onPostExecute(false);
                return;
            }
            try {
                // Any parse failure, including a malformed or empty result, lands in the catch
                // below and reports false.
                Element rootNode = CommonXmlLib.getXmlRootNodeFromString(result);
                ReturnMessegeInfo returnMessegeInfo = new ReturnMessegeInfo();
                returnMessegeInfo.loadFromXml(rootNode);
                updateMessageRequestListener.onPostExecute(returnMessegeInfo.isSuccess());
            } catch (Exception e) {
                updateMessageRequestListener.onPostExecute(false);
            }
        })
        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

        /**
         * Posts a read or delete state change for one message to the update-state URI, with the
         * same result handling as executeDelete.
         */
        public static void executeMessage(UpdateMessageRequestInfo updateMessageRequestInfo
            , final UpdateMessageRequestListener updateMessageRequestListener) {
        String uri = CommonFilePath.getInstance().getUpdateMessageStateURI();
        String xml = updateMessageRequestInfo.getListRequestBodyToXML();
        new HttpRequestTask(uri, xml, (isError, isSucess, result, ByPassData) -> {
            if (updateMessageRequestListener == null) return;
            if (isError || isSucess == false) {
                updateMessageRequestListener.onPostExecute(false);
                return;
            }
            try {
                Element rootNode = CommonXmlLib.getXmlRootNodeFromString(result);
                ReturnMessegeInfo returnMessegeInfo = new ReturnMessegeInfo();
                returnMessegeInfo.loadFromXml(rootNode);
                updateMessageRequestListener.onPostExecute(returnMessegeInfo.isSuccess());
            } catch (Exception e) {
                updateMessageRequestListener.onPostExecute(false);
            }
        })
        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Holds the fields for a delete request; mIsRecieve chooses whether mUserID is sent as the
     * receiver or the sender, and mMessageIDList can name several messages in one request.
     */
    public static class DeleteMessageRequestInfo {
        public String mUserID;
        public boolean mIsAllCheck = false;
        public List<String> mMessageIDList = new ArrayList<>();
        public boolean mIsRecieve = true;

        /**
         * Builds a Message element holding all_check, a comma-joined message_id and one user-id
         * element, serialized as UTF-8 with indentation and no XML declaration. Any exception is
         * printed and yields an empty string.
         */
        public String getListRequestBodyToXML() {
            String ret = "";
            try {
                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                Document doc = dBuilder.newDocument();

                Element rootElement = doc.createElement("Message");
                doc.appendChild(rootElement);

                CommonXmlLib.appendChildBooleanToYN(doc, rootElement, "all_check", mIsAllCheck);

                // Joins ids with commas: ["10", "20", "30"] gives "10,20,30", and an empty list
                // gives an empty message_id. A comma is added only when the text built so far is
                // non-empty, so an empty id at the front adds no separator: ["", "20"] gives "20".
                StringBuilder msgIDList = new StringBuilder();
                for (String id : mMessageIDList) {
                    if (!msgIDList.toString().equals("")) {
                        msgIDList.append(",");
                    }
                    msgIDList.append(id);
                }
                CommonXmlLib.appendChildString(doc, rootElement, "message_id", msgIDList.toString());

                // Exactly one of receiver_id or sender_id is written, depending on mIsRecieve,
                // which defaults to true.
                if (mIsRecieve) {
                    CommonXmlLib.appendChildString(doc, rootElement, "receiver_id", mUserID);
                } else {
                    CommonXmlLib.appendChildString(doc, rootElement, "sender_id", mUserID);
                }

                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                // Omitting the declaration makes the returned string begin directly with the
                // Message element.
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

    /**
     * Holds a single message id plus two flags; with both flags false the body carries only
     * message_id.
     */
    public static class UpdateMessageRequestInfo {
        public String mMessageID;

        public boolean mIsRead = false;
        public boolean mIsDelete = false;

        public String getListRequestBodyToXML() {
            String ret = "";
            try {
                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                Document doc = dBuilder.newDocument();

                Element rootElement = doc.createElement("Message");
                doc.appendChild(rootElement);

                CommonXmlLib.appendChildString(doc, rootElement, "message_id", mMessageID);
                // read_yn is written only to mark a message read; this holder sends nothing to
                // mark it unread.
                if (mIsRead) {
                    CommonXmlLib.appendChildBooleanToYN(doc, rootElement, "read_yn", true);
                }

                // A delete is expressed as use_yn set to false; the element is absent unless
                // mIsDelete is true.
                if (mIsDelete) {
                    CommonXmlLib.appendChildBooleanToYN(doc, rootElement, "use_yn", false);
                }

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

    public static class UpdateBoardRequestInfo {
        public String mBoardCode;
        public String mBoardID;
    }

    /**
     * Fire-and-forget: board_cd is put before board_id in a LinkedHashMap handed to CommonRequest
     * under a Board root, and null is passed as the listener, so no outcome reaches the caller.
     */
    public static void executeBoard(UpdateBoardRequestInfo updateBoardRequestInfo) {
        String uri = CommonFilePath.getInstance().getUpdateBoardStateURI();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<String, String>();
        linkedHashMap.put("board_cd", updateBoardRequestInfo.mBoardCode);
        linkedHashMap.put("board_id", updateBoardRequestInfo.mBoardID);
        String xml = CommonRequest.getRequestBodyToXML("Board", linkedHashMap);
        new HttpRequestTask(uri, xml, null)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
