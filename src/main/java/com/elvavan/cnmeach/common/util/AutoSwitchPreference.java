package com.elvavan.cnmeach.common.util;

/**
 * Whether effect animations may play their sound.
 */
public class AutoSwitchPreference {
	public static boolean isEnabled() {
		return RingModeChecker.isEffectSoundAllowed();
	}
}
