package com.elvavan.cnmeach.module.personalinfo;

import android.graphics.Bitmap;
import android.view.View;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loading of the blurred cover behind my avatar: a failed load keeps the default cover.
 */
class IconBackgroundLoadingListener implements ImageLoadingListener {
	final NewPersonInfo personInfo;

	IconBackgroundLoadingListener(NewPersonInfo personInfo) {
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
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
