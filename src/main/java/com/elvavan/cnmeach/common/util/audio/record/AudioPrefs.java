/*
 * Static helpers that keep the user's recording path, its length in seconds and a pending-upload
 * flag in App.settings. Each write is committed synchronously. The defaults are an empty path, 0
 * and false. hasAudioPath is true when the stored path is non-empty.
 */
package com.elvavan.cnmeach.common.util.audio.record;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;

public class AudioPrefs {
	public static void setAudioPath(String path) {
		App.settings.edit().putString("myAudioPath",path).commit();
	}
	public static String getAudioPath() {
		return App.settings.getString("myAudioPath", "");
	}
	
	public static void setUploadState(boolean state) {
		App.settings.edit().putBoolean("myAudio_upload_state",state).commit();
	}
	public static boolean isUploadState() {
		return App.settings.getBoolean("myAudio_upload_state", false);
	}

	public static void setAudioLength(int len) {
		App.settings.edit().putInt("myAudio_len", len).commit();
	}
	public static int getAudioLength() {
		return App.settings.getInt("myAudio_len", 0);
	}
	
	public static boolean hasAudioPath(){
		return ! TextUtils.isEmpty(App.settings.getString("myAudioPath", ""));
	}
}
