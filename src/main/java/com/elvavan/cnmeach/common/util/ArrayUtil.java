package com.elvavan.cnmeach.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

/**
 * Names under which callers reach the helpers of ActivityUtil.
 */
public class ArrayUtil {

	public static int indexOf(String[] array, String value) {
		return ActivityUtil.indexOfString(array, value);
	}

	public static String stripAtSuffix(String jid) {
		return ActivityUtil.stripAtSuffix(jid);
	}

	public static String jidToUserId(String jid) {
		return ActivityUtil.stripAtSuffixSafe(jid);
	}

	public static String formatJid(String jid) {
		return ActivityUtil.stripAtSuffixSafe(jid);
	}

	public static String getDisplayId(String jid) {
		return ActivityUtil.stripAtSuffixSafe(jid);
	}

	public static int getRandomKey() {
		return ActivityUtil.randomSixDigitCode();
	}

	public static int getRule() {
		return ActivityUtil.randomSixDigitCode();
	}

	public static String getTimestamp() {
		return ActivityUtil.currentTimestamp();
	}

	public static String[] getYears() {
		return ActivityUtil.getBirthYears();
	}

	public static String[] getYearArray() {
		return ActivityUtil.getBirthYears();
	}

	public static boolean isMoneyLimit(Context context, String body) {
		return ActivityUtil.containsNoticeWord(context, body);
	}

	public static boolean isMoneyLimited(Context context, String body) {
		return ActivityUtil.containsNoticeWord(context, body);
	}

	public static void hideSoftInput(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public static void setLevelImage(ImageView view, int level) {
		ShowLevelUtils.setLevelImage(view, level);
	}
}
