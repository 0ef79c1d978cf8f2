package com.elvavan.cnmeach.module.personalinfo;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * A picture meant to become my avatar was loaded: UploadIconThread saves and uploads it, and keeps
 * it as the pending photo of my page.
 */
class IconBitmapCallback implements ImageLoadingListener {
	final NewPersonInfo personInfo;

	IconBitmapCallback(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			new UploadIconThread(this, loadedImage).start();
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
