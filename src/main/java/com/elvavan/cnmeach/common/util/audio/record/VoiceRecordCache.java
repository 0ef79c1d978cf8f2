package com.elvavan.cnmeach.common.util.audio.record;

/**
 * Names under which callers reach the saved voice take of AudioPrefs.
 */
public class VoiceRecordCache {
	public static String getRecordedVoicePath() {
		return AudioPrefs.getAudioPath();
	}

	public static boolean hasRecordedVoice() {
		return AudioPrefs.hasAudioPath();
	}
}
