/*
 * Takes the image-loader result for the crop screen, enlarges small images by a whole-number
 * factor, and then either shows the crop view or closes the screen. Only completion is handled;
 * the start, failure and cancel callbacks do nothing.
 */
package com.elvavan.cnmeach.module.album;

import android.graphics.Bitmap;
import android.view.View;

import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class CropImageLoadingListener implements ImageLoadingListener {
	final CropImage cropImage;

	CropImageLoadingListener(CropImage image) {
		cropImage = image;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		cropImage.sourceBitmap = bitmap;

		// Both sides must be positive, which also keeps the divisions below from dividing by zero,
		// and strictly below their maximum.
		if (cropImage.sourceBitmap.getWidth() > 0
				&& cropImage.sourceBitmap.getHeight() > 0
				&& cropImage.sourceBitmap.getWidth() < cropImage.maxWidth
				&& cropImage.sourceBitmap.getHeight() < cropImage.maxHeight) {

			// 只放大长宽都小于最大尺寸的图片
			try {
				// Integer division truncates each ratio and the larger one wins: with a 640x960
				// maximum, a 300x400 image gives max(2, 2) = 2 and becomes 600x800, and a 500x400
				// image gives max(1, 2) = 2.
				int scaleRatio = Math.max(cropImage.maxWidth
						/ cropImage.sourceBitmap.getWidth(), cropImage.maxHeight
						/ cropImage.sourceBitmap.getHeight());
				cropImage.sourceBitmap = BitmapUtil.zoomBitmap(cropImage.sourceBitmap,
						cropImage.sourceBitmap.getWidth() * scaleRatio,
						cropImage.sourceBitmap.getHeight() * scaleRatio);
			} catch (Exception e) {
				e.printStackTrace();
				cropImage.sourceBitmap = null;
			}

		}

		// A null bitmap, from a failed enlargement, closes the screen instead of showing an empty
		// crop view.
		if (cropImage.sourceBitmap == null) {
			cropImage.finish();

		} else {
			cropImage.showCropView();
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
