/*
 * Holds one user's account profile parsed from an XML response node and answers display and role
 * questions about it. loadFromXml fills the scalar fields from named child elements and turns the
 * "use_yn" and "sns" codes into the nested AccountState and LoginType enums. The category map is
 * filled separately, through initializeUserCategory or setmUserCategory. Setters let later screens
 * overwrite name, phone, birthday, sex and similar values, and setCertificationInfo also raises
 * the certification flag. The format helpers build display strings from the raw birthday and sex
 * codes, and the role checks work from the type id.
 */
package kr.co.velvavo.catchmetv.data.join;

import android.telephony.PhoneNumberUtils;

import java.util.LinkedHashMap;
import java.util.List;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.common.CommonXmlLib;

import org.w3c.dom.Node;

public class UserInfo {

	public enum LoginType { ltCatchMe("catchme"), ltKakao("kakao"), ltFaceBook("fb"), ltNaver("naver"), ltGoogle("google");

        private String value;

        LoginType(String value) {
			this.value = value;
		}

		/**
		 * Scans the constants in declaration order and returns the first whose code equals
		 * typeValue ignoring case, e.g. "KAKAO" gives ltKakao; a null or unknown code matches none
		 * and yields null, so callers supply their own default.
		 */
		public static LoginType getType(String typeValue) {
			for (LoginType mt : LoginType.values()) {
				if (mt.getValue().equalsIgnoreCase(typeValue)) {
					return mt;
				}
			}
			return null;
		}

		public String getValue() {
			return value;
		}

        /**
         * A constant added to the enum without its own case here falls back to the icon_catchme
         * drawable.
         */
        public int getIconResID() {
            switch (this) {
                case ltCatchMe:
                    return R.drawable.login_catchme;
                case ltKakao:
                    return R.drawable.login_kakao;
                case ltFaceBook:
                    return R.drawable.login_facebook;
                case ltNaver:
                    return R.drawable.login_naver;
                case ltGoogle:
                    return R.drawable.login_google;
                default: return R.drawable.icon_catchme;
            }
        }
    }

    /**
     * Status codes read from the "use_yn" element: "Y" enabled, "N" disabled, "S" blocked.
     */
    public enum AccountState {
        asEnable("Y"), asDisable( "N"), asBlock("S");

        private String value;

        AccountState(String value) {
            this.value = value;
        }

        /**
         * Same case-insensitive linear lookup as LoginType.getType; a null or unmatched code
         * returns null.
         */
        public static AccountState getType(String typeValue) {
            for (AccountState mt : AccountState.values()) {
                if (mt.getValue().equalsIgnoreCase(typeValue)) {
                    return mt;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }
    }

	// ============================================================================================
	// field
	// ============================================================================================

	private String mUserID;
	private String mUserNm;
	private String mUserPw;
	private String mUserTypeID;
	private String mUserTypeName;
	private String mPhone;
	private String mEmail;
	private String mSex;
	private String mBirthday;
	private String mMainWorkGroupId;
	private String mCompanyCd;
	private String mNickName;
	private String mProfile;
	private String mUserImageURL;
	private String mUserBackgroundImageURL;
	private String mProfileUpdateTime;
	private String mFollowingCNT;
	private String mFollowCNT;
	private String mRegisterContentsCNT;

	private int mMessageCount;
	private int mNewMessageCount;
	private String mChannelName;
	private String mChannelNumber;

	/**
	 * Null when "use_yn" held none of the codes Y, N or S, because loadFromXml stores the lookup
	 * result with no default.
	 */
	private AccountState mAccountState;
	private LoginType mLoginType;
	/**
	 * Set from "certificate_yn" or by setCertificationInfo; isCertification also requires the four
	 * identity fields to be filled.
	 */
	private boolean mIsCertification;

	/**
	 * Selected categories keyed by category id in insertion order; isSelectedCategory looks ids up
	 * here.
	 */
	private LinkedHashMap<String, RecommandCategoryInfo> mUserCategoryList = new LinkedHashMap<String, RecommandCategoryInfo>();

	// ============================================================================================
	// loadFromXml
	// ============================================================================================

	public void loadFromXml(Node elementNode) throws Exception {
		// Each value is read by element name from elementNode, and the reader is chosen per field,
		// so following_cnt and follow_cnt stay strings while the two message counts become ints.
		mUserID = CommonXmlLib.getElementsTextContentByString(elementNode, "user_id");
		mUserNm = CommonXmlLib.getElementsTextContentByString(elementNode, "user_nm");
		mUserPw = CommonXmlLib.getElementsTextContentByString(elementNode, "passwd");
        mUserTypeID = CommonXmlLib.getElementsTextContentByString(elementNode, "type_id");
        mUserTypeName = CommonXmlLib.getElementsTextContentByString(elementNode, "user_tp");
        mPhone = CommonXmlLib.getElementsTextContentByString(elementNode, "phone");

		mEmail = CommonXmlLib.getElementsTextContentByString(elementNode, "email");

        mSex = CommonXmlLib.getElementsTextContentByString(elementNode, "sex");
        mBirthday = CommonXmlLib.getElementsTextContentByString(elementNode, "birthday");
        mMainWorkGroupId = CommonXmlLib.getElementsTextContentByString(elementNode, "main_workgroup_id");
        mCompanyCd = CommonXmlLib.getElementsTextContentByString(elementNode, "company_cd");
        mNickName = CommonXmlLib.getElementsTextContentByString(elementNode, "nickname");
        mProfile = CommonXmlLib.getElementsTextContentByString(elementNode, "profile");
        mUserImageURL = CommonXmlLib.getElementsTextContentByString(elementNode, "userimage_url");
        mUserBackgroundImageURL = CommonXmlLib.getElementsTextContentByString(elementNode, "background_image_url");

        mProfileUpdateTime = CommonXmlLib.getElementsTextContentByString(elementNode, "user_upd_time");
        mFollowingCNT = CommonXmlLib.getElementsTextContentByString(elementNode, "following_cnt");
        mFollowCNT = CommonXmlLib.getElementsTextContentByString(elementNode, "follow_cnt");
        mRegisterContentsCNT = CommonXmlLib.getElementsTextContentByString(elementNode, "register_contents_cnt");

        mMessageCount = CommonXmlLib.getElementsTextContentByInteger(elementNode, "message_count");
        mNewMessageCount = CommonXmlLib.getElementsTextContentByInteger(elementNode, "non_read_message_count");
        mChannelName = CommonXmlLib.getElementsTextContentByString(elementNode, "service_channel_nm");
        mChannelNumber = CommonXmlLib.getElementsTextContentByString(elementNode, "service_channel_num");
        mAccountState = AccountState.getType(CommonXmlLib.getElementsTextContentByString(elementNode, "use_yn"));

		// An absent or unrecognized "sns" code falls back to ltCatchMe, so mLoginType is never
		// null after loading, unlike mAccountState.
		LoginType loginType = LoginType.getType(CommonXmlLib.getElementsTextContentByString(elementNode, "sns"));
        mLoginType = (loginType == null) ? LoginType.ltCatchMe : loginType;
        mIsCertification = CommonXmlLib.getElementsTextContentByBoolean(elementNode, "certificate_yn");
    }

	// ============================================================================================
	// load Sub Data
	// ============================================================================================

	public void initializeUserCategory(List<RecommandCategoryInfo> recommandCategoryInfoList) throws Exception {
		// Clearing first makes the map hold exactly the given list. The clear acts on whatever map
		// is current, including one adopted through setmUserCategory. A repeated category id
		// overwrites the earlier value but keeps its first position, since LinkedHashMap
		// re-insertion does not reorder. The list must not be null.
		mUserCategoryList.clear();

		for (RecommandCategoryInfo info : recommandCategoryInfoList) {
			mUserCategoryList.put(info.getCategoryId(), info);
		}
	}

	// ============================================================================================
	// setter
	// ============================================================================================

    public void setCertificationInfo(String userName, String phone, String birth, String sex) {
        // Sets the flag together with the four fields isCertification checks, so that check
        // reports true afterwards only if none of the arguments is null or empty.
        mIsCertification = true;
        mUserNm = userName;
        mPhone = phone;
        mBirthday = birth;
        mSex = sex;
    }

    public void setmUserNm(String userNm) {
		mUserNm = userNm;
	}

    public void setmUserProfile(String userProfile){
        mProfile = userProfile;
    }

	public void setmUserBirth(String userBirth) {
		mBirthday = userBirth;
	}

	public void setmUserSex(String userSex) {
		mSex = userSex;
	}

	public void setmUserEmail(String email){
		mEmail = email;
	}

	public void setmUserPhone(String userPhone) {
		mPhone = userPhone;
	}

	public void setmUserPw(String userPw) {
		mUserPw = userPw;
	}

	/**
	 * The map passed in is adopted by reference, not copied. A different old map is cleared first,
	 * so anyone still holding the previous getUserCategoryList() result sees it empty.
	 */
	public void setmUserCategory(LinkedHashMap<String, RecommandCategoryInfo> userCategory) {
		if (mUserCategoryList != userCategory) {
			mUserCategoryList.clear();
		}
		mUserCategoryList = userCategory;
		return;
	}

	// ============================================================================================
	// getter setter
	// ============================================================================================

	public String getmUserID() {
		return mUserID;
	}

	public String getmUserNm() {
		return mUserNm;
	}

	public String getmUserPw() {
		return mUserPw;
	}

	public String getUserTypeID() {
		return mUserTypeID;
	}

	public String getUserTypeName() {
		return mUserTypeName;
	}

	public String getmPhone() {
		return mPhone;
	}

	public String getmEmail() {
		return mEmail;
	}

	public String getmSex() {
		return mSex;
	}

	public String getmBirthday() {
		return mBirthday;
	}

	public String getmMainWorkGroupId() {
		return mMainWorkGroupId;
	}

	public String getmCompanyCd() {
		return mCompanyCd;
	}

	public String getmNickName() {
		return mNickName;
	}

	public String getmProfile() {
		return mProfile;
	}

	public String getmUserImageURL() {
		return mUserImageURL;
	}

	public String getUserBackgroundImageURL() {
		return mUserBackgroundImageURL;
	}

	public String getProfileUpdateTime() {
		return mProfileUpdateTime;
	}

	public String getmFollowingCNT() {
		return mFollowingCNT;
	}

	public String getmFollowCNT() {
		return mFollowCNT;
	}

	public String getmRegisterContentsCNT() {
		return mRegisterContentsCNT;
	}

	public int getMessageCount() {
		return mMessageCount;
	}

	public int getNewMessageCount() {
		return mNewMessageCount;
	}

	public String getChannelName() {
		return mChannelName;
	}

	public String getChannelNumber() {
		// Never returns null: a missing channel number becomes an empty string.
		return (mChannelNumber == null) ? "" : mChannelNumber;
	}

    public boolean isEnableAccount() {
        return mAccountState.equals(AccountState.asEnable);
    }

    public boolean isDisableAccount() {
        return mAccountState.equals(AccountState.asDisable);
    }

    public boolean isBlockAccount() {
        return mAccountState.equals(AccountState.asBlock);
    }

	public LoginType getLoginType() {
		return mLoginType;
	}

	public LinkedHashMap<String, RecommandCategoryInfo> getUserCategoryList() {
		return mUserCategoryList;
	}

	// ============================================================================================
	// getData
	// ============================================================================================

	public String getPhoneNumberByFormat() {
		// Formatting is delegated to Android's PhoneNumberUtils; the stored mPhone itself is left
		// unchanged.
		return PhoneNumberUtils.formatNumber(mPhone);
	}

	public String getBirthByFormat() {
		try {
			// Expects year, month and day packed as yyyyMMdd, e.g. "19900115" becomes
			// "1990-01-15". Everything after the sixth character is kept as the day part. A
			// shorter value such as "1990" makes substring throw, which the catch turns into null.
			if (mBirthday == null || mBirthday.equals("")) {
				return null;
			}
			else {
				return mBirthday.substring(0, 4) + "-" + mBirthday.substring(4, 6) + "-" + mBirthday.substring(6);
			}
		}
		catch (Exception e)	{
			return null;
		}
	}

	public String getSexByFormat() {
		if (mSex == null || mSex.equals("")) {
			return null;
		}
		else {
			// Codes "0" and "M" render as 남자 (male); every other non-empty code, such as "1" or
			// "F", renders as 여자 (female).
			return  (mSex.equals("0") || mSex.equals("M")) ? "남자" : "여자";
		}
	}

	public String getBirthAndSexByFormat() {
		String birthAndSex = null;
		String birth = getBirthByFormat();
		String sex = getSexByFormat();

		// Null unless both parts formatted, e.g. "19900115" with "M" gives "1990-01-15/남자".
		if (birth != null && sex != null) {
			birthAndSex = birth + "/" + sex;
		}

		return birthAndSex;
	}

	public boolean isCrew() {
        // Constant-first equals returns false for a null type id instead of throwing.
        return "100".equals(getUserTypeID());
	}

	public boolean isAdmin() {
        // The null check gives false when no type id was loaded.
        return (getUserTypeID() != null) && getUserTypeID().equals("300");
	}

	public boolean isSelectedCategory(String categoryID) {
		return !(mUserCategoryList.get(categoryID) == null);
	}

	public boolean isCertification() {
		// The flag alone is not enough: name, phone, birthday and sex must each be non-null and
		// non-empty, so certificate_yn loaded as true with a blank phone still yields false.
		return (mIsCertification && mUserNm != null && !mUserNm.equals("") && mPhone != null && !mPhone.equals("") && mBirthday != null && !mBirthday.equals("") && mSex != null && !mSex.equals("")) ? true : false;
	}

	public boolean isMyContents(String regUserID) {
		// A null own user id gives false even for an admin. Otherwise the content counts as the
		// user's when the registering user id matches or isAdmin holds.
		if (mUserID != null && (mUserID.equals(regUserID) || isAdmin())) {
            return true;
		}
		else {
			return false;
		}
	}

}
