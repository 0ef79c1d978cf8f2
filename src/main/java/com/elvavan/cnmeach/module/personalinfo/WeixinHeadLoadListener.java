package com.elvavan.cnmeach.module.personalinfo;

import android.graphics.Bitmap;
import android.view.View;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The WeChat head picture of a new WeChat account was loaded: it becomes my avatar (uploaded once).
 */
class WeixinHeadLoadListener implements ImageLoadingListener {
	final NewPersonInfo personInfo;

	WeixinHeadLoadListener(NewPersonInfo personInfo) {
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
			new IconBitmapCallback(personInfo).onLoadingComplete(imageUri, view, loadedImage);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
