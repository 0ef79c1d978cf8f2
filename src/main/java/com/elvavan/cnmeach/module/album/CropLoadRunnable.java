/*
 * Passes the current source bitmap to the UI thread through the handler, blocks until
 * CropBitmapUpdater has applied it, then runs cropRunnable.
 */
package com.elvavan.cnmeach.module.album;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class CropLoadRunnable implements Runnable {
	final CropImage cropImage;

	CropLoadRunnable(CropImage image) {
		cropImage = image;
	}

	@Override
	public void run() {
		final CountDownLatch latch = new CountDownLatch(1);
		final Bitmap b = cropImage.sourceBitmap;

		cropImage.handler.post(new CropBitmapUpdater(this, b, latch));
		try {
			// This must run on a thread other than the handler's, otherwise the posted updater
			// never runs and await never returns.
			latch.await();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		cropImage.cropRunnable.run();
	}
}
