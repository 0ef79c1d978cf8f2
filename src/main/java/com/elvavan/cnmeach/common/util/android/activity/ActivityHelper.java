package com.elvavan.cnmeach.common.util.android.activity;

import android.app.Activity;

import com.elvavan.cnmeach.common.util.android.KeyboardUtil;

/**
 * Steps of a screen's life: a finishing screen takes its keyboard with it.
 */
public class ActivityHelper {
	public static void onActivityFinish(Activity activity) {
		KeyboardUtil.hideSoftInput(activity);
	}
}
