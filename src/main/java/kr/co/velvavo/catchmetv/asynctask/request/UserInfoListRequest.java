/*
 * Looks up user records for a list of user IDs. RequestUserListInfo turns the IDs into an XML body
 * with one user element per ID. executeList sends that body to the user info list URI on the
 * AsyncTask thread pool, and the lambda listener parses every user element of the reply into a
 * UserInfo. The list reaches the UserInfoListRequestListener with true, or null with false on
 * cancellation, transport failure or a parse exception.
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
import kr.co.velvavo.catchmetv.data.join.UserInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UserInfoListRequest {

    public interface UserInfoListRequestListener {
        void onPostExecute(List<UserInfo> data, boolean isSuccess);
    }

    /**
     * mUserIDs must be set before getListRequestBodyToXML is called; a null array throws inside
     * the try and yields an empty body.
     */
    public static class RequestUserListInfo {
        public String[] mUserIDs;

        /**
         * Builds a Root element with one user child per ID, in array order, each holding a user_id
         * element. For two IDs the body has two user elements, and an empty array gives a bare
         * Root. The result is written as indented UTF-8 text without a declaration, or is an empty
         * string if anything throws.
         */
        public String getListRequestBodyToXML() {
            String xmlSting = "";
            try {
                DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = dfactory.newDocumentBuilder();
                Document doc = builder.newDocument();

                Element root = doc.createElement("Root");
                doc.appendChild(root);

                for(String id:mUserIDs){
                    Element user = doc.createElement("user");
                    root.appendChild(user);

                    CommonXmlLib.appendChildString(doc, user, "user_id", id);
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

    public static void executeList(RequestUserListInfo requestInfo, final UserInfoListRequestListener requestListener) {
        String URI = CommonFilePath.getInstance()
                .getUserInfoListURI();

        String contextData = requestInfo.getListRequestBodyToXML();

        HttpRequestTask httpRequestTask = new HttpRequestTask(URI, contextData, (boolean isCancel, boolean isSuccess, String resultData, String byPassData) -> {

            // With no listener, the reply is dropped unparsed. Because this check sits outside the
            // try, the catch below never runs with a null listener.
            if(requestListener==null)
                return;

            try {
                if (!isSuccess || isCancel) {
                    requestListener.onPostExecute(null, false);
                    return;
                }

                Element rootElement = CommonXmlLib.getXmlRootNodeFromString(resultData);
                // Every element named user, at any depth under the root, is read in document
                // order. A reply with none yields an empty list reported as success.
                NodeList list = rootElement.getElementsByTagName("user");
                List<UserInfo> ResultList = new ArrayList<>();
                for (int i = 0; i < list.getLength(); i++) {
                    UserInfo category = new UserInfo();
                    category.loadFromXml(list.item(i));
                    ResultList.add(category);
                }
                requestListener.onPostExecute(ResultList, true);
            } catch (Exception ex) {
                requestListener.onPostExecute(null, false);
            }
        });
        httpRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



}
