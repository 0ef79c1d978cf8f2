/*
 * Maps each ShareManager.SharePlatform ordinal to a case number: qq 1, wechat 2, sinaweibo 3. Any
 * other ordinal keeps the array default 0.
 */
package com.elvavan.cnmeach.module.account;

import com.talrera.common.share.core.ShareManager;

class SharePlatformSwitchMap {

	// case numbers for switches over ShareManager.SharePlatform
	static final int[] SHARE_PLATFORM_SWITCH_MAP = new int[ShareManager.SharePlatform.values().length];

	static {
		// Each assignment has its own try, so a constant absent from the enum at runtime throws
		// NoSuchFieldError that is swallowed. That slot stays 0 while the others still fill in.
		try {
			SHARE_PLATFORM_SWITCH_MAP[ShareManager.SharePlatform.qq.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			SHARE_PLATFORM_SWITCH_MAP[ShareManager.SharePlatform.wechat.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			SHARE_PLATFORM_SWITCH_MAP[ShareManager.SharePlatform.sinaweibo.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
