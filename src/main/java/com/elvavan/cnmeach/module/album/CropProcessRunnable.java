package com.elvavan.cnmeach.module.album;

import android.graphics.Bitmap;

/**
 * Saves the cropped picture behind the progress dialog of CropImage.performCrop.
 */
class CropProcessRunnable implements Runnable {
	final CropImage cropImage;
	final Bitmap bitmap;

	CropProcessRunnable(CropImage cropImage, Bitmap bitmap) {
		this.cropImage = cropImage;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		cropImage.saveBitmap(bitmap);
	}
}
