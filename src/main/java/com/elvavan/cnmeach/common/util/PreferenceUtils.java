package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.App;

/**
 * Boolean flags kept in the app settings.
 */
public class PreferenceUtils {
	public static boolean getBooleanVal(String key, boolean def) {
		return App.settings.getBoolean(key, def);
	}

	public static void saveBooleanVal(String key, boolean value) {
		App.settings.edit().putBoolean(key, value).commit();
	}
}
