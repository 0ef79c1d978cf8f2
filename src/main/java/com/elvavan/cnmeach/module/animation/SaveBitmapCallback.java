/*
 * Clears the activity's isSharing flag when a bitmap save ends, whether the save succeeded or
 * failed.
 */
package com.elvavan.cnmeach.module.animation;

import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

class SaveBitmapCallback implements WeiboShareUtil.ShareCallback {
	final SaveBitmapThread thread;
	SaveBitmapCallback(SaveBitmapThread thread) {
		this.thread = thread;
	}

	@Override
	public void onSaveSucceeded(String savePath) {
		// Both outcomes reset the flag, so it never stays set after a failed save.
		thread.activity.isSharing = false;
	}

	@Override
	public void onSaveFailed() {
		thread.activity.isSharing = false;
	}
}
