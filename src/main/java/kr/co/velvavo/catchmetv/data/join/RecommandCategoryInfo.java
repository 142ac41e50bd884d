/*
 * Holds one category entry read from a server XML node. loadFromXml copies the text of each named
 * child element into a field, reading the image size as a long and the multi-select flag as a
 * boolean. The getters then expose the values, and no setters exist, so the values change only
 * when loadFromXml runs again.
 */
package kr.co.velvavo.catchmetv.data.join;

import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Node;

public class RecommandCategoryInfo {

    private String mCategoryGroupID;
    private String mRegUserId;
    private String mRegTime;
    private String mUseyn;
    private String mDescription;
    private String mCategoryId;
    private String mCategoryNm;
    private String mSeqNo;
    private String mImage1;
    private long mImageFileSize1;
    private boolean mIsMultiSelect;

    /**
     * Each field is looked up by tag name under the given node. Any exception from CommonXmlLib
     * propagates to the caller, which can leave earlier fields already overwritten.
     */
    public void loadFromXml(Node node) throws Exception {
        // The category_tp tag is stored as the group id.
        mCategoryGroupID = CommonXmlLib.getElementsTextContentByString(node, "category_tp");
        mCategoryId = CommonXmlLib.getElementsTextContentByString(node, "category_id");
        mCategoryNm = CommonXmlLib.getElementsTextContentByString(node, "category_nm");
        mRegUserId = CommonXmlLib.getElementsTextContentByString(node, "reg_user_id");
        mRegTime = CommonXmlLib.getElementsTextContentByString(node, "reg_time");
        mUseyn = CommonXmlLib.getElementsTextContentByString(node, "use_yn");
        mDescription = CommonXmlLib.getElementsTextContentByString(node, "description");
        mSeqNo = CommonXmlLib.getElementsTextContentByString(node, "seq_no");

        mImage1 = CommonXmlLib.getElementsTextContentByString(node, "category_image1_url");
        // Read as a long through getElementsTextContentByLong, unlike the string fields around it.
        mImageFileSize1 = CommonXmlLib.getElementsTextContentByLong(node, "category_image1_size");

        // Converted to a boolean by getElementsTextContentByBoolean and exposed through
        // isMultiSelect.
        mIsMultiSelect = CommonXmlLib.getElementsTextContentByBoolean(node, "multi_select_yn");
    }

    public String getCategoryGroupID() {
        return mCategoryGroupID;
    }

    public String getRegUserId() {
        return mRegUserId;
    }

    public String getRegTime() {
        return mRegTime;
    }

    public String getUseyn() {
        return mUseyn;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getCategoryNm() {
        return mCategoryNm;
    }

    public String getSeqNo() {
        return mSeqNo;
    }

    public String getImage1() {
        return mImage1;
    }

    public long getImageFileSize1() {
        return mImageFileSize1;
    }

    public boolean isMultiSelect() {
        return mIsMultiSelect;
    }
}
