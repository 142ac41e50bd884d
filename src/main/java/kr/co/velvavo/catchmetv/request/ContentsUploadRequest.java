/*
 * Builds the two XML request bodies used for an upload: one asks the server for a single new asset
 * and material ID, and the other carries the full upload metadata. The caller fills the public
 * fields, calls setVideoSize for videos so that the private aspect ratio and frame size are set,
 * and then requests either body. getUploadMetaDataRequestBodyToXML combines the scalar fields with
 * sections written by the embedded GeometryInfo and FishingInfo objects. Both builders produce
 * indented UTF-8 XML with no XML declaration and return an empty string on any exception.
 */
package kr.co.velvavo.catchmetv.request;

import java.io.Serializable;
import java.io.StringWriter;
import java.math.BigInteger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.contents.FishingInfo;
import kr.co.velvavo.catchmetv.data.contents.GeometryInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ContentsUploadRequest implements Serializable {
    /**
     * Fixed values sent with the requests: one ID per ID request, the asset and material prefixes,
     * the version, and the Y flags.
     */
    final private int mIdCount = 1;
    final private String mAssetPrefix = "AS";
    final private String mMaterialPrefix = "M";
    final private String mVersion = "11";
    final private String mUseDownDeviceID = "Y";
    final private String mUseYN = "Y";

    public String mUserID;
    public String mDeviceID;

    public String mWorkgroupID;
    public String mAnglerIDs;
    public String mAssetType;
    public String mMaterialType;
    public String mCategoryID;

    public String mStatus;
    public String mAssetID;
    public String mMaterialID;
    public String mTitle;
    public String mVideoTitle;
    public String mTag;
    public String mDescription;
    public String mStartDate;
    public String mEndDate;
    public String mPOIImage;

    public String mMediaType;
    public long mFileSize;
    public String mDuration;
    /**
     * Only setVideoSize writes these two fields, so if it is never called they are still null when
     * the video section reads them.
     */
    private String mAspectRatio;
    private String mFrameSize;
    public Boolean mIsModify;

    public String mLocalFilePath;
    public String mUploadFilePath;

    public String mPoiMaterialType;
    public String mEventTag;
    public Boolean mIsEvent;
    public Boolean mIsVideoUpload;

    /**
     * Both objects are created along with the request, and each writes its own elements into the
     * metadata body.
     */
    public GeometryInfo mGeometryInfo = new GeometryInfo();
    public FishingInfo mFishingInfo = new FishingInfo();

    /**
     * For a vertical video the two sides are swapped first, and then both are divided by their
     * greatest common divisor. For example, 1920 by 1080 has a divisor of 120, which gives the
     * aspect ratio 16:9 and the frame size "1920 x 1080". Passing 1080 and 1920 with
     * isVerticalVideo true swaps them and gives the same result.
     */
    public void setVideoSize(int width, int height, boolean isVerticalVideo) {
        if(isVerticalVideo) {
            int tmpMinuendVal = width;
            width = height;
            height = tmpMinuendVal;
        }

        int MaxMinValue = BigInteger.valueOf(width).gcd(BigInteger.valueOf(height)).intValue();
        int frameWidth = width / MaxMinValue;
        int frameHeight = height / MaxMinValue;
        mAspectRatio = frameWidth + ":" + frameHeight;
        mFrameSize = width + " x " + height;
    }

    /**
     * Builds the IdMultiGen body from the constants plus mAssetType. Exceptions are swallowed
     * without being printed, and the method returns an empty string.
     */
    public String getUploadIDRequestBodyToXML() {
        String rVal = "";
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.newDocument();
            Element rootEl = doc.createElement("IdMultiGen");
            doc.appendChild(rootEl);

            CommonXmlLib.appendChildString(doc, rootEl, "id_count", Integer.toString(mIdCount));
            CommonXmlLib.appendChildString(doc, rootEl, "asset_prefix", mAssetPrefix);
            CommonXmlLib.appendChildString(doc, rootEl, "mtrl_prefix", mMaterialPrefix);
            CommonXmlLib.appendChildString(doc, rootEl, "asset_tp", mAssetType);
            CommonXmlLib.appendChildString(doc, rootEl, "version", mVersion);
            CommonXmlLib.appendChildString(doc, rootEl, "use_down_device_id", mUseDownDeviceID);

            TransformerFactory trfactory = TransformerFactory.newInstance();
            Transformer transform = trfactory.newTransformer();
            transform.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transform.setOutputProperty(OutputKeys.INDENT, "yes");
            transform.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

            StringWriter xmlSw = new StringWriter();
            transform.transform(new DOMSource(doc), new StreamResult(xmlSw));

            rVal = xmlSw.getBuffer().toString();
        } catch(Exception e) {
            return "";
        }
        return rVal;
    }

    /**
     * Sections are appended in a fixed order: material, then video (only when isVideo is true),
     * then material_etc, then whatever the geometry and fishing objects write, and finally
     * location.
     */
    public String getUploadMetaDataRequestBodyToXML(boolean isVideo) {
        String rVal = "";
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.newDocument();
            Element rootEl = doc.createElement("Root");
            doc.appendChild(rootEl);

            // <material></material>
            Element subEl = doc.createElement("material");
            rootEl.appendChild(subEl);
            CommonXmlLib.appendChildString(doc, subEl, "status", mStatus);
            CommonXmlLib.appendChildString(doc, subEl, "asset_id", mAssetID);
            CommonXmlLib.appendChildString(doc, subEl, "mtrl_id", mMaterialID);
            CommonXmlLib.appendChildString(doc, subEl, "asset_tp", mAssetType);
            CommonXmlLib.appendChildString(doc, subEl, "mtrl_tp", mMaterialType);
            CommonXmlLib.appendChildString(doc, subEl, "genre_tp", mCategoryID);
            CommonXmlLib.appendChildString(doc, subEl, "title", mTitle);
            CommonXmlLib.appendChildString(doc, subEl, "reg_user_id", mUserID);
            CommonXmlLib.appendChildString(doc, subEl, "use_yn", mUseYN);
            CommonXmlLib.appendChildString(doc, subEl, "start_date", mStartDate);
            CommonXmlLib.appendChildString(doc, subEl, "end_date", mEndDate);
            CommonXmlLib.appendChildString(doc, subEl, "thumbnail_a", mPOIImage);

            // <video></video>
            if(isVideo) {
                // Reached only when isVideo is true; otherwise the whole video section, including
                // the aspect ratio and frame size, is left out.
                subEl = doc.createElement("video");
                rootEl.appendChild(subEl);
                CommonXmlLib.appendChildString(doc, subEl, "title", mVideoTitle);
                CommonXmlLib.appendChildString(doc, subEl, "keyword", mTag);
                CommonXmlLib.appendChildString(doc, subEl, "description", mDescription);
                CommonXmlLib.appendChildString(doc, subEl, "file_nm", getFileName());
                // A size of zero or less counts as unknown, so the file_size element is omitted
                // here and also in the location section.
                if(mFileSize > 0) {
                    CommonXmlLib.appendChildString(doc, subEl, "file_size", Long.toString(mFileSize));
                }
                CommonXmlLib.appendChildString(doc, subEl, "media_tp", mMediaType);
                CommonXmlLib.appendChildString(doc, subEl, "duration", mDuration);
                CommonXmlLib.appendChildString(doc, subEl, "aspect_ratio", mAspectRatio);
                CommonXmlLib.appendChildString(doc, subEl, "frame_size", mFrameSize);
            }
            
            // <material_etc></material_etc>
            subEl = doc.createElement("material_etc");
            rootEl.appendChild(subEl);
            CommonXmlLib.appendChildString(doc, subEl, "version", mVersion);
            CommonXmlLib.appendChildString(doc, subEl, "workgroup_id", mWorkgroupID);
            CommonXmlLib.appendChildString(doc, subEl, "mc", mAnglerIDs);

            // geometry info
            mGeometryInfo.mKeyWord = mTag;
            mGeometryInfo.mDescription = mDescription;
            // mKeyWord and mDescription were just overwritten with mTag and mDescription, so the
            // geometry section repeats the video keyword and description, and these fields on
            // mGeometryInfo change on every call.
            mGeometryInfo.saveToXml(doc, rootEl);

            // fishing info
            mFishingInfo.saveToXml(doc, rootEl);

            // <location></location>
            subEl = doc.createElement("location");
            rootEl.appendChild(subEl);
            // The same derived file name appears in both the video section and the location
            // section.
            CommonXmlLib.appendChildString(doc, subEl, "file_nm", getFileName());
            CommonXmlLib.appendChildString(doc, subEl, "access_path", mUploadFilePath);
            CommonXmlLib.appendChildString(doc, subEl, "device_id", mDeviceID);
            if(mFileSize > 0) {
                CommonXmlLib.appendChildString(doc, subEl, "file_size", Long.toString(mFileSize));
            }

            TransformerFactory trfactory = TransformerFactory.newInstance();
            Transformer transform = trfactory.newTransformer();
            transform.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transform.setOutputProperty(OutputKeys.INDENT, "yes");
            transform.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

            StringWriter xmlSw = new StringWriter();
            transform.transform(new DOMSource(doc), new StreamResult(xmlSw));

            rVal = xmlSw.getBuffer().toString();
        } catch(Exception e) {
            return "";
        }
        return rVal;
    }

    /**
     * Joins the material ID and the media type into the file name, so "M123" with "mp4" gives
     * "M123.mp4"; it returns null if either part is null.
     */
    private String getFileName() {
        if(mMaterialID != null && mMediaType != null) {
            return mMaterialID + "." + mMediaType;
        }
        return null;
    }
}
