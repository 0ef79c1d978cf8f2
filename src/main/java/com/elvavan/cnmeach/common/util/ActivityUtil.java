/*
 * Static helpers for the app's chat and profile screens: Base64 encoding through
 * android.util.Base64, cutting account names at '@', birth-year lists and timestamps built from
 * the system clock, a six-digit random code, and a check of message text against a string-array
 * resource. Each method works only on its arguments, the clock, a resource or a fresh Random, so
 * they can be called in any order.
 */
package com.elvavan.cnmeach.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.elvavan.cnmeach.R;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ActivityUtil {

	private static final char [] quotEntity = "&quot;".toCharArray() ;
	private static final char [] aposEntity = "&apos;".toCharArray() ;
	private static final char [] ampEntity = "&amp;".toCharArray() ;
	private static final char [] ltEntity = "&lt;".toCharArray() ;
	private static final char [] gtEntity = "&gt;".toCharArray() ;
	
	private static MessageDigest digest = null;
	
	private static Random random = new Random();
	
	private static char [] alphabet = "0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	
	public static String encodeBase64(byte[] bytes) {
		return encodeBase64(bytes, false) ;
	}

	public static String encodeBase64(byte[] bytes, boolean replaceNewlines) {
		// Encodes the whole array, so bytes must not be null; the range comes from its length.
		return encodeBase64(bytes, 0, bytes.length, replaceNewlines) ;
	}

	public static String encodeBase64(byte[] source, int off, int len, boolean replaceNewlines) {
		// true wraps the output into 76-char lines, false gives one line.
		return android.util.Base64.encodeToString(source, off, len, replaceNewlines ? android.util.Base64.DEFAULT : android.util.Base64.NO_WRAP) ;
	}
	
	public static void initContext(Context ctx){
	}
	/**
	 * 从一个字符串数组中查找指定字符串的下标
	 * @param strs
	 * @param str
	 * @return
	 */
	public static int indexOfString(String[] strs,String str){
		
		// The index starts at 0 and changes only on a match. So 0 comes back for a match at index
		// 0, for no match and for a null argument, and with duplicates the last match wins.
		int index=0;
		if(null==strs || null==str){
			return index;
		}
		for(int i=0;i<strs.length;i++){
			if(str.equals(strs[i]) || str==strs[i]){
				index=i;
			}
		}
		return index;
	}
	
	public static void showImage(ImageView imageView, int radius){
	}
	 /**
     * 获取可选的出生年份（当前年份前100年至前19年）
     */
    public static String[] getBirthYears(){
    	List<Integer> ls = new ArrayList<Integer>();
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd"); 
    	java.util.Date currentTime = new java.util.Date(System.currentTimeMillis());
    	String currentDate = formatter.format(currentTime);
    	// The year is read back from the formatted text; yyyy comes first, so index 0 holds it.
    	String[] dateParts = currentDate.split("/");
    	String onlyYear = null;
    	if(null != dateParts && dateParts.length > 0){
    		onlyYear = dateParts[0];
    	}
    	if(null != onlyYear && !"".equals(onlyYear)){
    		int year = Integer.parseInt(onlyYear);
    		// Both bounds are inclusive, giving 82 years in ascending order: with current year Y
    		// the list runs from Y-100 to Y-19.
    		for(int i = (year - 100); i <= (year - 19);i ++){
    			ls.add(i);
    		}
    	}
    	String[] yrs = new String[ls.size()];
    	for(int i = 0;i < ls.size();i ++){
    		yrs[i] = (ls.get(i) + "");
    	}
		return yrs;
    }
    /*
     * 获取当前时间戳
     */
	public static String currentTimestamp() {
		String timestamp = "";
		SimpleDateFormat formatter = null;
		try{
			formatter = new SimpleDateFormat("MM/dd hh:mm:ss");
	    	java.util.Date currentTime = new java.util.Date(System.currentTimeMillis());
	    	timestamp = formatter.format(currentTime);
		}catch(Exception e){
			e.printStackTrace();
		}
    	return timestamp;
	}
    // 获取短的帐号
 	public static String stripAtSuffix(String name) {
 		// name must be non-null; the text from the first '@' on is dropped, so "tom@host" gives
 		// "tom" and a name without '@' is returned unchanged.
 		if (name.indexOf("@") != -1) {
 			return name.substring(0, name.indexOf("@"));
 		}
 		return name;
 	}
 	
 	/**
 	 * 检测对话中是否需要发红包提示
 	 * @param ctx
 	 * @param msg
 	 * @return
 	 */
 	public static boolean containsNoticeWord(Context ctx, String msg) {
		boolean isContain = false;
		// Null or empty text returns false without reading the resource. Otherwise the result is
		// true when any entry of chat_money_notice_arr occurs as a substring of msg.
		if (!TextUtils.isEmpty(msg)) {
			String[] array = ctx.getResources().getStringArray(R.array.chat_money_notice_arr);
			for (int i = 0; i < array.length; i++) {
				if (msg.contains(array[i])) {
					isContain = true;
				}
			}
		}
		return isContain;
	}
 	
 	/**
 	 * 创建6位数随机数
 	 * @return
 	 */
 	public static int randomSixDigitCode() {
        int[] sourceArray = new int[]{0,1,2,3,4,5,6,7,8,9};
        Random rand = new Random();
        // This is a partial Fisher-Yates shuffle. Each step swaps a random slot among the first i
        // into position i-1, leaving the ten digits in random order with no repeats.
        for (int i = 10; i > 1; i--) {
            int index = rand.nextInt(i);
            int tmp = sourceArray[index];
            sourceArray[index] = sourceArray[i - 1];
            sourceArray[i - 1] = tmp;
        }
        int result = 0;
        int num = 10;
        // The first six shuffled digits are folded in as decimal digits, e.g. 4,0,7,1,9,2 gives
        // 407192. A leading 0 gives fewer than six digits, e.g. 0,3,5,8,1,6 gives 35816.
        for (int j = 0; j < 6; j++)
        	result = (num * result) + sourceArray[j];
        return result;
    }
 	
 	/**
     * 创建唯一id
     * @return
     */
    public static String generateId() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String strTime = sdf.format(date);
		String key = strTime + ((new Random()).nextInt());
		return key.substring(0, 10);
	}
    
    /**
	 * 移除@mk
	 * @param value
	 * @return
	 */
	public static String removeMkTag(String value){
		// value must be non-null; every "@mk" is removed and, unlike StringUtil.removeMkTag,
		// nothing is trimmed.
		String result = value;
		if (result.contains("@mk")) {
			result = result.replace("@mk", "");
		}
		
		return result;
	}
 	
 	public static String stripAtSuffixSafe(String name){
 		String value;
 		
 		// TextUtils.isEmpty treats null and "" alike, so both give "" instead of throwing as
 		// stripAtSuffix would.
 		if (TextUtils.isEmpty(name)) {
			value = "";
		}else {			
			if (name.contains("@")) {
				 if (null != name && name.length() > 0) {
					 value = name.substring(0, name.indexOf("@"));
				}else {
					value = "";
				}
			}else {
				value = name;
			}			
		}

 		return value;
 	}
}
