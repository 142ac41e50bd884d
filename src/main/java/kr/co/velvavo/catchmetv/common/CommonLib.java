/*
 * Collects stateless helpers used through one eagerly created shared instance: splitting paths,
 * deleting and copying files, downloading and unzipping patches, and measuring file and folder
 * sizes. It also covers local dates and relative times, hex, Base64 and EUC-KR string conversions,
 * the Wi-Fi MAC address, and window measurements. Two download paths run every byte through an XOR
 * with 0x90 before writing. Most methods catch and print their own I/O errors. A false return, an
 * empty string or a partly written file is then the only sign of failure.
 */
package kr.co.velvavo.catchmetv.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Base64;
import android.util.Log;
import android.view.Window;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The single instance is built in the static initializer below, so getInstance never returns null
 * and needs no locking.
 */
public class CommonLib {
	private static CommonLib instance;
	private Paint borderPaint;

	private CommonLib(){
		// Opaque white fill paint, built once per instance.
		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.FILL); 
		borderPaint.setColor(Color.parseColor("#ffffffff"));
	}

	static {
		instance = new CommonLib();
	}

	public static CommonLib getInstance(){
		return instance;
	}

	/**
	 * string 값 으로부터 파일 경로를 알아낸다.
	 * example) "/mnt/sdcard/test/test.png"
	 * @param pFilePathName
	 */
	public String extractFilePath(String pFilePathName){
		// Example: "/mnt/sdcard/test/test.png" captures "/test.png", and removing it leaves
		// "/mnt/sdcard/test" with no trailing slash.
		int lastSlashIndex = pFilePathName.lastIndexOf("/");
		String capturedFileName = pFilePathName.substring(lastSlashIndex, pFilePathName.length());
		String filePathName = pFilePathName.replace(capturedFileName, "");
		return filePathName;
	}

	/**
	 * string 값 으로부터 파일 이름을 알아낸다.
	 * example) "/mnt/sdcard/test/test.png"
	 * @param pFilePathName
	 */
	public String extractFileName(String pFilePathName){
		// With no slash, lastIndexOf gives -1, so the whole string is returned;
		// "/mnt/sdcard/test/test.png" gives "test.png".
		int lastSlashIndex = pFilePathName.lastIndexOf("/");
		String realFileName = pFilePathName.substring(lastSlashIndex+1, pFilePathName.length());
		return realFileName;
	}
	
	/**
	 * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
	 */
	private static boolean isInsideDir(File baseDir, File target) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		if (targetPath.equals(basePath)) {
			return true;
		}
		// The appended separator keeps a sibling such as "/data/app2" from passing as inside
		// "/data/app".
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.startsWith(prefix);
	}

	/**
	 * Copies only the current entry: ZipInputStream.read returns -1 at the end of that entry, not
	 * at the end of the archive. Any failure is rethrown unchecked, and extractPatch's catch
	 * receives it.
	 */
	private static void extractEntry(ZipInputStream zis, File extracted) {
		byte[] buffer = new byte[2048];
		try {			
			BufferedOutputStream fos = new BufferedOutputStream( new FileOutputStream(extracted));
			int len;
			while ( (len=zis.read(buffer)) != -1 ) {
				fos.write(buffer,0,len);
				fos.flush();
			}
			fos.flush();
			fos.close();
		} catch(Exception ex) { throw new RuntimeException(ex); }
	}

	/**
	 * 폴더 안의 내용을 전부 지우고 폴더를 삭제한다.
	 * @param path
	 */
	public void DeleteDir(String path) {
		File dir = new File(path);
		// listFiles returns null for a plain file or a missing path, so that case deletes the
		// single file if it exists.
		File[] childFileList = dir.listFiles();
		if(childFileList == null) {
			if (dir.exists()) {
				dir.delete();
			}
			return;
		}
		// Depth-first: each subfolder is emptied by recursion before its own delete. Failed
		// deletes are not reported.
		for(File childFile : childFileList) {
			if(childFile.isDirectory()) {
				DeleteDir(childFile.getAbsolutePath()); //하위 폴더
			}
			else {
				childFile.delete(); //하위 파일
			}
		}
		dir.delete();
	}
	
	//텍스트 파일을 저장소에 추가한다.	
	public void appendTextFile(Context ctx, String fileName, String textString) throws Exception {
		FileOutputStream fileOut;
		// MODE_APPEND creates the file in the app's private files directory if it is missing, then
		// writes after any existing content. Text is encoded with the platform default charset.
		fileOut = ctx.openFileOutput(fileName, Context.MODE_APPEND);
		fileOut.write(textString.getBytes());
		fileOut.close();			
	}
	
	//텍스트 파일을 새로 생성한다.
	public void createTextFile(Context ctx, String fileName, String appendString) throws Exception {
		File logFile = new File(fileName);
		if( logFile.exists() ) {
			logFile.delete();
		}	
		// MODE_PRIVATE truncates any existing file of this name in the app's private files
		// directory before writing.
		FileOutputStream fileOut = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
		fileOut.write(appendString.getBytes());
		fileOut.close();
	}
	
	public String getExtension(String fileStr){
		// "a.tar.gz" gives "gz". With no dot, lastIndexOf is -1, so the whole string is returned.
		return fileStr.substring(fileStr.lastIndexOf(".") + 1, fileStr.length());
	}

	/**
	 * zip 파일을 풀고 원본 zip 파일을 삭제한다.
	 * @param zipFileName
	 *          zip 파일 full path 
	 * @param savePath
	 *          Uncompression 할 주소값 
	 */
	public void extractPatch(String zipFileName, String savePath){
		try
		{
			
			ZipInputStream inputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFileName)));
			ZipEntry zipEntry = null;
			File baseDir = new File(savePath, "");

			while((zipEntry=inputStream.getNextEntry()) != null)
			{
				String zipEntryName = zipEntry.getName();
				// Entries whose resolved path would fall outside savePath are skipped without
				// extraction.
				if (!isInsideDir(baseDir, new File(savePath, zipEntryName)))
					continue;
				String[] zipEntryNameArr = zipEntryName.split("/");
				// savePath is joined to the entry name directly, so this parent-folder path is
				// right only when savePath ends with a slash. Removing the last name segment
				// leaves the folder to create.
				String needToCreateFilePath = (savePath+zipEntryName).replace(zipEntryNameArr[zipEntryNameArr.length-1], "");
				
				File file;
				file = new File(needToCreateFilePath); 
				if(file.exists() == false)
					file.mkdirs();
				
				
				
				File outFile = new File(savePath, zipEntryName);				
				if(zipEntry.isDirectory())
				{
					outFile.mkdirs();
				}
				else
				{
					// Entries are processed in archive order, and each file's parent folder was
					// created just above.
					CommonLib.extractEntry(inputStream, outFile);	
				}

			}
			// The archive is deleted only after every entry was processed. An exception jumps past
			// this, so the zip stays on disk.
			File delFile = new File(zipFileName);
			if(delFile.exists()) delFile.delete();
			inputStream.close();
		} catch(Exception exception){
			exception.printStackTrace();
		}

	}
	
	/**
	 * 서버의 파일을 로컬 경로로 다운받는다.
	 * @param serverFilePathName
	 * @param localFilePathName
	 */
	public boolean downloadFile(String serverFilePathName, String localFilePathName) throws Exception{

		// Only the connect timeout of 3000 ms is set; reads use the connection's default timeout.
		HttpURLConnection conn = (HttpURLConnection) new URL(serverFilePathName).openConnection();
		boolean isSuccess = false;
		conn.setConnectTimeout(3000);
		conn.setUseCaches(false);

		//서버에 접속-
		conn.connect();

		// Any status other than 200 returns false without creating folders or writing a file.
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			// 파일 폴더 생성
			String tempFileSavePath = localFilePathName;

			String[] splitedPath = tempFileSavePath.split("/");
			// Strips the last path segment to get the folder to create; "/a/b/c.png" gives
			// "/a/b/".
			String needToCreateFilePath = tempFileSavePath.replace(splitedPath[splitedPath.length-1], "");
			
			File file;
			file = new File(needToCreateFilePath); 
			
			if(file.exists() == false)
				file.mkdirs();

			//파일 다운로드
			
			File newfile = new File(tempFileSavePath);
			FileOutputStream fos = new FileOutputStream(newfile);
			InputStream is = conn.getInputStream();
			int read = 0;
			byte[] buffer = new byte[1024];
			while (true) { 
				read = is.read(buffer);
				// A read of 0 is treated like end of stream and also ends the copy.
				if (read <= 0) { 
					break; 
				} 
				fos.write(buffer, 0, read);
			}
			is.close();
			fos.close();
			
			isSuccess = true;
		}

		conn.disconnect();
		return isSuccess;
	}
	
	public String getDecodingFileName(InputStream is) {

		// The file is written in the app's local folder. The same name is returned even if
		// writing failed.
		String decodingFileName = CommonFilePath.getInstance().getTempLocalFileName("png", "decoding_file");

		try {
			OutputStream out = new BufferedOutputStream(
					new FileOutputStream(decodingFileName));
			byte[] buff = new byte[1024];

			while (true) {

				int readBytes = is.read(buff);

				if (readBytes == -1) {
					break;
				}

				for (int i = 0; i < readBytes; i++) {
					// Each byte is XORed with 0x90 before writing, so the file holds the
					// transformed bytes, not the raw stream.
					buff[i] ^= 0x90;
				}

				out.write(buff, 0, readBytes);

			}

			is.close();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decodingFileName;

	}
	
	

	public boolean saveImgFromScsUrl(String serverFilePathName, String localFilePathName){
		// Spaces are the only characters percent-encoded before the URL is parsed.
		String scsImgPath = serverFilePathName.replace(" ", "%20");
		boolean isImageFile = false;
		try {
			URL url = new URL(scsImgPath);
			// The output file is opened before connecting, so a failed connection can leave an
			// empty or partial file. True is returned only after the full copy.
			OutputStream out = new BufferedOutputStream(new FileOutputStream(localFilePathName)); 

			InputStream is = url.openConnection().getInputStream();
			byte[] buff = new byte[1024]; 

			while(true) { 
				int readBytes = is.read(buff); 
				if(readBytes == -1) break;
				for (int i=0; i<readBytes; i++){
					// Applies the same XOR with 0x90 as getDecodingFileName.
					buff[i] ^= 0x90;
				}
				out.write(buff, 0, readBytes);
			}
			is.close();
			out.close();
			isImageFile = true;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isImageFile;
	}

	
	public void fileCopy(String inFileName, String outFileName) 
	{
		try 
		{	
			FileInputStream fis = new FileInputStream(inFileName); 
			FileOutputStream fos = new FileOutputStream(outFileName); 
			FileChannel fcin = fis.getChannel(); 
			FileChannel fcout = fos.getChannel();

			// One transferTo call copies from offset 0 for the input's size at the time of the
			// call. IOExceptions are printed, not thrown.
			fcin.transferTo(0, fcin.size(), fcout);

			fcout.close();
			fcin.close();

			fis.close(); 
			fos.close();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}	
	} 
	
	public void assetsFileCopy(InputStream is, String outFileName, String filePath)
	{
		OutputStream out = null;
		
		File file =  new File(outFileName);
		
		// Copies only when the target does not exist yet, so an existing file is never
		// overwritten. filePath is the folder created first.
		if(file.exists() == false)
		{
			File dirFile = new File(filePath);
			dirFile.mkdirs();
			
			try
			{
				int readBytes;
				
				byte[] buffer = new byte[1024];
				file = new File(outFileName);
				out = new FileOutputStream(file);
				
				while(true)
				{
					readBytes = is.read(buffer);
					
					if(readBytes == -1) break;
					
					out.write(buffer, 0, readBytes);
				}
				
				is.close();
				out.close();
				
			}catch(IOException e){
				e.printStackTrace();
			}
		}
	}

	public int getTimeZoneHour(){ //현재 사용자 시간대의 시(hour)를 반환한다.
		TimeZone tz = TimeZone.getTimeZone(TimeZone.getDefault().getID());
		Date now = new Date();
		// "HH" yields 0 to 23 in the device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("HH", Locale.US);         
		formatter.setTimeZone(tz); 
		String date = formatter.format(now);

		int intTime = Integer.parseInt(date);		
		return intTime;
	}

	public String getTimeZoneDateFromString(){ //현재 날짜를 yyyyMMdd 형식으로 반환한다.
		TimeZone tz = TimeZone.getTimeZone(TimeZone.getDefault().getID());
		Date now = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());         
		formatter.setTimeZone(tz); 
		String date = formatter.format(now);
		return date;
	}
	
	/**
	 * Splits the local yyyyMMdd date into numbers; the month is 1 to 12, not Calendar's 0-based
	 * month.
	 */
	public TimeZoneDate getTimeZoneDate(){
		TimeZone tz = TimeZone.getTimeZone(TimeZone.getDefault().getID());
		Date now = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());    
		formatter.setTimeZone(tz); 
		TimeZoneDate tzd = new TimeZoneDate();
		String date = formatter.format(now);
		tzd.mYear = Integer.parseInt(date.substring(0, 4));
		tzd.mMonth = Integer.parseInt(date.substring(4, 6));
		tzd.mDay = Integer.parseInt(date.substring(6, 8));
		return tzd;
	}
	
	/**
	 * Holds a year, month and day. A -1 in any field means unset, and isValid reports that.
	 */
	public static class TimeZoneDate{
		public int mYear = -1;
		public int mMonth = -1;
		public int mDay = -1;
		
		/**
		 * Expects at least eight digits in yyyyMMdd order; "20240131" gives 2024, 1, 31. Shorter
		 * input throws.
		 */
		public void parseString(String date){
			mYear = Integer.parseInt(date.substring(0, 4));
			mMonth = Integer.parseInt(date.substring(4, 6));
			mDay = Integer.parseInt(date.substring(6, 8));
		}
		
		public boolean isValid(){
			if(mYear == -1 || mMonth == -1 || mDay == -1){
				return false;
			}else{
				return true;
			}
		}
		
	}
	
	public String getMacAdress(){
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				// Only the interface named wlan0, in any letter case, is read.
				if (!intf.getName().equalsIgnoreCase("wlan0")) continue;

				byte[] mac = intf.getHardwareAddress();
				if (mac==null) return "";

				StringBuilder buf = new StringBuilder();
				// Each byte becomes two uppercase hex digits and a colon; the last colon is
				// removed below, so {0x0A, 0x1B} gives "0A:1B".
				for (byte aMac : mac) buf.append(String.format("%02X:", aMac));  
				if (buf.length()>0) buf.deleteCharAt(buf.length()-1);
				return buf.toString();
			}
		} catch (Exception ex) {} // for now eat exceptions
		// Also returned when there is no wlan0, no hardware address, or any exception.
		return "";
	}
	
	public boolean isPassByDay(String paramTimeMillis){
		Calendar lastCal = Calendar.getInstance();
		lastCal.setTimeInMillis(Long.parseLong(paramTimeMillis));		
		int lastDownloadTimeYear = lastCal.get(Calendar.YEAR);
		int lastDownloadTimeMonth = lastCal.get(Calendar.MONTH)+1;
		int lastDownloadTimeDate = lastCal.get(Calendar.DATE);

		Calendar nowCal = Calendar.getInstance();
		nowCal.setTimeInMillis(Long.parseLong(String.valueOf(System.currentTimeMillis())));		
		int nowTimeYear = nowCal.get(Calendar.YEAR);
		int nowTimeMonth = nowCal.get(Calendar.MONTH)+1;
		int nowTimeDate = nowCal.get(Calendar.DATE);
		if(nowTimeYear > lastDownloadTimeYear || nowTimeMonth > lastDownloadTimeMonth || nowTimeDate > lastDownloadTimeDate ){ //하루 이상이 지났다면
			return true;		
		}

		return false;
	}
	
	/**
	 * Returns the largest whole unit that has passed. 90 minutes gives "1시간 전", and 10 days gives
	 * "1주 전".
	 */
	public static String getDiffDateFromNow(Date date){
		Calendar nowCal = Calendar.getInstance();
		nowCal.setTimeInMillis(Long.parseLong(String.valueOf(System.currentTimeMillis())));
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		
		long diffMilli = nowCal.getTimeInMillis() - cal.getTimeInMillis();
        long diffHours = diffMilli / (60 * 60 * 1000);
        long diffDays = diffMilli / (24 * 60 * 60 * 1000);
        long diffWeeks = diffMilli / (7 * 24 * 60 * 60 * 1000);
        long diffMonths = diffMilli / (30L * 24 * 60 * 60 * 1000);
        long diffYears = diffMilli / (365L * 24 * 60 * 60 * 1000);
        if(diffYears > 0){
            return diffYears + "년 전";
        }else if(diffMonths > 0){
            return diffMonths + "개월 전";
        }else if(diffWeeks > 0){
            return diffWeeks + "주 전";
        }else if(diffDays > 0){
            return diffDays + "일 전";
        }else if(diffHours > 0){
            return diffHours + "시간 전";
        }else if(diffHours == 0){
            return "지금";
        }else{
            return "";
        }
		
	}
	
	/**
	 * Returns kilobytes rounded to two decimals; 1536 bytes gives 1.5. A missing path or plain
	 * file gives 0.
	 */
	public float getFolderMemory(String path){
		File file = new File(path);
		File[] childFileList = file.listFiles();
		long contentsMem = 0;
		if(childFileList == null)
		{
			return 0;
		}
		for(File childFile : childFileList)
		{
			if(childFile.isDirectory())
			{
				// 하위 폴더 크기는 KB 단위로 반환되므로 바이트로 환산한다.
				contentsMem += getFolderMemory(childFile.getAbsolutePath()) * 1024f;
			}else{
				contentsMem += childFile.length();
			}
		}
		 // The ×100, round, ÷100 step keeps two decimal places.
		 return (float)Math.round((contentsMem/1024f)*100f)/100f;

	}
	

	public void getAppKeyHash(Context ctx){
		try{
			PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
			for(Signature signature : info.signatures){
				// "SHA" selects SHA-1. Flag 0 is Base64.DEFAULT, which ends the logged text with a
				// line break.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("Hash key", new String(Base64.encode(md.digest(), 0)));
			}
		} catch(Exception e){
			Log.e("name not found", e.toString());
		}
		
	}
	
	/**
	 * Returns megabytes rounded to two decimals; 1572864 bytes gives 1.5. A missing file has
	 * length 0 and gives 0.
	 */
	public float getFileMemory(String path){
		File file = new File(path);
		long contentsMem = file.length();
		 return (float)Math.round(((contentsMem/1024f)/1024f)*100f)/100f;

	}

	public String getBase16EncodeToEucKr(String key) {

		String result = "";
		try {
			byte[] haskbytes = key.getBytes("euc-kr");
			StringBuffer hexStringBuff = new StringBuffer(haskbytes.length * 2);
			// int to hex
			for (int i = 0; i < haskbytes.length; i++) {
				// up4bit
				for (int j = 1; j >= 0; j--) {
					// High nibble first, in lowercase hex. Masking with 0xF undoes sign extension,
					// so byte 0xB0 (-80) still gives "b0". "A" encodes to "41".
					hexStringBuff.append(Long.toHexString((haskbytes[i] >> j * 4) & 0xF));
				}
			}
			result = hexStringBuff.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public String getBase16DecodeToEucKr(String key) {

		String result = "";

		try {
			// An odd trailing character is ignored. Digits and A–F in either case, as the encoder
			// above writes them, are mapped; any other character is shifted unconverted and
			// produces a wrong byte.
			byte[] res = new byte[key.length() / 2];
			for (int i = 0; i < res.length; i++) {
				int rc1 = key.charAt(i * 2);
				int rc2 = key.charAt(i * 2 + 1);

				if ((rc1 >= '0') && (rc1 <= '9'))
					rc1 -= '0';
				else if ((rc1 >= 'A') && (rc1 <= 'F'))
					rc1 -= 55; // 'A' -> 10
				else if ((rc1 >= 'a') && (rc1 <= 'f'))
					rc1 -= 87; // 'a' -> 10
				if ((rc2 >= '0') && (rc2 <= '9'))
					rc2 -= '0';
				else if ((rc2 >= 'A') && (rc2 <= 'F'))
					rc2 -= 55; // 'A' -> 10
				else if ((rc2 >= 'a') && (rc2 <= 'f'))
					rc2 -= 87; // 'a' -> 10
				// Packs the two nibbles into one byte; "41" gives 0x41, which decodes to "A".
				res[i] = (byte) ((rc1 << 4) + rc2);
			}

			result = new String(res, "euc-kr");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	public String getBase64decode(String enStr){
		String deStr = "";
		byte[] deBtye;
		 
		// Bytes are turned into text with the platform default charset. Malformed Base64 throws
		// IllegalArgumentException, which is not caught here.
		deBtye = Base64.decode(enStr, Base64.DEFAULT);
		deStr = new String(deBtye);
		
		return deStr;
	}
	
	public String getEllipseString(String str, int maxSize){
		
		if(str.length() > maxSize){
			// The result can be up to maxSize + 2 characters long; "abcdef" with maxSize 4 gives
			// "abcd..".
			return str.substring(0, maxSize) + "..";
		}else{
			return str;
		}
		
	}
	
	public void getStatusBarSize(Activity pActivity) {
		 
		int statusBarHeight, titleBarHeight;

		Rect rect = new Rect();
		Window window = pActivity.getWindow();
		
		window.getDecorView().getWindowVisibleDisplayFrame(rect); 
		// The top of the visible display frame is the space above the app window, taken as the
		// status bar height.
		statusBarHeight = rect.top;
		int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop(); 
		// The title bar height is the content view's top minus the status bar height. Both values
		// are only logged.
		titleBarHeight= contentViewTop - statusBarHeight;

		
		Log.i("StatusBarTest", "StatusBar Height= " + statusBarHeight + " TitleBar Height = " + titleBarHeight);
		
	}
	
	public int getStatusBarHeight(Activity pActivity) {
		Rect rect = new Rect();

		pActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect); 
		

		// Measures the same way as getStatusBarSize, but returns the status bar height instead of
		// logging it.
		return rect.top;

	}
	
	
}
