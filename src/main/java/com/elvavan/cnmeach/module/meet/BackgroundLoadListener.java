package com.elvavan.cnmeach.module.meet;

import android.graphics.Bitmap;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The encounter background: shown once loaded, the default picture when loading fails.
 */
class BackgroundLoadListener implements ImageLoadingListener {
	final XieHouActivity activity;

	BackgroundLoadListener(XieHouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.backgroundImage.setImageResource(R.drawable.xiehou_default_bg);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.backgroundImage.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
