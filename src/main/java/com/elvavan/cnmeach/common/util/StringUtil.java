/*
 * Static string checks and formatters: blank and "null" tests, email and mobile-number checks,
 * phone masking, digit extraction, and discount, duration and countdown text. It also provides
 * random strings, Base64 decoding and URL encoding. The later methods are alternative names that
 * delegate to the earlier ones, so changing isNullString, isMobileNumber, maskPhoneNumber,
 * formatDiscount or extractNumbers changes their aliases too.
 */
package com.elvavan.cnmeach.common.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

public class StringUtil {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	
	private static String emailRegex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
	private static Pattern emailPattern = Pattern.compile(emailRegex);
	
	/**
	 * 判断字符串是否为null或空白
	 * @param orig
	 * @return
	 */
	public static boolean isBlank(String orig) {
		return orig == null || orig.trim().length() == 0;
	}


	/**
	 * 去掉xxxx@xx.com形式字符串的@xx.com部分,只返回xxxx
	 * @param origStr
	 * @return
	 */
	public static String stripEmailDomain(String origStr) {
		String strippedStr = null;
		if(null != origStr && !origStr.trim().equals("")) {
			strippedStr = origStr;
			int index = origStr.indexOf("@");
			if(index != -1) {
				strippedStr = strippedStr.substring(0,index);
			}
			
		} else {
			strippedStr = origStr;
		}
		return strippedStr;
	}
	
	/**
	 * 判断当前时间是否与传入的时间属于同一天
	 * @param date 传入的时间
	 * @param compareWithTime 需要进行判断的时间
	 * @return 当日期相同时返回true
	 */
	@SuppressWarnings("deprecation")
	public static boolean isSameDay(Date date, Date compareWithTime) {
		// Compares day of month, month and year in the default time zone; both arguments must be
		// non-null.
		return date.getDate()==compareWithTime.getDate() && date.getMonth() == compareWithTime.getMonth() && date.getYear()==compareWithTime.getYear();
	}
	
	/**
	 * 对传入的字符串进行base64解码
	 * @param str
	 * @return
	 */
	public static byte[] base64Decode(String str) {
		// DEFAULT accepts line breaks in the input; malformed Base64 makes decode throw
		// IllegalArgumentException.
		return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
	}
	
	/**
	 * 判断字符串是否为空
	 * @param str 支持null
	 * @return
	 */
	public static boolean isNullString(String str){
		
		// Whitespace-only text and the word "null" in any case, such as "NULL", also count as
		// empty.
		return null==str || "".equals(str.trim()) || "null".equalsIgnoreCase(str);	
	}
	
	/**
	 * 判断字符串是否为合法的email
	 * @param email 待判断的字符串
	 * @return
	 */
	public static boolean isEmail(String email){
		return emailPattern.matcher(email).matches();
	}
	
	/**
	 * 判断手机号码是否有效
	 * @param num
	 * @return
	 */
	public static boolean isMobileNumber(String num){
		// Checks only for digits, a leading '1' and at least 11 characters, so a 12-digit string
		// still passes.
		return !TextUtils.isEmpty(num) && TextUtils.isDigitsOnly(num) && num.length()>=11 && num.startsWith("1");
	}
	
	public static boolean isNumeric(String num){
		return !TextUtils.isEmpty(num) && TextUtils.isDigitsOnly(num) && num.length()>=1;
	}
	/**
	 * 将手机号码进行模糊处理
	 * @param number
	 * @return
	 */
	public static String maskPhoneNumber(String number){
		String hideContent = "";
		String strIntercept = "";
		if (!TextUtils.isEmpty(number) && number.length() >= 8) {
			// Characters 3 to 6 are hidden, and replace masks every occurrence of that
			// four-character text. For example, "13812345678" gives "138****5678".
			strIntercept = number.substring(3, 3+4);
			for (int i = 0; i < strIntercept.length(); i++) {
				hideContent += "*";
			}
			return number.replace(strIntercept, hideContent);
		}
		
		// Null or fewer than 8 characters gives an empty string, not the input.
		return "";
	}
	
	/**
	 * 过滤字符串中非数字字符
	 * 
	 * @param contents
	 * @return
	 * */
	public static List<String> extractNumbers(String contents) {
		List<String> numbers = new ArrayList<String>();
		// Each non-digit becomes a comma and empty pieces are dropped, so "a12b-345" gives ["12",
		// "345"]; contents must be non-null.
		String fileterString = contents.replaceAll("[^0-9]", ",");
		String[] filter = fileterString.split(",");
		for (String string : filter) {
			if (string.length() > 0)
				numbers.add(string);
		}
		return numbers;
	}
	
	/**
	 * 移除@mk标签
	 * @param content
	 * @return
	 */
	public static String removeMkTag(String content){
		String value = content;
		if (TextUtils.isEmpty(value)) {
			value = "";
		}else{
			if (value.contains("@mk")) {
				value = value.replace("@mk", "");
				// Trimming happens only when the tag was present, so other text keeps its
				// surrounding spaces.
				value = value.trim();
			}
		}
		
		return value;
	}
	
	/**
	 * 格式化折扣
	 * @param discount 除以10后显示，如60为6.0折
	 * @return
	 */
	public static String formatDiscount(String discount){
		if (TextUtils.isEmpty(discount)) {
			discount = "";
		}else {
			// Divides as a float, e.g. "60" gives "6.0折" and "85" gives "8.5折"; non-numeric text
			// throws NumberFormatException.
			return String.valueOf(Float.parseFloat(discount)/10) + "折";
		}
		
		return discount;
	}
	
	/**
	 * 随机生成字符串
	 * @param charCount
	 * @return
	 */
	public static String randomString(int charCount) {

		String val = "";

		Random random = new Random();

		// 参数charCount，表示生成几位随机字符

		for (int i = 0; i < charCount; i++) {
			String charOrNum = "";

			// Each position is a letter or a digit with equal chance. Letters start from 65 ('A')
			// or 97 ('a') and add 0 to 25, and a count of 0 or less gives "".
			charOrNum = (random.nextInt(2) % 2 == 0) ? "char": "num"; 
			char caseBase = 0;
			
			if ("char".equalsIgnoreCase(charOrNum)) {
				
				// 输出大写还是小写字母
				caseBase = (char) (random.nextInt(2) % 2 == 0 ? 65 : 97);

				val += (char) (caseBase + random.nextInt(26));

			} else if ("num".equalsIgnoreCase(charOrNum)) {
				
				val += String.valueOf(random.nextInt(10));
			}
		}
		return val;
	}
	
	/**
	 * 格式化声音或影片的播放时长
	 * @param currentChatViewDuration
	 * @return
	 */
	public static String formatDuration(int currentChatViewDuration) {
		int time = currentChatViewDuration ;//播放 时长

		int hour = time / 3600 ;

		int minute = (time - hour * 3600) / 60 ;

		int second = time - hour * 3600 - minute * 60 ;

		// Minutes and seconds are each zero-padded to two digits, e.g. 75 gives "01:15" and 0
		// gives "00:00".
		StringBuffer duration=new StringBuffer();
		if(minute>0){
			if(minute<10){
				duration.append("0");
			}
			duration.append(minute);
			duration.append(":");
		}else{
			duration.append("00:");
		}
		if(second>0){
			if(second<10){
				duration.append("0");
			}
			duration.append(second);
		}else{
			duration.append("00");
		}
		return duration.toString();
	}

	// Names under which callers reach the checks and forms above.

	public static boolean isEmpty(String str) {
		// Like isNullString, this is also true for whitespace-only text and "null".
		return isNullString(str);
	}

	public static boolean isNullOrEmpty(String str) {
		return isNullString(str);
	}

	public static boolean isNull(String str) {
		return isNullString(str);
	}

	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}

	/** A jid without its resource: "user@host/res" gives "user@host". */
	public static String getBareJid(String jid) {
		if (jid == null) {
			return "";
		}
		int slash = jid.indexOf('/');
		return slash == -1 ? jid : jid.substring(0, slash);
	}

	public static boolean isPhoneNumber(String num) {
		return isMobileNumber(num);
	}

	public static boolean isValidPhone(String num) {
		return isMobileNumber(num);
	}

	public static boolean isChinaPhoneNumber(String num) {
		return isMobileNumber(num);
	}

	public static boolean isValidChinaPhone(String num) {
		return isMobileNumber(num);
	}

	public static boolean isValidEmail(String email) {
		// Guards against null, which isEmail alone does not accept.
		return email != null && isEmail(email);
	}

	public static String formatPhone(String number) {
		return maskPhoneNumber(number);
	}

	public static String formatPhoneNumber(String number) {
		return maskPhoneNumber(number);
	}

	public static String getDiscountText(String discount) {
		return formatDiscount(discount);
	}

	/**
	 * This is not a general split: it returns the digit runs found by extractNumbers.
	 */
	public static List<String> split(String contents) {
		return extractNumbers(contents);
	}

	/** Seconds as "mm:ss", with hours in front ("h:mm:ss") from one hour on. */
	public static String formatCountdown(long seconds) {
		long h = seconds / 3600, m = (seconds % 3600) / 60, sec = seconds % 60;
		// For example, 65 gives "01:05" and 3725 gives "1:02:05".
		return h > 0 ? String.format("%d:%02d:%02d", h, m, sec) : String.format("%02d:%02d", m, sec);
	}

	/** The text URL-encoded (UTF-8), for a path or query part; null stays empty. */
	public static String encode(String str) {
		if (str == null) {
			return "";
		}
		try {
			// Uses form encoding: a space becomes '+' and '&' becomes %26, so "a b&c" gives
			// "a+b%26c".
			return java.net.URLEncoder.encode(str, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return str;
		}
	}
}
