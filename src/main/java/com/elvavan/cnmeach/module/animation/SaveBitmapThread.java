/*
 * Builds the share bitmap on a worker thread and saves it to the Weibo share path, with a callback
 * that clears the sharing flag.
 */
package com.elvavan.cnmeach.module.animation;

import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

class SaveBitmapThread extends Thread {
	final NewAnimationActivity activity;
	SaveBitmapThread(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// createShareBitmap runs on this worker thread, not on the main thread.
		WeiboShareUtil.saveBitmap(NewAnimationActivity.WEIBO_SHARE_IMAGE_PATH,
				activity.createShareBitmap(), new SaveBitmapCallback(this));
	}
}
