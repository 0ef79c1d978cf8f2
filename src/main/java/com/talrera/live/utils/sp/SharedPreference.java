/*
 * Reads and writes typed values in Android SharedPreferences files opened in private mode, one
 * file per name. Each overload that takes a name opens that file on every call, and the matching
 * overload without a name forwards to it with DEFAULT_NAME, so a value written through one form
 * can be read back through the other. Writes go through commit, which stores the change on the
 * calling thread before returning. The object keeps no state besides the shared instance, so
 * getInstance only spares callers from creating their own.
 */
package com.talrera.live.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

    private static SharedPreference instance;
    /**
     * File name used by every overload that takes no name parameter.
     */
    public static final String DEFAULT_NAME = "DEFAULT_NAME";

    /**
     * Creates the shared instance on first use; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static SharedPreference getInstance() {
        if (instance == null) {
            synchronized (SharedPreference.class) {
                if (instance == null) {
                    instance = new SharedPreference();
                }
            }
        }
        return instance;
    }

    public String getString(Context context, String name, String key, String defValue) {
        SharedPreferences sharedPreference = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Returns defValue when the key is absent, but a key stored with another type makes
        // getString throw ClassCastException instead.
        return sharedPreference.getString(key, defValue);
    }

    public String getString(Context context, String key, String defValue) {
        return getString(context, DEFAULT_NAME, key, defValue);
    }

    public boolean getBoolean(Context context, String name, String key, boolean defValue) {
        SharedPreferences sharedPreference = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sharedPreference.getBoolean(key, defValue);
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        return getBoolean(context, DEFAULT_NAME, key, defValue);
    }

    /**
     * True when the key holds a value of any type in the named file, which tells a stored value
     * equal to the default apart from a missing key.
     */
    public boolean getContains(Context context, String name, String key) {
        SharedPreferences sharedPreference = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sharedPreference.contains(key);
    }

    public int getInt(Context context, String name, String key, int defValue) {
        SharedPreferences sharedPreference = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sharedPreference.getInt(key, defValue);
    }

    public int getInt(Context context, String key, int defValue) {
        return getInt(context, DEFAULT_NAME, key, defValue);
    }

    /**
     * Static form with a fixed default of 0, so a missing key and a stored 0 read the same;
     * getContains can tell them apart.
     */
    public static int getInt(Context context, String name, String key) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    public long getLong(Context context, String name, String key, long defValue) {
        SharedPreferences sharedPreference = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sharedPreference.getLong(key, defValue);

    }

    public long getLong(Context context, String key, long defValue) {
        return getLong(context, DEFAULT_NAME, key, defValue);
    }

    public float getFloat(Context context, String name, String key, float defValue) {
        SharedPreferences sharedPreference = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return sharedPreference.getFloat(key, defValue);
    }

    public float getFloat(Context context, String key, float defValue) {
        return getFloat(context, DEFAULT_NAME, key, defValue);
    }

    /**
     * Returns null when keys is null or empty. Otherwise it opens the file once and returns an
     * array of the same length, with an empty string for each missing key; for example, keys
     * {"a","b"} with only "a" stored gives {the stored a, ""}.
     */
    public String[] getString(Context context, String name, String[] keys) {
        String[] values;
        if (keys != null && keys.length > 0) {
            int len = keys.length;
            values = new String[len];
            SharedPreferences share = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            for (int i = 0; i < len; i++) {
                values[i] = share.getString(keys[i], "");
            }
        }
        else {
            values = null;
        }
        return values;
    }

    public String[] getStrings(Context context, String[] keys) {

        return getString(context, DEFAULT_NAME, keys);
    }

    public void saveString(Context context, String name, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit reports success as a boolean, but that result is not passed back to the caller.
        editor.commit();
    }

    public void saveString(Context context, String key, String value) {
        saveString(context, DEFAULT_NAME, key, value);
    }

    public void saveBoolean(Context context, String key, String value) {
        saveString(context, DEFAULT_NAME, key, value);
    }

    public void saveBoolean(Context context, String name, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void saveBoolean(Context context, String key, boolean value) {
        saveBoolean(context, DEFAULT_NAME, key, value);
    }

    public void saveInt(Context context, String name, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void saveInt(Context context, String key, int value) {
        saveInt(context, DEFAULT_NAME, key, value);
    }

    /**
     * All pairs go into one editor and one commit, so they are written together. Pairs with a null
     * key or null value are skipped. values must be at least as long as keys, or indexing throws.
     */
    public void saveString(Context context, String name, String[] keys, String[] values) {
        // A null or empty keys array returns before the file is opened, so nothing is written.
        if (keys == null || keys.length <= 0) {
            return;
        }
        int len = keys.length;
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < len; i++) {
            String key = keys[i];
            if (key != null) {
                String value = values[i];
                if (value != null) {
                    editor.putString(key, value);
                }
            }
        }
        editor.commit();
    }

    public void saveString(Context context, String[] keys, String[] values) {
        saveString(context, DEFAULT_NAME, keys, values);

    }
}
