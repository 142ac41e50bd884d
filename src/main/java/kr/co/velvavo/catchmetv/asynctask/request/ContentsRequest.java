/*
 * Fetches the detail of one piece of content identified by a material id and an asset id.
 * executeDetail posts the XML from RequestContentsDetailInfo through HttpRequestTask on the thread
 * pool, then parses the whole response root into a single ContentsInfo for the listener.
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
import kr.co.velvavo.catchmetv.data.contents.ContentsInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ContentsRequest {

    public interface ContentsDetailRequestListener {
        void onPostExecute(ContentsInfo contentsInfo, boolean isSuccess);
    }

    /**
     * Reports (contentsInfo, true) only after loadFromXml returns without throwing; a transport
     * failure, a non-success status or a parse exception reports (null, false). A null listener
     * leaves the request sent and its response ignored.
     */
    public static void executeDetail(RequestContentsDetailInfo requestContentsDetailInfo
        , final ContentsDetailRequestListener contentsDetailRequestListener) {
        String uri = CommonFilePath.getInstance().getContentsURI();
        String xml = requestContentsDetailInfo.getListRequestBodyToXML();
        new HttpRequestTask(uri, xml, (isError, isSucess, result, ByPassData) -> {
            if (contentsDetailRequestListener == null) return;

            try {
                if (!isSucess || isError) {
                    contentsDetailRequestListener.onPostExecute(null, false);
                    return;
                }
                Element rootNode = CommonXmlLib.getXmlRootNodeFromString(result);
                ContentsInfo contentsInfo = new ContentsInfo();
                // The root element itself is handed over, so ContentsInfo reads the whole response
                // rather than a list of child elements.
                contentsInfo.loadFromXml(rootNode);
                // This call sits inside the try, so if the listener throws here it is called again
                // from the catch with (null, false).
                contentsDetailRequestListener.onPostExecute(contentsInfo, true);
            } catch (Exception e) {
                contentsDetailRequestListener.onPostExecute(null, false);
            }
        })
        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Identifies the content by both ids; both are written to the body on every request.
     */
    public static class RequestContentsDetailInfo {
        public String mMaterialID;
        public String mAssetID;

        /**
         * Builds a Material element with mtrl_id then asset_id, serialized as UTF-8 with
         * indentation and no XML declaration; any exception is printed and leaves an empty string,
         * which executeDetail still posts.
         */
        public String getListRequestBodyToXML() {
            String ret = "";
            try {
                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                Document doc = dBuilder.newDocument();

                Element rootElement = doc.createElement("Material");
                doc.appendChild(rootElement);

                CommonXmlLib.appendChildString(doc, rootElement, "mtrl_id", mMaterialID);
                CommonXmlLib.appendChildString(doc, rootElement, "asset_id", mAssetID);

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
