/*
 * Builds every local file path and remote request address the app uses, from one shared instance.
 * Local paths all start from a base directory that must be set through setBaseLocalPath before any
 * path getter is called; until then each result starts with the text "null". Server addresses
 * append a fixed endpoint name to one of two fixed server roots. The weather and tide addresses
 * instead embed caller-supplied keys and query values. Cache file names combine a cache directory
 * with an ID built from four content fields.
 */
package kr.co.velvavo.catchmetv.common;

/**
 * Singleton: the private constructor and the eagerly created static instance mean all callers
 * share the same base path.
 */
public class CommonFilePath {
	/**
	 * Created when the class is initialised, so getInstance never returns null and needs no
	 * locking.
	 */
	private final static CommonFilePath mInstance = new CommonFilePath();
	public static CommonFilePath getInstance() {
		return mInstance;
	}
	/**
	 * Private so that no second instance can hold a different base path.
	 */
	private CommonFilePath() {
	}
	
	/**
	 * Mutable shared state with no synchronisation; setBaseLocalPath writes it and every local
	 * path getter reads it.
	 */
	private String mBaseLocalPath;
	/**
	 * Stored as given, without trimming; a trailing slash would double the separator, because
	 * every getter adds its own "/".
	 */
	public void setBaseLocalPath(String _basePath) {
		this.mBaseLocalPath = _basePath;
	}

	/**
	 * Root for almost all of the fixed service endpoints below.
	 */
	private final String mBaseServerPath = "http://media-portal.example:8080/cms_catchme";
	/**
	 * Second root, used only by getFileUploadURI and getMetaDataUploadArchiveURI.
	 */
	private final String mArchiveServerPath = "http://media-portal.example:8080/cms_archive";

	/**
	 * Example: extension "jpg" and separator "1" give base + "/temp_1.jpg". The separator is the
	 * only thing that tells temp names apart, so reusing a value points at the same file.
	 */
	public String getTempLocalFileName(String _fileExt, String _fileSeparator) {
		return mBaseLocalPath+"/temp_"+_fileSeparator+"."+_fileExt;
	}
	/**
	 * Only builds the string and does not create the directory, so callers must make sure it
	 * exists before writing into it.
	 */
	public String getCashLocalFilePath(String _cashDirName) {
		return mBaseLocalPath+"/"+_cashDirName;
	}
	/**
	 * Example: extension "mp4", directory "video" and ID "A1_M2_c1_u1" give base +
	 * "/video/A1_M2_c1_u1.mp4".
	 */
	public String getCashLocalFileName(String _fileExt, String _cashDirName, String _fileCashID) {
		return getCashLocalFilePath(_cashDirName)+"/"+_fileCashID+"."+_fileExt;
	}
	/**
	 * Fixed name, so each share image written here replaces the previous one.
	 */
	public String getShareThumbnailFileName() {
		return mBaseLocalPath+"/share.png";
	}
	/**
	 * Private; the three font getters below are its only callers.
	 */
	private String getLocalFontFilePath() {
		return mBaseLocalPath + "/font";
	}
	/**
	 * All three font files sit in the same font subdirectory under the base path.
	 */
	public String getLocalNormalFontFileName() {return getLocalFontFilePath()+"/normal.ttf";}
	public String getLocalBoldFontFileName() {return getLocalFontFilePath()+"/bold.ttf";}
    public String getLocalExtraboldFontFileName() {return getLocalFontFilePath()+"/extrabold.ttf";}
	
	/**
	 * 날씨 정보 조회 URL (OpenWeatherMap API)
	 */
	public String getWeatherByDailyURI(String _APIKey, double _latitude, double _longitude) {return "http://api.openweathermap.org/data/2.5/forecast/daily?APPID="+_APIKey+"&lat="+Double.toString(_latitude)+"&lon="+Double.toString(_longitude)+"&units=metric&cnt=16&mode=xml";}
	/**
	 * Differs from the daily variant by omitting the daily path segment and the cnt limit.
	 * Coordinates go through Double.toString, so a magnitude below 0.001, such as 0.0001, is
	 * written as "1.0E-4".
	 */
	public String getWeatherByTimeURI(String _APIKey, double _latitude, double _longitude) {return "http://api.openweathermap.org/data/2.5/forecast?APPID="+_APIKey+"&lat="+Double.toString(_latitude)+"&lon="+Double.toString(_longitude)+"&units=metric&mode=xml";}
	// 실제 관측자료 서비스 정보 나열 서비스 URL 	
    public String getTideAreListURI(String _khoaAPIKey      ) {return "http://www.khoa.go.kr/oceangrid/grid/api/ObsServiceObj/search.do?ServiceKey="+_khoaAPIKey      +"&ResultType=json";}
    // 실제 관측 자료 URL 
    public String getTideObsURI    (String _khoaAPIKey, String _obsCode, String _obsDate) {return "http://www.khoa.go.kr/oceangrid/grid/api/tideObsPreTab/search.do?ServiceKey="  +_khoaAPIKey+"&ObsCode="+_obsCode+"&Date="+_obsDate+"&ResultType=json";}
	/**
	 * Joins the four fields with underscores: "A1", "M2", "c1", "u1" give "A1_M2_c1_u1". Because
	 * the update field is part of the ID, a record with a changed update value maps to a new cache
	 * file name instead of the old one.
	 */
	public String getFileCashID(String _assetID, String _materialID, String _createDt, String _updateDt) {
		return _assetID+"_"+_materialID+"_"+_createDt+"_"+_updateDt;
	}
	
	/**
	 * From here on, each getter appends a fixed endpoint name to a server root. None of them takes
	 * parameters, so any request data has to be sent by the caller.
	 */
	public String getAddressGroupListURI() {return mBaseServerPath + "/listAddressGroup";}
	public String getAllChannelListURI() {return mBaseServerPath + "/listChannels";}
	public String getAverageRatingURI() {return mBaseServerPath + "/avgAppraisal";}
	public String getBoardListURI() {return mBaseServerPath + "/listBoard";}
	public String getCategoryListURI() {return mBaseServerPath + "/listCategoryCatchme";}
	public String getCertificationCallbackURI() {return mBaseServerPath + "/player/authentication.jsp";}
	public String getCheckContentsLikeURI() {return mBaseServerPath + "/checkAppraisalLike";}
	public String getCommonCodeURI() {return mBaseServerPath + "/listDcode";}
	public String getContentsKeyFrameURI() {return mBaseServerPath + "/listKeyFrame";}
	public String getContentsListURI() {return mBaseServerPath + "/listMaterial";}
	public String getContentsReplyDeleteURI() {return mBaseServerPath + "/deleteComment";}
	public String getContentsReplyListURI() {return mBaseServerPath + "/listComment";}
	public String getContentsReplyModifyURI() {return mBaseServerPath + "/updateComment";}
	public String getContentsReplySendURI() {return mBaseServerPath + "/insertComment";}
	public String getContentsRequestDeleteURI() {return mBaseServerPath + "/deleteRequestList";}
	public String getContentsRequestInsertURI() {return mBaseServerPath + "/insertRequest";}
	public String getContentsRequestListURI() {return mBaseServerPath + "/listRequest";}
	public String getContentsURI() {return mBaseServerPath + "/selectMaterial";}
	public String getContentsUploadCertificationURI() {return mBaseServerPath + "/idMultiGenWithPath";}
	public String getDeleteContentsLikeURI() {return mBaseServerPath + "/deleteAppraisalLike";}
	public String getDeleteMessageURI() {return mBaseServerPath + "/deleteMessage";}
    public String getDeleteUserHistoryURI() {return mBaseServerPath + "/deleteUserHistory";}
	public String getEventDetailURI() {return mBaseServerPath + "/listMagazineEvent";}
	public String getEventGiftDetailURI() {return mBaseServerPath + "/selectMagazineGift";}
	public String getEventInsertURI() {return mBaseServerPath + "/insertEventJoin";}
	/**
	 * Uses the archive root rather than the main one.
	 */
	public String getFileUploadURI() {return mArchiveServerPath + "/upload";}
	public String getFollowerUserListURI() {return mBaseServerPath + "/listFollowUser";}
	public String getFollowingCheckURI() {return mBaseServerPath + "/checkFollowing";}
	public String getFollowingUserListURI() {return mBaseServerPath + "/listFollowingUser";}
	public String getFollowingUserURI() {return mBaseServerPath + "/followingUser";}
	public String getGeometryListURI() {return mBaseServerPath + "/listGeometry";}
	public String getGeometryMapListURI() {return mBaseServerPath + "/listGeometryMap";}
	/**
	 * Returns the same endpoint as getProtestURI, so changing the path here leaves that getter
	 * unchanged.
	 */
	public String getInquirySendURI() {return mBaseServerPath + "/insertBoard";}
	public String getInsertContentsLikeURI() {return mBaseServerPath + "/insertAppraisalLike";}
	public String getInsertMessageURI() {return mBaseServerPath + "/insertMessage";}
	public String getInsertRatingURI() {return mBaseServerPath + "/insertAppraisal";}
	public String getInsertThumbnailURI() {return mBaseServerPath + "/insertThumbnail";}
    public String getInsertUserHistoryURI() {return mBaseServerPath + "/insertUserHistory";}
	public String getLikeContentsListURI() {return mBaseServerPath + "/listMaterialLike";}
	public String getListBattleURI() {return mBaseServerPath + "/listBattle";}
	public String getLoginCheckURI() {return mBaseServerPath + "/loginCheck";}
	public String getMagazineDetailURI() {return mBaseServerPath + "/selectMagazine";}
	public String getMagazineListURI() {return mBaseServerPath + "/listMagazine";}
	public String getMaterialMapListURI() {return mBaseServerPath + "/listMaterialMap";}
	public String getMessageDetailURI() {return mBaseServerPath + "/selectMessage";}
	public String getMessageListURI() {return mBaseServerPath + "/listMessage";}
	public String getMetaDataModifyURI() {return mBaseServerPath + "/updateContents";}
	/**
	 * Uses the archive root, while its counterpart getMetaDataUploadBaseURI uses the main root.
	 */
	public String getMetaDataUploadArchiveURI() {return mArchiveServerPath + "/insertContentsMetadataFile";}
	public String getMetaDataUploadBaseURI() {return mBaseServerPath + "/insertContents";}
	/**
	 * Absolute address that depends on neither server root.
	 */
	public String getNaverAuthorizeURI() {return "https://openapi.naver.com/v1/nid/getUserProfile.xml";}
	public String getNotificationDeleteURI() {return mBaseServerPath + "/deleteAlram";}
	public String getNotificationListURI() {return mBaseServerPath + "/listAlram";}
	public String getProtestURI() {return mBaseServerPath + "/insertBoard";}	// 게시판글 작성 서비스 재사용
	public String getRankingByScoreURI() {return mBaseServerPath + "/listRankingByScore";}
	public String getRecommandContentsListURI() {return mBaseServerPath + "/listMaterialByRecommend";}
	public String getRelatedContentsListURI() {return mBaseServerPath + "/listRelatedMaterial";}
	public String getReplyCountURI() {return mBaseServerPath + "/selectCommentCount";}
    public String getSelectUserHistoryURI() {return mBaseServerPath + "/listUserHistory";}
	public String getTideCalendarListURI() {return mBaseServerPath + "/listMultteCalendar";}
	public String getTideCalendarSelectURI() {return mBaseServerPath + "/selectMultte";}
	public String getTopChannelListURI() {return mBaseServerPath + "/listChannelStatistics";}
	public String getUnfollowingUserURI() {return mBaseServerPath + "/unfollowingUser";}
	public String getUpdateBoardStateURI() {return mBaseServerPath + "/updateBoardReadCount";}
	public String getUpdateMaterialPlayCountURI() {return mBaseServerPath + "/updateMaterialPlayCount";}
	public String getUpdateMessageStateURI() {return mBaseServerPath + "/updateMessage";}
	public String getUserCategoryListURI() {return mBaseServerPath + "/listUserCategoryCatchme";}
	public String getUserCategoryUpdateURI() {return mBaseServerPath + "/insertUserCategoryCatchme";}
	public String getUserConfigGpsDeleteURI() {return mBaseServerPath + "/deleteUserFavorLocation";}
	public String getUserConfigGpsListURI() {return mBaseServerPath + "/listUserFavorLocation";}
	public String getUserConfigGpsSaveURI() {return mBaseServerPath + "/insertUserFavorLocation";}
	public String getUserConfigInfoURI() {return mBaseServerPath + "/selectUserSetting";}
	public String getUserConfigUpdateURI() {return mBaseServerPath + "/updateUserSetting";}
	public String getUserIdCheckURI() {return mBaseServerPath + "/selectFindUser";}
	public String getUserInfoListURI() {return mBaseServerPath + "/selectUserInfoList";}
	public String getUserInfoURI() {return mBaseServerPath + "/selectUserInfo";}
	public String getUserLeaveURI() {return mBaseServerPath + "/leaveUser";}
	public String getUserRatingURI() {return mBaseServerPath + "/selectAppraisalByUser";}
	public String getUserSaveURI() {return mBaseServerPath + "/insertUser";}
	public String getUserUpdateURI() {return mBaseServerPath + "/updateUser";}
	public String getWorkGroupSelectURI() {return mBaseServerPath + "/selectWorkgroup";}
	/**
	 * Last of the fixed endpoint getters. The class keeps no per-request state, so these getters
	 * can be called in any order and repeatedly.
	 */
	public String getWorkGroupUpdateURI() {return mBaseServerPath + "/updateWorkgroup";}
}
