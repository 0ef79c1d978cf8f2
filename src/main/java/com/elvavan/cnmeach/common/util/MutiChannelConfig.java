/*
 * Works out which distribution channel the installed APK belongs to by scanning its zip entries
 * for a META-INF entry whose name contains "channel_". It caches the answer in the "channel"
 * SharedPreferences file. getChannel is the entry point: it rescans only when the stored version
 * string differs from "V5.5.7", and otherwise returns the saved value.
 */
package com.elvavan.cnmeach.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MutiChannelConfig {
	public static final String Channel_File = "channel";
	public static final String Channel = "channel";
	public static final String Version = "version";
	public static final String DEFAULT_CHANNEL = "apk.360.cn";

	public static String getChannelFromMeta(Context context) {
		String channel = "";
		ZipFile zipFile = null;
		String apkLocation = context.getApplicationInfo().sourceDir;
		try {
			zipFile = new ZipFile(apkLocation);
			Enumeration<?> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				// The first matching entry wins; an IOException leaves channel empty, which falls
				// through to DEFAULT_CHANNEL below.
				if (entryName.startsWith("META-INF") && entryName.contains("channel_")) {
					channel = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Everything after the first underscore is kept: "META-INF/channel_abc_1" splits to
		// ["META-INF/channel", "abc", "1"], and substring(16 + 1) gives "abc_1". An empty name
		// splits to one element and returns the default.
		String[] split = channel.split("_");
		if (split == null || split.length < 2) {
			return DEFAULT_CHANNEL;
		} else {
			channel = channel.substring(split[0].length() + 1);
		}
		return channel;
	}
	
	public static String getChannel(Context context) {
		String channel = "";
		if (isNeedRefreshChannel(context)) {
			channel = getChannelFromMeta(context);
			saveChannel(context, channel);
		} else {
			channel = getSaveChannel(context);
		}
		return channel;
	}
	
	public static void saveChannel(Context context, String channel) {
		SharedPreferences sp = context.getSharedPreferences(Channel_File, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		// This literal must match the one isNeedRefreshChannel compares against, or every
		// getChannel call rescans the APK.
		edit.putString(Version, "V5.5.7");
		edit.putString(Channel, channel);
		edit.commit();
	}
	
	private static boolean isNeedRefreshChannel(Context context) {
		SharedPreferences sp = context.getSharedPreferences(Channel_File, Context.MODE_PRIVATE);
		String savedVersion = sp.getString(Version, "");
		if (savedVersion.equals("V5.5.7")) {
			return false;
		}
		return true;
	}
	
	private static String getSaveChannel(Context context) {
		SharedPreferences sp = context.getSharedPreferences(Channel_File, Context.MODE_PRIVATE);
		return sp.getString(Channel, DEFAULT_CHANNEL);
	}
}
