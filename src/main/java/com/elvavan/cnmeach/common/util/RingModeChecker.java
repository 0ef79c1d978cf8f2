package com.elvavan.cnmeach.common.util;

import android.content.Context;
import android.media.AudioManager;

import com.elvavan.cnmeach.App;

/**
 * Sound switches: the phone's ringer mode and the app's music settings of the profile page and
 * the plaza, kept in the app settings (all on by default).
 */
public class RingModeChecker {
	private static final String KEY_PERSONAL_INFO_MUSIC = "personal_info_music_on";
	private static final String KEY_PLAZA_MUSIC = "plaza_music_on";
	private static final String KEY_PERSONAL_INFO_BGM = "personal_info_bgm_on";
	private static final String KEY_PLAZA_BGM = "plaza_bgm_on";

	/** True when the phone rings aloud (not silent or vibrate). */
	public static boolean isRingMode() {
		AudioManager am = (AudioManager) App.ctx.getSystemService(Context.AUDIO_SERVICE);
		return am != null && am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
	}

	/** Effect sounds play only when the phone rings aloud and the app allows ringing. */
	public static boolean isEffectSoundAllowed() {
		return isRingMode() && App.isRingModeEnable;
	}

	public static boolean isRepeatedEffectAllowed() {
		return App.isRingModeEnable;
	}

	public static boolean getPersonalInfoMusicState() {
		return PreferenceUtils.getBooleanVal(KEY_PERSONAL_INFO_MUSIC, true);
	}

	public static void setPersonalInfoMusicState(boolean on) {
		PreferenceUtils.saveBooleanVal(KEY_PERSONAL_INFO_MUSIC, on);
	}

	public static boolean getPlazaMusicState() {
		return PreferenceUtils.getBooleanVal(KEY_PLAZA_MUSIC, true);
	}

	public static void setPlazaMusicState(boolean on) {
		PreferenceUtils.saveBooleanVal(KEY_PLAZA_MUSIC, on);
	}

	public static boolean isPersonalInfoBgmOn() {
		return PreferenceUtils.getBooleanVal(KEY_PERSONAL_INFO_BGM, true);
	}

	public static void setPersonalInfoBgmOn(boolean on) {
		PreferenceUtils.saveBooleanVal(KEY_PERSONAL_INFO_BGM, on);
	}

	public static boolean isPlazaBgmOn() {
		return PreferenceUtils.getBooleanVal(KEY_PLAZA_BGM, true);
	}

	public static void setPlazaBgmOn(boolean on) {
		PreferenceUtils.saveBooleanVal(KEY_PLAZA_BGM, on);
	}
}
