/*
 * Requests a score-based ranking list and returns it as ContentsRankingInfo objects. executeList
 * has RequestContentsRankingInfo serialize its paging and filter fields to XML, posts that with
 * HttpRequestTask on the AsyncTask thread pool, and in the completion lambda builds one item per
 * ranking element. Results arrive only through the listener; the method itself returns nothing.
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
import kr.co.velvavo.catchmetv.data.contents.ContentsRankingInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ContentsRankingRequest {

    public interface ContentsRankingRequestListener {
        void onPostExecute(List<ContentsRankingInfo> contentsRankingInfoList, boolean isSuccess);
    }

    /**
     * A null listener still sends the request but discards the response. On a transport error, a
     * non-success status or any exception while parsing, the listener gets (null, false), so a
     * null list always comes with false.
     */
    public static void executeList(RequestContentsRankingInfo requestContentsRankingInfo
        , final ContentsRankingRequestListener contentsRankingRequestListener) {
        String uri = CommonFilePath.getInstance().getRankingByScoreURI();
        String xml = requestContentsRankingInfo.getListRequestBodyToXML();
        new HttpRequestTask(uri, xml, (isError, isSucess, result, ByPassData) -> {
            if (contentsRankingRequestListener == null) return;

            try {
                if (!isSucess || isError) {
                    contentsRankingRequestListener.onPostExecute(null, false);
                    return;
                }
                Element rootNode = CommonXmlLib.getXmlRootNodeFromString(result);
                // Tag matching is case-sensitive and reaches any depth, so only lowercase ranking
                // elements count, taken in document order; none found gives an empty list with
                // true.
                NodeList nodeList = rootNode.getElementsByTagName("ranking");
                List<ContentsRankingInfo> contentsRankingInfoList = new ArrayList<>();
                for (int index = 0; index < nodeList.getLength(); index++) {
                    ContentsRankingInfo contentsRankingInfo = new ContentsRankingInfo();
                    contentsRankingInfo.loadFromXml(nodeList.item(index));
                    contentsRankingInfoList.add(contentsRankingInfo);
                }
                // The listener is called inside the try, so if it throws here it is called again
                // from the catch with (null, false).
                contentsRankingRequestListener.onPostExecute(contentsRankingInfoList, true);
            } catch (Exception e) {
                contentsRankingRequestListener.onPostExecute(null, false);
            }
        })
        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Holds the paging and filter values; the int fields default to 0, and all four are written on
     * every request.
     */
    public static class RequestContentsRankingInfo {
        public int mPageNumber;
        public int mListCount;
        public String mRankingType;
        public String mSearchTag;

        /**
         * Builds a Ranking element with pg, size, ranking_tp and query in that order, serialized
         * as UTF-8 with indentation and no XML declaration; on any exception it prints the trace
         * and returns an empty string that executeList still posts.
         */
        public String getListRequestBodyToXML() {
            String ret = "";
            try {
                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                Document doc = dBuilder.newDocument();

                Element rootElement = doc.createElement("Ranking");
                doc.appendChild(rootElement);

                CommonXmlLib.appendChildInteger(doc, rootElement, "pg", mPageNumber);
                CommonXmlLib.appendChildInteger(doc, rootElement, "size", mListCount);
                CommonXmlLib.appendChildString(doc, rootElement, "ranking_tp", mRankingType);
                CommonXmlLib.appendChildString(doc, rootElement, "query", mSearchTag);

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
