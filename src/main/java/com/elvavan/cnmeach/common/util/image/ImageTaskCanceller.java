package com.elvavan.cnmeach.common.util.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stops the image load that is still running for a view.
 */
public class ImageTaskCanceller {
	public static void cancel(ImageView view) {
		if (view != null && ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().cancelDisplayTask(view);
		}
	}
}
