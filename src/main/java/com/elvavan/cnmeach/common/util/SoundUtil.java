package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.App;

/**
 * Whether notification sounds are switched on in the app's settings.
 */
public class SoundUtil {
	public static boolean isSoundOn() {
		return App.sysSettings == null || App.sysSettings.isRingOn();
	}
}
