/*
 * Fetches a page of channels from the server and delivers them as ChannelInfo objects. execute
 * picks one of two list URIs from the request holder, posts the XML body built by
 * RequestChannelListInfo through HttpRequestTask on the thread pool, and in the completion lambda
 * parses every catchmechannelinfo element of the response. It returns the started task to the
 * caller.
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
import kr.co.velvavo.catchmetv.common.CommonConst;
import kr.co.velvavo.catchmetv.common.CommonFilePath;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.channel.ChannelInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ChannelListRequest {

    public interface ChannelListRequestListener {
        void onPostExecute(List<ChannelInfo> channelInfoList, boolean isSuccess);
    }

    /**
     * Returns the HttpRequestTask already started on the thread pool, typed as AsyncTask, so the
     * caller keeps a handle to it.
     */
    public static AsyncTask execute(RequestChannelListInfo requestChannelListInfo, final ChannelListRequestListener cahnnelListRequestListener) {
        String uri = "";
        // Since && binds tighter than ||, the all-channel URI is used when a user id is present or
        // when mIsRecommandChannel is false; the top-channel URI is chosen only for a null or
        // empty user id together with mIsRecommandChannel true. Example: mUserID "" with
        // mIsRecommandChannel true gives the top-channel URI.
        if (requestChannelListInfo.mUserID != null && !requestChannelListInfo.mUserID.equals("") || !requestChannelListInfo.mIsRecommandChannel) {
            uri = CommonFilePath.getInstance().getAllChannelListURI();
        } else {
            uri = CommonFilePath.getInstance().getTopChannelListURI();
        }
        String xml = requestChannelListInfo.getListRequestBodyToXML();
        HttpRequestTask httpRequestTask = new HttpRequestTask(uri, xml, (isError, isSucess, result, ByPassData) -> {
            // A null listener still lets the request run, but the response is ignored.
            if (cahnnelListRequestListener == null) return;

            try {
                // Failure paths pass a null list with false, so callers must check isSuccess
                // before using the list.
                if (!isSucess || isError) {
                    cahnnelListRequestListener.onPostExecute(null, false);
                    return;
                }
                Element rootNode = CommonXmlLib.getXmlRootNodeFromString(result);
                // The total is read once from the root and handed to every ChannelInfo, so each
                // item receives the same overall count.
                int totalChannelCount = CommonXmlLib.getElementsTextContentByInteger(rootNode, "total");
                // getElementsByTagName matches at any depth, in document order; zero matches
                // yields an empty list reported as success.
                NodeList nodeList = rootNode.getElementsByTagName("catchmechannelinfo");
                List<ChannelInfo> channelInfoList = new ArrayList<>();
                for (int index = 0; index < nodeList.getLength(); index++) {
                    ChannelInfo channelInfo = new ChannelInfo();
                    channelInfo.loadFromXml(nodeList.item(index), totalChannelCount);
                    channelInfoList.add(channelInfo);
                }
                cahnnelListRequestListener.onPostExecute(channelInfoList, true);
            } catch (Exception e) {
                cahnnelListRequestListener.onPostExecute(null, false);
            }
        });
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return httpRequestTask;
    }

    /**
     * Fields the caller sets before execute; the int fields default to 0 and the sort type to
     * ctCreateTime.
     */
    public static class RequestChannelListInfo {
        public String mUserID;
        public int mPageNumber;
        public int mListCount;

        public CommonConst.ChannelSortType mChannelSortType = CommonConst.ChannelSortType.ctCreateTime;
        public boolean mIsRecommandChannel = false;

        public String getListRequestBodyToXML() {
            String ret = "";
            try {
                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                Document doc = dBuilder.newDocument();

                Element rootElement = doc.createElement("CatchmeChannelInfo");
                doc.appendChild(rootElement);
                // A non-empty user id replaces paging: pg and size are sent only when mUserID is
                // null or empty, the same user-id test that execute applies when choosing its URI.
                if (mUserID != null && !mUserID.equals("")) {
                    CommonXmlLib.appendChildString(doc, rootElement, "user_id", mUserID);
                } else {
                    CommonXmlLib.appendChildInteger(doc, rootElement, "pg", mPageNumber);
                    CommonXmlLib.appendChildInteger(doc, rootElement, "size", mListCount);
                }

                // order is always sent; a null mChannelSortType throws here, and the catch turns
                // that into an empty body.
                CommonXmlLib.appendChildString(doc, rootElement, "order", mChannelSortType.getValue());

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
