package com.elvavan.cnmeach.common.util.android;

/**
 * How the phone may notify: sound, vibration, both, or neither.
 */
public class SystemNotificationEnvConfig {
	public enum SystemSettingsState {
		SOUND_ONLY, VIBRATION_ONLY, SOUND_AND_VIBRATION_ALL_ON, ALL_OFF
	}
}
