/*
 * Static helpers for plain text: counting regex matches, picking the first non-blank line, testing
 * for digit-only strings, re-spacing text around dots, stripping a few literal HTML tags and
 * mapping Calendar weekday constants to one-character Korean names. No method keeps state.
 */
package kr.co.velvavo.catchmetv.common;

import android.text.Html;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonLibString {

	/**
	 * find is a regular expression, not literal text, so "." counts every character; matches do
	 * not overlap, so "aa" in "aaa" counts once.
	 */
	public static int countOccurrences(String src, String find) {
		Matcher matcher = Pattern.compile(find).matcher(src);
		int count = 0;

		while (matcher.find()) {
			count++;
		}

		return count;
	}

	/**
	 * Returns the first line with any non-whitespace character, untrimmed; input made only of
	 * blank lines gives "".
	 */
	public static String getFirstLineString(String item) {
		String[] list = item.split("\n");
		String retval = "";

		for (String record : list) {
			if (!record.trim().equals("")) {
				retval = record;
				break;
			}
		}
		
		return retval;
	}

	/**
	 * True only for one or more ASCII digits; signs, decimal points, spaces and "" all give false.
	 */
	public static boolean isNumber(String data) {
		boolean ret = false;
		
		if (Pattern.matches("^[0-9]+$", data)) {
			ret = true;
		}
		
		return ret;
	}

	public static String getWebLinkFromString(String param) {
		// The -1 limit keeps trailing empty pieces, so a trailing dot survives the rejoin.
		String[] arr = param.split("\\.", -1);

		if (arr.length <= 0)
			return param;

		String retval = arr[0];

		for (int i = 1; i < arr.length; i++) {
			String str1 = arr[i-1];
			String str2 = arr[i];
			
			if (str1.length() > 0) str1 = str1.substring(str1.length()-1, str1.length());
			if (str2.length() > 0) str2 = str2.substring(0, 1);
			
			// The dot stays tight when the character before it is a letter or digit and the one
			// after is a letter, or when either side is empty or blank; otherwise a space is
			// added: "go.com" stays, "end.1" becomes "end. 1" and "ok!.x" becomes "ok!. x".
			if (((str1.matches(".*[a-zA-Z0-9]+.*") && str2.matches(".*[a-zA-Z]+.*")) 
					|| str1.trim().equals("") || str2.trim().equals(""))) {
				retval += ("." + arr[i]);
			} else {
				retval += (". " + arr[i]);
			}
		}

		return retval;
	}

	public static String getWebLinkFromHtmlString(String param) {
		String[] arr = param.split("\\.", -1);

		if (arr.length <= 0)
			return param;

		String retval = arr[0];

		for (int i = 1; i < arr.length; i++) {
			// Neighbours are judged on text after HTML parsing, so tags such as "</b>" next to a
			// dot are looked through, but the raw pieces, tags included, are what get appended.
			String str1 = Html.fromHtml(arr[i-1]).toString();
			String str2 = Html.fromHtml(arr[i]).toString();
			
			if (str1.length() > 0) str1 = str1.substring(str1.length()-1);
			if (str2.length() > 0) str2 = str2.substring(0, 1);
			
			if ((str1.matches(".*[a-zA-Z0-9]+.*") && str2.matches(".*[a-zA-Z]+.*")) 
					|| str1.trim().equals("") || str2.trim().equals("")) {
				retval += ("." + arr[i]);
			} else {
				retval += (". " + arr[i]);
			}
		}

		return retval;
	}

	public static String removeTagP(String data) {
		return data.replace("<p dir=\"ltr\">", "").replace("<p dir=ltr>", "").replace("<p>", "").replace("</p>", "");
	}
	
	public static String removeTagU(String data) {
		return data.replace("<u>", "").replace("</u>", "");
	}
	
	public static String removeTagBR(String data) {
		return data.replace("<br>","");
	}
	
	public static String removeLineFeed(String data) {
		return data.replace("\n", "");
	}
	
	/**
	 * Any value other than the seven Calendar weekday constants returns "".
	 */
	public static String getDayOfWeekString(int day) {
		String retval = "";
		
		switch (day) {
			case Calendar.SUNDAY: retval = "일"; break;
			case Calendar.MONDAY: retval = "월"; break;
			case Calendar.TUESDAY: retval = "화"; break;
			case Calendar.WEDNESDAY: retval = "수"; break;
			case Calendar.THURSDAY: retval = "목"; break;
			case Calendar.FRIDAY: retval = "금"; break;
			case Calendar.SATURDAY: retval = "토"; break;
		}
		
		return retval;
	}
}
