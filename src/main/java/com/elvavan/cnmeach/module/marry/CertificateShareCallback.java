/*
 * Receives the result of saving the captured certificate bitmap. It frees both bitmaps, then
 * reports success or failure to the dialog's handler as message 1 or 2.
 */
package com.elvavan.cnmeach.module.marry;

import android.graphics.Bitmap;

import com.elvavan.cnmeach.common.util.ViewCaptureUtil;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

class CertificateShareCallback implements WeiboShareUtil.ShareCallback {
	final CertificateShareTask task;
	final ViewCaptureUtil screenshot;
	final Bitmap bitmap;

	CertificateShareCallback(CertificateShareTask task,
			ViewCaptureUtil screenshot, Bitmap bitmap) {
		this.task = task;
		this.screenshot = screenshot;
		this.bitmap = bitmap;
	}

	@Override
	public void onSaveSucceeded(String picPath) {
		// Both bitmaps are recycled before the handler is signalled, so neither may be used after
		// this callback runs.
		screenshot.recycleBitmap();
		bitmap.recycle();
		task.dialog.handler.sendEmptyMessage(1);
	}

	@Override
	public void onSaveFailed() {
		screenshot.recycleBitmap();
		bitmap.recycle();
		task.dialog.handler.sendEmptyMessage(2);
	}
}
