/*
 * Represents one content request, both as read from server XML and as a request body written back
 * out. loadFromXml fills the request fields from child elements and reformats the request time to
 * yyyy-MM-dd. getContentsRequestListBodyToXML writes the paging values and nine request fields as
 * an XML string under a caller-chosen root. assign and createClone copy the same ten request
 * fields, from another instance or into a new one. All fields are public, so callers may set
 * paging values or filters directly before building the body.
 */
package kr.co.velvavo.catchmetv.data.request;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ContentsRequestInfo {

    /**
     * Fixed request-type codes; getValue returns the two-character code tied to each constant.
     */
    public enum RequestType {
        rtDelete("01"),
        rtForceDelete("15"),
        rtPdReq("27");

        private String value;

        public String getValue() {
            return value;
        }

        RequestType(String aValue) {
            value = aValue;
        }
    }

    public String mReqTp;
    public String mReqStatus;
    public String mAssetId;
    public String mAssetTp;
    public String mMgmtId;
    public String mMtrlId;
    public String mMtrlTp;
    public String mMtrlTpName;
    public String mReqUserId;
    public String mReqTitle;
    public String mReqTime;
    public String mThumbnailUrl;

    /**
     * Paging values for the outgoing body; loadFromXml never sets them, so they stay 0 unless the
     * caller assigns them.
     */
    public int mReqPageNum;
    public int mReqSize;
    public int mListMaxCount;

    /**
     * Each field comes from the child element with the matching tag. The list-size value is stored
     * as passed, not taken from the XML.
     */
    public void loadFromXml(Node aNode, int ListMaxCount) throws Exception {

        mListMaxCount = ListMaxCount;

        mReqTp = CommonXmlLib.getElementsTextContentByString(aNode, "req_tp");
        mReqStatus = CommonXmlLib.getElementsTextContentByString(aNode, "req_status");
        mAssetId = CommonXmlLib.getElementsTextContentByString(aNode, "asset_id");
        mAssetTp = CommonXmlLib.getElementsTextContentByString(aNode, "asset_tp");
        mMtrlId = CommonXmlLib.getElementsTextContentByString(aNode, "mtrl_id");
        mMtrlTp = CommonXmlLib.getElementsTextContentByString(aNode, "mtrl_tp");
        mMtrlTpName = CommonXmlLib.getElementsTextContentByString(aNode, "mtrl_tp_nm");
        mReqUserId = CommonXmlLib.getElementsTextContentByString(aNode, "req_user_id");
        mReqTitle = CommonXmlLib.getElementsTextContentByString(aNode, "req_title");
        mReqTime = CommonXmlLib.getElementsTextContentByString(aNode, "req_time");

        // Overwrites the raw req_time with its hyphenated date. Anything after the eighth
        // character, such as a time, is dropped, and a value shorter than 8 characters throws,
        // ending the load here.
        mReqTime = getDateByFormat(mReqTime);
        mThumbnailUrl = CommonXmlLib.getElementsTextContentByString(aNode, "thumbnail_url");
        mMgmtId = CommonXmlLib.getElementsTextContentByString(aNode, "mgmt_id");
    }

    /**
     * XML 을 만들기 위한 부분
     *
     * @return
     */
    public String getContentsRequestListBodyToXML(String aRootName) {

        // Stays empty if any step below throws, so callers get an empty string rather than an
        // exception.
        String result = "";
        try {

            //Make XML Parser
            DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = documentBuilder.newDocument();
            Element rootElement = document.createElement(aRootName);
            document.appendChild(rootElement);

            // pg and size are written first, then the request fields in fixed order. mReqTime,
            // mThumbnailUrl and mMgmtId are not written.
            Element pageCount = document.createElement("pg");
            pageCount.appendChild(document.createTextNode(Integer.toString(mReqPageNum)));
            rootElement.appendChild(pageCount);

            Element size = document.createElement("size");
            size.appendChild(document.createTextNode(Integer.toString(mReqSize)));
            rootElement.appendChild(size);

            Element element = null;

            element = document.createElement("req_tp");
            // An unset (null) field is given empty text, so it is written as an empty element.
            element.appendChild(document.createTextNode(mReqTp == null ? "" : mReqTp));
            rootElement.appendChild(element);

            element = document.createElement("req_status");
            element.appendChild(document.createTextNode(mReqStatus == null ? "" : mReqStatus));
            rootElement.appendChild(element);

            element = document.createElement("asset_id");
            element.appendChild(document.createTextNode(mAssetId == null ? "" : mAssetId));
            rootElement.appendChild(element);

            element = document.createElement("asset_tp");
            element.appendChild(document.createTextNode(mAssetTp == null ? "" : mAssetTp));
            rootElement.appendChild(element);

            element = document.createElement("mtrl_id");
            element.appendChild(document.createTextNode(mMtrlId == null ? "" : mMtrlId));
            rootElement.appendChild(element);

            element = document.createElement("mtrl_tp");
            element.appendChild(document.createTextNode(mMtrlTp == null ? "" : mMtrlTp));
            rootElement.appendChild(element);

            element = document.createElement("mtrl_tp_nm");
            element.appendChild(document.createTextNode(mMtrlTpName == null ? "" : mMtrlTpName));
            rootElement.appendChild(element);

            element = document.createElement("req_user_id");
            element.appendChild(document.createTextNode(mReqUserId == null ? "" : mReqUserId));
            rootElement.appendChild(element);

            element = document.createElement("req_title");
            element.appendChild(document.createTextNode(mReqTitle == null ? "" : mReqTitle));
            rootElement.appendChild(element);

            //To XML String
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // UTF-8 encoding, indented output and no <?xml ...?> declaration, so the string is the
            // bare root element.
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter sw = new StringWriter();
            StreamResult stringResult = new StreamResult(sw);
            DOMSource source = new DOMSource(document);
            transformer.transform(source, stringResult);
            // The whole document serialized into the StringWriter becomes the result.
            result = sw.getBuffer().toString();

        } catch (Exception e) {
            // Any parser or transformer failure is only printed; the method still returns the
            // initial empty string.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Copies the ten request fields from the given instance through its getters. mReqTime arrives
     * already in yyyy-MM-dd form if the source was loaded from XML. Paging, list size, thumbnail
     * and management id are left unchanged.
     */
    public void assign(ContentsRequestInfo aContentsRequestInfo) {
        mReqTp = aContentsRequestInfo.getReqTp();
        mReqStatus = aContentsRequestInfo.getReqStatus();
        mAssetId = aContentsRequestInfo.getAssetId();
        mAssetTp = aContentsRequestInfo.getAssetTp();
        mMtrlId = aContentsRequestInfo.getMtrlId();
        mMtrlTp = aContentsRequestInfo.getMtrlTp();
        mMtrlTpName = aContentsRequestInfo.getMtrlTpName();
        mReqUserId = aContentsRequestInfo.getReqUserId();
        mReqTitle = aContentsRequestInfo.getReqTitle();
        mReqTime = aContentsRequestInfo.getReqTime();
    }

    /**
     * New instance with the same ten request fields as assign copies. The other fields keep their
     * defaults: null strings and 0 numbers.
     */
    public ContentsRequestInfo createClone() {
        ContentsRequestInfo contentsRequestInfo = new ContentsRequestInfo();
        contentsRequestInfo.mReqTp = this.mReqTp;
        contentsRequestInfo.mReqStatus = this.mReqStatus;
        contentsRequestInfo.mAssetId = this.mAssetId;
        contentsRequestInfo.mAssetTp = this.mAssetTp;
        contentsRequestInfo.mMtrlId = this.mMtrlId;
        contentsRequestInfo.mMtrlTp = this.mMtrlTp;
        contentsRequestInfo.mMtrlTpName = this.mMtrlTpName;
        contentsRequestInfo.mReqUserId = this.mReqUserId;
        contentsRequestInfo.mReqTitle = this.mReqTitle;
        contentsRequestInfo.mReqTime = this.mReqTime;

        return contentsRequestInfo;
    }

    public String getReqTp() {
        return mReqTp;
    }

    public String getReqStatus() {
        return mReqStatus;
    }

    public String getAssetId() {
        return mAssetId;
    }

    public String getAssetTp() {
        return mAssetTp;
    }

    public String getMtrlId() {
        return mMtrlId;
    }

    public String getMtrlTp() {
        return mMtrlTp;
    }

    public String getMtrlTpName() {
        return mMtrlTpName;
    }

    public String getReqUserId() {
        return mReqUserId;
    }

    public String getReqTitle() {
        return mReqTitle;
    }

    public String getReqTime() {
        return mReqTime;
    }

    /**
     * Joins characters [0,4), [4,6) and [6,8) with hyphens, giving yyyy-MM-dd from a yyyyMMdd
     * prefix. Input must be at least 8 characters long and non-null.
     */
    public String getDateByFormat(String aDate) {
        String formatDate = aDate.substring(0, 4) + "-";
        formatDate = formatDate + aDate.substring(4, 6) + "-";
        formatDate = formatDate + aDate.substring(6, 8);

        return formatDate;
    }
}
