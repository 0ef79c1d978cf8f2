/*
 * Runnable that captures the activity's main_layout view into a bitmap and saves it to
 * App.SHARE_IMAGE_SAVE_PATH. ShareScreenshotCallback handles the outcome.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.graphics.Bitmap;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ViewCaptureUtil;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

class ShareScreenshotTask implements Runnable {

	final NewPersonInfo personInfo;

	ShareScreenshotTask(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void run() {
		// Held as final so it can be passed into the callback, which recycles its bitmap once the
		// save ends.
		final ViewCaptureUtil viewCaptureUtil = new ViewCaptureUtil();
		Bitmap bitmap = null;
		bitmap = viewCaptureUtil.captureView(personInfo, R.id.main_layout);
		WeiboShareUtil.saveBitmap(App.SHARE_IMAGE_SAVE_PATH, bitmap,
				new ShareScreenshotCallback(this, viewCaptureUtil, bitmap));
	}
}
