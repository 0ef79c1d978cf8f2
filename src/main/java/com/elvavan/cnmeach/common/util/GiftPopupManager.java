package com.elvavan.cnmeach.common.util;

/**
 * Name under which callers reach the gift popups of GiftPopManager.
 */
public class GiftPopupManager {
	public static GiftPopManager getInstance() {
		return GiftPopManager.getInstance();
	}
}
