/*
 * Runs on the handler's thread to install a bitmap into the crop view, then releases the thread
 * that CropLoadRunnable has blocked on the latch.
 */
package com.elvavan.cnmeach.module.album;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class CropBitmapUpdater implements Runnable {
	final CropLoadRunnable parent;
	final Bitmap bitmap;
	final CountDownLatch latch;

	CropBitmapUpdater(CropLoadRunnable cropLoadRunnable, Bitmap bitmap, CountDownLatch latch) {
		this.parent = cropLoadRunnable;
		this.bitmap = bitmap;
		this.latch = latch;
	}

	@Override
	public void run() {
		// Only a new, non-null bitmap replaces the source, and the old one is recycled only after
		// the view already shows the new one, so the view never draws a recycled bitmap.
		if (bitmap != parent.cropImage.sourceBitmap && bitmap != null) {
			parent.cropImage.cropImageView.setDisplayBitmap(bitmap, true);
			parent.cropImage.sourceBitmap.recycle();
			parent.cropImage.sourceBitmap = bitmap;
		}
		if (parent.cropImage.cropImageView.currentScale() == 1F) {
			parent.cropImage.cropImageView.centerBoth();
		}
		// Must be reached on every path, otherwise CropLoadRunnable stays blocked in await.
		latch.countDown();
	}
}
