package com.elvavan.cnmeach.module.animation;

import android.graphics.Bitmap;
import android.view.View;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The target's avatar of the jackfruit animation is loaded (or failed): the jackfruit falls on it.
 */
class JackfruitLoadListener implements ImageLoadingListener {
	final NewAnimationActivity activity;

	JackfruitLoadListener(NewAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.showJackfruitHit();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.showJackfruitHit();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		activity.showJackfruitHit();
	}
}
