/*
 * Sends work group requests whose reply is read as plain text, not XML. RequestWorkGroupInfo
 * builds one Workgroup XML body from the ID and name. executeUpdate sends it to the update URI and
 * executeDuplicationCheck to the select URI, both on the AsyncTask thread pool. Both share
 * WorkGroupUpdateRequestListener and read the reply the same way. They report false for a reply
 * equal to FAIL (ignoring case), for cancellation, for transport failure or for an exception, and
 * true otherwise.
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WorkGroupRequest {

    public static class RequestWorkGroupInfo {
        public String mWorkgroupID;
        public String mWorkgroupName;

        /**
         * Writes workgroup_id and workgroup_nm under a Workgroup root, as indented UTF-8 text
         * without a declaration. Both request methods use this body. Any exception prints the
         * trace and leaves an empty string, which is still sent.
         */
        public String getListRequestBodyToXML() {
            String xmlSting = "";
            try {
                DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = dfactory.newDocumentBuilder();
                Document doc = builder.newDocument();

                Element root = doc.createElement("Workgroup");
                doc.appendChild(root);
                CommonXmlLib.appendChildString(doc, root, "workgroup_id", mWorkgroupID);
                CommonXmlLib.appendChildString(doc, root, "workgroup_nm", mWorkgroupName);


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
     * The same single-boolean interface serves both the update and the duplication check, so what
     * true means depends on which method was called.
     */
    public interface WorkGroupUpdateRequestListener {
        void onPostExecute(boolean isSuccess);
    }

    public static void executeUpdate(RequestWorkGroupInfo requestInfo, final WorkGroupUpdateRequestListener requestListener) {
        String URI = CommonFilePath.getInstance()
                .getWorkGroupUpdateURI();
        String contextData = requestInfo.getListRequestBodyToXML();
        HttpRequestTask httpRequestTask = new HttpRequestTask(URI, contextData, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isCancel, boolean isSuccess, String resultData, String byPassData) {
                try {
                    if( requestListener == null){
                        return;
                    }
                    if( (!isSuccess ) || isCancel ){
                        requestListener.onPostExecute(false);
                        return;
                    }

                    // The reply is compared with FAIL after upper-casing, so "fail" and "Fail"
                    // give false, while any other text, including an empty string, gives true. A
                    // null reply throws here and is caught as false.
                    requestListener.onPostExecute(!resultData.toUpperCase().equals("FAIL"));
                } catch (Exception ex) {
                    requestListener.onPostExecute(false);
                }
            }
        });
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Identical to executeUpdate except that it uses the select URI, so a true result only means
     * the reply text was not FAIL.
     */
    public static void executeDuplicationCheck(RequestWorkGroupInfo requestInfo, final WorkGroupUpdateRequestListener requestListener) {
        String URI = CommonFilePath.getInstance()
                .getWorkGroupSelectURI();
        String contextData = requestInfo.getListRequestBodyToXML();
        HttpRequestTask httpRequestTask = new HttpRequestTask(URI, contextData, new HttpRequestTask.HttpRequestTaskListener() {
            @Override
            public void onPostExecute(boolean isCancel, boolean isSuccess, String resultData, String byPassData) {
                try {
                    if( requestListener == null){
                        return;
                    }
                    if( (!isSuccess ) || isCancel ){
                        requestListener.onPostExecute(false);
                        return;
                    }

                    // Same rule as executeUpdate: text equal to FAIL after upper-casing gives
                    // false, and anything else gives true.
                    requestListener.onPostExecute(!resultData.toUpperCase().equals("FAIL"));
                } catch (Exception ex) {
                    requestListener.onPostExecute(false);
                }
            }
        });
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
