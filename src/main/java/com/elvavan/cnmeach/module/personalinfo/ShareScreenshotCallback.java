/*
 * Save callback for a captured screenshot. On success or failure it recycles both the capture
 * helper's bitmap and the passed bitmap, then posts code 1 or 2 to the activity's saveHandler.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.graphics.Bitmap;

import com.elvavan.cnmeach.common.util.ViewCaptureUtil;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil.ShareCallback;

class ShareScreenshotCallback implements ShareCallback {

	final ShareScreenshotTask task;
	final ViewCaptureUtil screenshot;
	final Bitmap bitmap;

	ShareScreenshotCallback(ShareScreenshotTask task,
			ViewCaptureUtil screenshot, Bitmap bitmap) {
		this.task = task;
		this.screenshot = screenshot;
		this.bitmap = bitmap;
	}

	@Override
	public void onSaveSucceeded(String fileName) {
		screenshot.recycleBitmap();
		// The bitmap is recycled before the handler is notified, so it must not be used after this
		// callback.
		bitmap.recycle();
		task.personInfo.saveHandler.sendEmptyMessage(1);
	}

	@Override
	public void onSaveFailed() {
		screenshot.recycleBitmap();
		bitmap.recycle();
		task.personInfo.saveHandler.sendEmptyMessage(2);
	}
}
