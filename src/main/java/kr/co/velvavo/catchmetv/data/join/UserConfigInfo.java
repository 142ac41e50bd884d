/*
 * Holds the login user's settings as read from server XML and writes the switches back as an XML
 * request body. loadFromXml fills the scalar fields from one element, while
 * initializeConfigGpsInfo is a separate call that rebuilds the location map from a whole reply
 * string. createClone and assign copy every field and give the copy its own location lists, so
 * adding or removing list items in one object does not show in the other. getListRequestBodyToXML
 * sends the notification, do-not-disturb and Wi-Fi fields, and getGPSAreaGroupList regroups one
 * location type by province.
 */
package kr.co.velvavo.catchmetv.data.join;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import kr.co.velvavo.catchmetv.common.CommonXmlLib;
import kr.co.velvavo.catchmetv.data.config.ConfigGpsInfo;
import kr.co.velvavo.catchmetv.fragment.gps.AreaListFragment;
import kr.co.velvavo.catchmetv.request.CommonRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Settings of the login user: notification switches, do-not-disturb time, Wi-Fi only play and
 * upload, and the favourite locations.
 */
public class UserConfigInfo {

	// ============================================================================================
	// field
	// ============================================================================================

	public String mUserId;
	/**
	 * Private and without a setter, so only loadFromXml and assign change it; it is not written
	 * into the request body.
	 */
	private int mAppNewVersion;

	/**
	 * Master switch read from alarm_yn; nothing in this class makes the per-type switches below
	 * depend on it.
	 */
	public boolean mIsApproveNoti;
	public boolean mIsNotiReply;
	public boolean mIsNotiLike;
	public boolean mIsNotiNewFollower;
	public boolean mIsNotiFollowingContents;
	public boolean mIsNotiLocationContents;
	public boolean mIsNotiNotice;
	public boolean mIsNotiMessage;

	/**
	 * Do-not-disturb. The times are "HHmm" in 24-hour form, e.g. "2130".
	 */
	public boolean mIsDisturb;
	/**
	 * Null until loadFromXml or assign sets it; the hour and minute getters slice characters 0-2
	 * and 2-4, so they need at least four characters.
	 */
	public String mNoAlramStart;
	public String mNoAlramEnd;

	public boolean mIsHdPlayWifi;
	public boolean mIsUploadWifi;

	/**
	 * Favourite locations keyed by their loc_tp (ConfigGpsInfo.LocationType values).
	 */
	public LinkedHashMap<String, List<ConfigGpsInfo>> mConfigGpsInfoList = new LinkedHashMap<>();

	// ============================================================================================
	// loadFromXml
	// ============================================================================================

	public void loadFromXml(Node elementNode) throws Exception {
		// Each tag is read from elementNode's children; the request body uses the same tag names,
		// apart from app_new_version, which is only read.
		mUserId = CommonXmlLib.getElementsTextContentByString(elementNode, "user_id");
		mAppNewVersion = CommonXmlLib.getElementsTextContentByInteger(elementNode, "app_new_version");

		mIsApproveNoti = CommonXmlLib.getElementsTextContentByBoolean(elementNode, "alarm_yn");
		mIsNotiReply = CommonXmlLib.getElementsTextContentByBoolean(elementNode, "reply_alarm_yn");
		mIsNotiLike = CommonXmlLib.getElementsTextContentByBoolean(elementNode, "like_alarm_yn");
		mIsNotiNewFollower = CommonXmlLib.getElementsTextContentByBoolean(elementNode, "follow_alarm_yn");
		mIsNotiFollowingContents = CommonXmlLib.getElementsTextContentByBoolean(elementNode, "following_contents_alarm_yn");
		mIsNotiLocationContents = CommonXmlLib.getElementsTextContentByBoolean(elementNode, "location_alarm_yn");
		mIsNotiNotice = CommonXmlLib.getElementsTextContentByBoolean(elementNode, "notice_alarm_yn");
		mIsNotiMessage = CommonXmlLib.getElementsTextContentByBoolean(elementNode, "message_alarm_yn");

		mIsDisturb = CommonXmlLib.getElementsTextContentByBoolean(elementNode, "no_alarm_yn");
		mNoAlramStart = CommonXmlLib.getElementsTextContentByString(elementNode, "no_alarm_start_time");
		mNoAlramEnd = CommonXmlLib.getElementsTextContentByString(elementNode, "no_alarm_end_time");

		mIsHdPlayWifi = CommonXmlLib.getElementsTextContentByBoolean(elementNode, "hd_play_wifi_yn");
		mIsUploadWifi = CommonXmlLib.getElementsTextContentByBoolean(elementNode, "upload_wifi_yn");
	}

	/**
	 * Replaces the favourite locations with every "userfavorlocation" of the reply, grouped by
	 * loc_tp.
	 */
	public void initializeConfigGpsInfo(String xmlString) throws Exception {
		// The string is parsed before the map is cleared, so a parse failure throws and leaves the
		// old locations in place.
		Element rootNode = CommonXmlLib.getXmlRootNodeFromString(xmlString);
		NodeList nodeList = rootNode.getElementsByTagName("userfavorlocation");

		// If loadFromXml fails on a later item, the exception escapes and the map holds only the
		// items added before it.
		mConfigGpsInfoList.clear();
		for (int i = 0; i < nodeList.getLength(); i++) {
			ConfigGpsInfo configGpsInfo = new ConfigGpsInfo();
			configGpsInfo.loadFromXml(nodeList.item(i));

			List<ConfigGpsInfo> configGpsList = mConfigGpsInfoList.get(configGpsInfo.getMLocTp());
			// A list is created the first time a loc_tp is seen; the LinkedHashMap keeps keys in
			// first-seen order, so types A, B, A give keys A then B, with A holding two items.
			if (configGpsList == null) {
				configGpsList = new ArrayList<>();
				mConfigGpsInfoList.put(configGpsInfo.getMLocTp(), configGpsList);
			}
			configGpsList.add(configGpsInfo);
		}
	}

	// ============================================================================================
	// copy
	// ============================================================================================

	/**
	 * The clone has its own location lists, so editing them leaves this object as it is.
	 */
	public UserConfigInfo createClone() {
		// A fresh object filled through assign, so the clone and assign always copy the same
		// fields.
		UserConfigInfo userConfigInfo = new UserConfigInfo();
		userConfigInfo.assign(this);
		return userConfigInfo;
	}

	public void assign(UserConfigInfo userConfigInfo) {
		mUserId = userConfigInfo.mUserId;
		mAppNewVersion = userConfigInfo.mAppNewVersion;

		mIsApproveNoti = userConfigInfo.mIsApproveNoti;
		mIsNotiReply = userConfigInfo.mIsNotiReply;
		mIsNotiLike = userConfigInfo.mIsNotiLike;
		mIsNotiNewFollower = userConfigInfo.mIsNotiNewFollower;
		mIsNotiFollowingContents = userConfigInfo.mIsNotiFollowingContents;
		mIsNotiLocationContents = userConfigInfo.mIsNotiLocationContents;
		mIsNotiNotice = userConfigInfo.mIsNotiNotice;
		mIsNotiMessage = userConfigInfo.mIsNotiMessage;

		mIsDisturb = userConfigInfo.mIsDisturb;
		mNoAlramStart = userConfigInfo.mNoAlramStart;
		mNoAlramEnd = userConfigInfo.mNoAlramEnd;

		mIsHdPlayWifi = userConfigInfo.mIsHdPlayWifi;
		mIsUploadWifi = userConfigInfo.mIsUploadWifi;

		// A new map with a new ArrayList per key: adding or removing items in the copy leaves the
		// source's lists alone, but the ConfigGpsInfo objects themselves are shared.
		LinkedHashMap<String, List<ConfigGpsInfo>> configGpsInfoList = new LinkedHashMap<>();
		for (Map.Entry<String, List<ConfigGpsInfo>> entry : userConfigInfo.mConfigGpsInfoList.entrySet()) {
			configGpsInfoList.put(entry.getKey(), new ArrayList<>(entry.getValue()));
		}
		// The map is replaced rather than cleared, so a map taken from this object earlier keeps
		// its contents, and assign(this) still works.
		mConfigGpsInfoList = configGpsInfoList;
	}

	// ============================================================================================
	// request body
	// ============================================================================================

	public String getListRequestBodyToXML(String rootTagName) {
		// Stays empty when building or serialising the document fails.
		String rVal = "";

		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.newDocument();
			Element rootEl = doc.createElement(rootTagName);
			doc.appendChild(rootEl);

			// Children are written in this order; app_new_version and the favourite locations are
			// not part of the body.
			CommonXmlLib.appendChildString(doc, rootEl, "user_id", mUserId);
			CommonXmlLib.appendChildBooleanToYN(doc, rootEl, "alarm_yn", mIsApproveNoti);
			CommonXmlLib.appendChildBooleanToYN(doc, rootEl, "reply_alarm_yn", mIsNotiReply);
			CommonXmlLib.appendChildBooleanToYN(doc, rootEl, "like_alarm_yn", mIsNotiLike);
			CommonXmlLib.appendChildBooleanToYN(doc, rootEl, "follow_alarm_yn", mIsNotiNewFollower);
			CommonXmlLib.appendChildBooleanToYN(doc, rootEl, "following_contents_alarm_yn", mIsNotiFollowingContents);
			CommonXmlLib.appendChildBooleanToYN(doc, rootEl, "location_alarm_yn", mIsNotiLocationContents);
			CommonXmlLib.appendChildBooleanToYN(doc, rootEl, "notice_alarm_yn", mIsNotiNotice);
			CommonXmlLib.appendChildBooleanToYN(doc, rootEl, "message_alarm_yn", mIsNotiMessage);
			CommonXmlLib.appendChildBooleanToYN(doc, rootEl, "no_alarm_yn", mIsDisturb);
			CommonXmlLib.appendChildString(doc, rootEl, "no_alarm_start_time", mNoAlramStart);
			CommonXmlLib.appendChildString(doc, rootEl, "no_alarm_end_time", mNoAlramEnd);
			CommonXmlLib.appendChildBooleanToYN(doc, rootEl, "hd_play_wifi_yn", mIsHdPlayWifi);
			CommonXmlLib.appendChildBooleanToYN(doc, rootEl, "upload_wifi_yn", mIsUploadWifi);

			rVal = CommonRequest.toXmlString(doc);
		} catch (Exception e) {
			// Any failure is only printed, and the caller gets an empty string rather than an
			// exception.
			e.printStackTrace();
		}
		return rVal;
	}

	// ============================================================================================
	// getter
	// ============================================================================================

	public String getUserId() {
		return mUserId;
	}

	/**
	 * -1 when the server sent no version.
	 */
	public int getAppNewVersion() {
		return mAppNewVersion;
	}

	public boolean getAlarm() {
		return mIsApproveNoti;
	}

	public boolean getReply() {
		return mIsNotiReply;
	}

	public boolean getLike() {
		return mIsNotiLike;
	}

	public boolean getNewFollower() {
		return mIsNotiNewFollower;
	}

	public boolean getFollowing() {
		return mIsNotiFollowingContents;
	}

	public boolean getLocation() {
		return mIsNotiLocationContents;
	}

	public boolean getNotice() {
		return mIsNotiNotice;
	}

	public boolean getMessage() {
		return mIsNotiMessage;
	}

	public boolean getDisturb() {
		return mIsDisturb;
	}

	public boolean getHdPlayWifi() {
		return mIsHdPlayWifi;
	}

	public boolean getUploadWifi() {
		return mIsUploadWifi;
	}

	/**
	 * With "2130" the hour getters give "21" and the minute getters give "30"; a null or shorter
	 * string throws.
	 */
	public String getNoAlramStartHour() {
		return mNoAlramStart.substring(0, 2);
	}

	public String getNoAlramStartMinute() {
		return mNoAlramStart.substring(2, 4);
	}

	public String getNoAlramEndHour() {
		return mNoAlramEnd.substring(0, 2);
	}

	public String getNoAlramEndMinute() {
		return mNoAlramEnd.substring(2, 4);
	}

	/**
	 * The same label the do-not-disturb screen shows after a pick: "2130" gives "오후 09:30".
	 */
	public String getFormatNoAlramStart() {
		return getHalfTimeFormat(mNoAlramStart);
	}

	public String getFormatNoAlramEnd() {
		return getHalfTimeFormat(mNoAlramEnd);
	}

	private String getHalfTimeFormat(String time) {
		// The first two characters must be digits, or parseInt throws NumberFormatException.
		int hour = Integer.parseInt(time.substring(0, 2));
		String prefix = (hour >= 12) ? "오후 " : "오전 ";
		// Hour 12 stays 12 and gets the prefix used for 12 and above; hour 0 stays 0, so "0005"
		// becomes the other prefix followed by "00:05".
		if (hour > 12) hour -= 12;

		// %02d pads the reduced hour to two digits, while the minutes are copied as text.
		return String.format("%s%02d:%s", prefix, hour, time.substring(2, 4));
	}

	/**
	 * The favourite locations of one type grouped by province, each item named by its city.
	 */
	public LinkedHashMap<String, List<AreaListFragment.AreaListItem>> getGPSAreaGroupList(ConfigGpsInfo.LocationType locationType) {
		// A new map on each call, so the caller may change it freely.
		LinkedHashMap<String, List<AreaListFragment.AreaListItem>> areaGroupList = new LinkedHashMap<>();

		// The key is the LocationType's value, matching the loc_tp keys stored by
		// initializeConfigGpsInfo.
		List<ConfigGpsInfo> configGpsList = mConfigGpsInfoList.get(locationType.getValue());
		// A type with no saved locations gives an empty map, not null.
		if (configGpsList == null) return areaGroupList;

		for (ConfigGpsInfo configGpsInfo : configGpsList) {
			// Provinces keep first-seen order: items (P1, c1), (P2, c2), (P1, c3) give P1 with
			// [c1, c3] and then P2 with [c2].
			List<AreaListFragment.AreaListItem> areaList = areaGroupList.get(configGpsInfo.getMProvince());
			if (areaList == null) {
				areaList = new ArrayList<>();
				areaGroupList.put(configGpsInfo.getMProvince(), areaList);
			}

			AreaListFragment.AreaListItem areaListItem = new AreaListFragment.AreaListItem();
			// The key repeats the group's province, and the shown name is the city.
			areaListItem.mAreaKey = configGpsInfo.getMProvince();
			areaListItem.mAreaName = configGpsInfo.getMCity();
			areaListItem.mLatitude = configGpsInfo.getMLatituede();
			areaListItem.mLongtitude = configGpsInfo.getMLongitude();
			areaList.add(areaListItem);
		}

		return areaGroupList;
	}
}
