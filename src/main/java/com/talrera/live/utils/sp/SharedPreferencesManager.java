/*
 * Stores values in the app's default SharedPreferences file, which is not any of the files
 * SharedPreference opens by name. One shared instance, created on first use, fetches that
 * preferences handle once when it is built. Each put opens an editor, writes a single key and
 * commits it at once. putObject and getObject keep any object as a Gson JSON string under a key,
 * so the same class must be passed back to read it. The constants are key names for callers, and
 * no code in this class reads them.
 */
package com.talrera.live.utils.sp;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talrera.live.application.TalreraApplication;

import java.util.Set;

public class SharedPreferencesManager {

    private static SharedPreferencesManager instance;
	public static final String KEY_SEARCH_PAGE_VERSION = "search_Page_Version";
	public static final String KEY_DISCOVER_RESULT = "discover_result";
	public static final String KEY_NORMAL_UPDATE = "KEY_NORMAL_UPDATE";
    public static final String KEY_BAR_TAB = "key_bar_tab";
    public static final String KEY_PROPS_VERSION = "props_version";
    public static final String KEY_PROPS_RESULTS = "props_results";

    public static final String key_vcard = "key_vcard";

    public static SharedPreferencesManager getInstance() {
        if (instance == null) {
            synchronized (SharedPreferencesManager.class) {
                if (instance == null) {
                    instance = new SharedPreferencesManager();
                }
            }
        }
        return instance;
    }

	/**
	 * Runs during construction, so the application instance must already supply its context before
	 * the first getInstance call.
	 */
	private SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(TalreraApplication.getInstance()
			.getContext());

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private SharedPreferencesManager() {

    }

    public void putString(String key, String value) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.commit();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public void putFloat(String key, float value) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putFloat(key, value);
        edit.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public void putStringSet(String key, Set<String> value) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putStringSet(key, value);
        edit.commit();
    }

    /**
     * A null value returns without writing, so any earlier JSON under the key stays in place.
     */
    public <E> void putObject(String key,E value) {
        if (value!=null) {
            Gson gson = new Gson();
            String json = gson.toJson(value);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, json);
            editor.commit();
        }

    }

    /**
     * Returns null when the key is missing or holds an empty string; otherwise the JSON is parsed
     * into type.
     */
    public <E> E getObject(String key, Class<E> type) {
        Gson gson = new Gson();
        E value = null;
        String json = preferences.getString(key, "");
        if (!TextUtils.isEmpty(json)) {
            // Malformed JSON makes Gson throw here instead of returning null.
            value = gson.fromJson(json, type);
        }
        return value;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    /**
     * Commits an editor that has no changes, so it writes no new values.
     */
    public void commit() {
        preferences.edit().commit();
    }
}
