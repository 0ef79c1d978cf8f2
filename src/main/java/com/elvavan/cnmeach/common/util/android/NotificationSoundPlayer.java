package com.elvavan.cnmeach.common.util.android;

import android.content.Context;

/**
 * Plays a notification sound from a raw resource, or vibrates, as the phone allows.
 */
public class NotificationSoundPlayer {
	private final RingAndVibratorController controller;

	private NotificationSoundPlayer(Context context) {
		controller = RingAndVibratorController.getInstance(context);
	}

	public static NotificationSoundPlayer getInstance(Context context) {
		return new NotificationSoundPlayer(context);
	}

	public void play(SystemNotificationEnvConfig.SystemSettingsState state, int rawRes) {
		controller.notifyWithRingtone(state, rawRes);
	}
}
