/*
 * Captures the dialog activity's main layout as a bitmap and passes it to WeiboShareUtil to be
 * saved under the app's share image path.
 */
package com.elvavan.cnmeach.module.marry;

import android.graphics.Bitmap;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ViewCaptureUtil;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

class CertificateShareTask implements Runnable {
	final MarriageCertificateDialog dialog;

	CertificateShareTask(MarriageCertificateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		ViewCaptureUtil screenshot = new ViewCaptureUtil();
		Bitmap bitmap = screenshot.captureView(dialog.getActivity(),
				R.id.main_layout);
		// The callback holds the capture util and the bitmap so it can recycle both once the save
		// has finished.
		WeiboShareUtil.saveBitmap(App.SHARE_IMAGE_SAVE_PATH, bitmap,
				new CertificateShareCallback(this, screenshot, bitmap));
	}
}
