package kr.co.velvavo.catchmetv.common;

import android.Manifest;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.velvavo.catchmetv.R;
import kr.co.velvavo.catchmetv.data.join.RecommandCategoryInfo;

public class CommonConst {

	/**
	 * Fine and coarse location are both listed, so the user is asked for each of them.
	 */
	public static final String[] REQUIRED_PERMISSIONS = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.READ_EXTERNAL_STORAGE
	};

	/**
	 * The values are the "type_id" codes of a user.
	 */
	public enum UserType {
		/**
		 * Codes are matched by exact string, so "100" matches ctCrew and " 100" or "0100" do not.
		 */
		ctNone(""), ctCrew("100"), ctPD("200"), ctAdmin("300");

		private String value;

		UserType(String value) {
			this.value = value;
		}

		/**
		 * An unknown or null code gives ctNone, whose icon id is 0.
		 */
		public static UserType getType(String typeValue) {
			for (UserType type : UserType.values()) {
				// getValue() is never null here, so a null typeValue matches no constant and falls
				// through to ctNone.
				if (type.getValue().equals(typeValue)) {
					return type;
				}
			}
			return ctNone;
		}

		public String getValue() {
			return value;
		}

		public int getIconResID() {
			switch (this) {
				case ctCrew:
					return R.drawable.icon_user_crew;
				case ctPD:
					return R.drawable.icon_user_pd;
				case ctAdmin:
					return R.drawable.icon_user_admin;
				default:
					// Reached only for ctNone. 0 is never a valid resource id, so callers must not
					// pass it to an image load.
					return 0;
			}
		}
	}

	/**
	 * The values are the "alram_tp" codes of a notification and the TYPE_ID extra of a push.
	 * ntNotificationList is used only by the app itself, for the grouped push summary.
	 */
	public enum NotificationType {
		ntNone(""),
		ntContentsReply("01"),
		ntContentsLike("02"),
		ntNewFollow("03"),
		ntFollowContents("04"),
		ntAreaContents("05"),
		ntNotice("06"),
		ntMessage("07"),
		ntInquiry("08"),
		ntNotificationList("99");

		private String value;

		NotificationType(String value) {
			this.value = value;
		}

		/**
		 * An unknown or null code gives ntNone.
		 */
		public static NotificationType getType(String typeValue) {
			for (NotificationType type : NotificationType.values()) {
				// Codes are two-digit strings: "1" does not match "01".
				if (type.getValue().equals(typeValue)) {
					return type;
				}
			}
			return ntNone;
		}

		public String getValue() {
			return value;
		}

		public int getIconResID() {
			switch (this) {
				case ntContentsReply:
					return R.drawable.icon_alarm_reply;
				case ntContentsLike:
					return R.drawable.icon_alarm_like;
				case ntNewFollow:
					return R.drawable.icon_alarm_follow;
				case ntFollowContents:
					return R.drawable.icon_alarm_following_contents;
				case ntAreaContents:
					return R.drawable.icon_alarm_location;
				case ntNotice:
					return R.drawable.icon_alarm_notice;
				case ntMessage:
					return R.drawable.icon_alarm_message;
				case ntInquiry:
					return R.drawable.icon_alarm_inquiry;
				default:
					// Both ntNone and ntNotificationList fall back to the app icon.
					return R.drawable.icon_catchme;
			}
		}
	}

	/**
	 * The values are sent as the "order" of a contents list request.
	 */
	public enum ContentsSortType {
		/**
		 * These strings go into the request as they are. Renaming a constant changes nothing on
		 * the wire; changing a string does.
		 */
		stNew("reg_time"), stPopularity("play_cnt"), stShootingDate("fishing_date");

		private String value;

		ContentsSortType(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * The values are sent as the "order" of a channel list request.
	 */
	public enum ChannelSortType {
		ctCreateTime("create_time"), ctPopular("follow_cnt");

		private String value;

		ChannelSortType(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * The values are the "magazine_tp" codes.
	 */
	public enum MagazineType {
		mtMagazine("magazine"), mtEvent("event");

		private String value;

		MagazineType(String value) {
			this.value = value;
		}

		/**
		 * Returns null for an unknown code.
		 */
		public static MagazineType getType(String typeValue) {
			for (MagazineType type : MagazineType.values()) {
				if (type.getValue().equals(typeValue)) {
					return type;
				}
			}
			// A null code also gives null here, unlike the other getType methods, which fall back
			// to a None constant.
			return null;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * The values are the "status" codes of an event magazine.
	 */
	public enum EventMagazineStatus {
		emsFix("fix");

		private String value;

		EventMagazineStatus(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * One item of a tag menu. The views are filled in by the menu that shows the item.
	 */
	public static class RecommandTagMenuItem {
		public String mKey;
		public String mName;
		public String mGroupID;
		public String mIconImageURL;
		public int mIconImageResID = 0;
		public boolean mIsSingleMenu = false;
		public RecommandCategoryInfo mRecommandCategoryInfo;

		/**
		 * These view fields stay null until the menu that shows the item fills them.
		 */
		public LinearLayout mLlMenuLayout;
		public ImageView mIvMenu;
		public ImageView mIvSelectedIcon;
		public TextView mTvMenu;
	}
}
