package com.elvavan.cnmeach.common.util.android;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the soft keyboard of a screen.
 */
public class KeyboardUtil {
	public static void hideSoftInput(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus == null) {
			focus = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** Keyboard steps of a screen's life. */
	public static class ActivityHelper {
		public static void hideKeyboard(Activity activity) {
			hideSoftInput(activity);
		}

		public static void hideSoftInput(Activity activity) {
			KeyboardUtil.hideSoftInput(activity);
		}

		public static void hideSoftKeyboard(Activity activity) {
			KeyboardUtil.hideSoftInput(activity);
		}

		/** A finishing screen takes its keyboard with it. */
		public static void onActivityFinish(Activity activity) {
			KeyboardUtil.hideSoftInput(activity);
		}
	}
}
