/*
 * Holds the details of one photo or video file, read from the Android MediaStore for a content
 * Uri. A caller creates an instance and then calls either setFileInfoFromVideo or
 * setFileInfoFromPhoto, which query the ContentResolver and copy the first row into the fields. It
 * can instead call setFileInfoFromFilePath, which sets only the path. Video duration is split into
 * hours, minutes and seconds by setPlayTime, and the getters rebuild it as total seconds or as
 * zero-padded text. The shooting date is kept as a yyyyMMdd string, with the date added used when
 * no date taken is recorded.
 */
package kr.co.velvavo.catchmetv.data.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 미디어 성질을 가진 파일의 정보를 가지고 있는 클래스
 * 
 */
public class MediaFileInfo implements Serializable {
	/**
	 * Fixed version id, so serialized instances stay readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 8016357114543650294L;

	private String mFileID;
	private String mFilePath;
	/**
	 * Public and initialised to 0, so a file without location data, or a query that finds no row,
	 * reads as 0, 0.
	 */
	public double mLatitude = 0, mLongitude = 0;
	private String mTitle;
	private String mDisplayName;
	private long mSize;

	/**
	 * Written only by setPlayTime, which only the video loader calls, so photos keep 0:0:0 unless
	 * the same instance was loaded as a video first.
	 */
	private int mHours;
	private int mMinutes;
	private int mSeconds;

	/**
	 * Built from the default time zone and locale, so the same file can give a different day on
	 * devices in different zones.
	 */
	private String mShootingDate;

	/**
	 * 동영상 파일의 Uri 정보를 이용해 정보를 = MediaFileInfo 인스턴스의 멤버 변수로 설정
	 * 
	 * @param aContext - Context
	 * @param aMediaFilePath - 동영상 파일의 uri
	 */
	public void setFileInfoFromVideo(Context aContext, Uri aMediaFilePath) {

		// Column projection for the video query; each getColumnIndex call below looks up one of
		// these names.
		String[] aVideoItems = new String[] { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.LATITUDE, MediaStore.Video.Media.LONGITUDE, MediaStore.Video.Media.SIZE,
				MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DATE_ADDED };

		Cursor aCursor = aContext.getContentResolver().query(aMediaFilePath, aVideoItems, null, null, null);

		// If the cursor is null or has no row, nothing is assigned and every field keeps its
		// earlier value; only the first row is read.
		if (aCursor != null && aCursor.moveToFirst()) {

			mFileID = aCursor.getString(aCursor.getColumnIndex(MediaStore.Video.Media._ID));
			mFilePath = aCursor.getString(aCursor.getColumnIndex(MediaStore.Video.Media.DATA));
			mLatitude = aCursor.getDouble(aCursor.getColumnIndex(MediaStore.Video.Media.LATITUDE));
			mLongitude = aCursor.getDouble(aCursor.getColumnIndex(MediaStore.Video.Media.LONGITUDE));
			mSize = aCursor.getLong(aCursor.getColumnIndex(MediaStore.Video.Media.SIZE));
			// MediaStore reports video duration in milliseconds, despite the variable's name.
			long secondDuration = aCursor.getLong(aCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
			// toSeconds truncates, so 3725400 ms becomes 3725 s, which setPlayTime stores as 1 h 2
			// min 5 s.
			setPlayTime((int) TimeUnit.MILLISECONDS.toSeconds(secondDuration));

			mTitle = aCursor.getString(aCursor.getColumnIndex(MediaStore.Video.Media.TITLE));
			mDisplayName = aCursor.getString(aCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));

			// 촬영일시 대체
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
			long takeDateTime = aCursor.getLong(aCursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));

			// DATE_TAKEN is in milliseconds; 0 or a negative value means no capture time was
			// recorded.
			if (takeDateTime > 0) {
				mShootingDate = sdf.format(new Date(takeDateTime));

			} else {
				// DATE_ADDED is in seconds since the epoch, so it is multiplied by 1000 to match
				// the milliseconds that Date expects.
				takeDateTime = aCursor.getLong(aCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)) * 1000;
				mShootingDate = sdf.format(new Date(takeDateTime));
			}

			// The cursor is closed only inside this branch, after all reads are done.
			aCursor.close();
		}
	}

	/**
	 * 사진 파일의 Uri 정보를 이용해 정보를 = MediaFileInfo 인스턴스의 멤버 변수로 설정
	 * 
	 * @param aContext - Context
	 * @param aMediaFilePath - 사진 파일의 uri
	 */
	public void setFileInfoFromPhoto(Context aContext, Uri aMediaFilePath) {

		// This projection has no duration column, so a photo leaves the play-time fields as they
		// were.
		String[] aPhotoItems = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.LATITUDE, MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media.SIZE,
				MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_ADDED };

		Cursor aCursor = aContext.getContentResolver().query(aMediaFilePath, aPhotoItems, null, null, null);

		if (aCursor != null && aCursor.moveToFirst()) {
			mFileID = aCursor.getString(aCursor.getColumnIndex(MediaStore.Images.Media._ID));
			mFilePath = aCursor.getString(aCursor.getColumnIndex(MediaStore.Images.Media.DATA));
			mLatitude = aCursor.getDouble(aCursor.getColumnIndex(MediaStore.Images.Media.LATITUDE));
			mLongitude = aCursor.getDouble(aCursor.getColumnIndex(MediaStore.Images.Media.LONGITUDE));
			mSize = aCursor.getLong(aCursor.getColumnIndex(MediaStore.Images.Media.SIZE));

			mTitle = aCursor.getString(aCursor.getColumnIndex(MediaStore.Images.Media.TITLE));
			mDisplayName = aCursor.getString(aCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));

			// 촬영일시 대체
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
			long takeDateTime = aCursor.getLong(aCursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));

			// Same fallback as for video, written as one check: a missing capture time is replaced
			// by DATE_ADDED seconds times 1000.
			if (takeDateTime <= 0) {
				takeDateTime = aCursor.getLong(aCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)) * 1000;
			}

			mShootingDate = sdf.format(new Date(takeDateTime));
			aCursor.close();
		}
	}

	/**
	 * File Path 로 fle 정보를 설정
	 * 
	 * @param aFilePath
	 */
	public void setFileInfoFromFilePath(String aFilePath) {
		// Only the path is set; the ID, size, title, date and location fields stay null or 0.
		mFilePath = aFilePath;
	}

	/**
	 * @return - 파일 고유 번호
	 */
	public String getFileID() {
		return mFileID;
	}

	/**
	 * 파일의 전체 경로 반환
	 * 
	 * @return
	 */
	public String getFilePath() {
		return mFilePath;
	}

	/**
	 * 파일의 위도
	 * @return
	 */
	public double getLatitude() {
		return mLatitude;
	}

	/**
	 * 파일의 경도
	 * @return
	 */
	public double getLongitude() {
		return mLongitude;
	}

	/**
	 * 파일의 제목
	 * @return
	 */
	public String getTitle() {
		return mTitle;
	}

	/**
	 * 파일 크기(byte)
	 * @return
	 */
	public long getSize() {
		return mSize;
	}

	/**
	 * Display Name 파일 이름 + 확장자
	 * @return
	 */
	public String getDisplayName() {
		return mDisplayName;
	}

	/**
	 * YYYYMMDD
	 * @return
	 */
	public String getShootingDate() {
		return mShootingDate;
	}

	/**
	 * 재생타임 설정
	 * 
	 * @param aSecond
	 */
	private void setPlayTime(int aSecond) {
		// Example: 3725 s gives 3725 / 3600 = 1 hour, remainder 125; 125 / 60 = 2 minutes,
		// remainder 5 seconds.
		mHours = aSecond / 3600;
		aSecond = aSecond % 3600;

		mMinutes = aSecond / 60;
		aSecond = aSecond % 60;

		mSeconds = aSecond;
	}
	
	/**
	 * Second 반환
	 * @return
	 */
	public int getPlayTimeSecond() {
		// Rebuilds the total from the split parts, so 1 h 2 min 5 s returns 3725.
		return mHours * 3600 + mMinutes * 60 + mSeconds;
	}

	/**
	 * HH:MM:SS 형식의 비디오 시간(Play Time)을 반환
	 * @return
	 */
	public String getPlayTime() {
		// %02d pads to at least two digits, so 1 h 2 min 5 s gives "01:02:05"; 100 hours or more
		// shows three digits.
		String aPlayTime = String.format(Locale.getDefault(), "%02d", mHours) + ":";
		aPlayTime += String.format(Locale.getDefault(), "%02d", mMinutes) + ":";
		aPlayTime += String.format(Locale.getDefault(), "%02d", mSeconds);

		return aPlayTime;
	}

	/**
	 * HHMMSS00 형식
	 * @return
	 */
	public String getDurationByHHMMSS00() {
		// Same padding without separators, plus a fixed "00" suffix, so 1 h 2 min 5 s gives
		// "01020500".
		return String.format(Locale.getDefault(), "%02d", mHours) + 
				String.format(Locale.getDefault(), "%02d", mMinutes) + 
				String.format(Locale.getDefault(), "%02d", mSeconds) + "00";
	}
}
