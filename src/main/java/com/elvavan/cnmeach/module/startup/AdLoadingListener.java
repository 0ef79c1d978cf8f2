/*
 * Handles the load result for the welcome-screen ad image. A completed load lowers the activity's
 * ad countdown if it is above zero and stores the bitmap in App. It then has the activity's
 * message handler send message 4 after 3000 ms. The start, failure and cancel callbacks do
 * nothing.
 */
package com.elvavan.cnmeach.module.startup;

import android.graphics.Bitmap;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AdLoadingListener implements ImageLoadingListener {

	final WelcomeActivity welcomeActivity;

	AdLoadingListener(WelcomeActivity welcomeActivity) {
		this.welcomeActivity = welcomeActivity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The zero check stops the shared countdown from going negative when the ad has already
		// counted down.
		if (welcomeActivity.adShowCount != 0) {
			welcomeActivity.adShowCount --;
			welcomeActivity.updateAdCountdown(welcomeActivity.adShowCount);
		}
		
		App.adBitmap = loadedImage;
		
		welcomeActivity.messageHandler.sendEmptyMessageDelayed(4, 3000);// 停留三秒再跳转
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
