package com.elvavan.cnmeach.common.util.image;

import android.graphics.Bitmap;

import com.elvavan.cnmeach.common.util.ImageWorkerManager;

/**
 * The shared settings of image requests: where images are kept and fetched, how they are drawn
 * and who is told when one is ready. ImageWorkerParams copies them for each view.
 */
public class ImageLoader2 {
	private String imgDir;
	private float imageRoundAngle;
	private String token;
	private String url;
	private Bitmap defaultImage;
	private ImageWorkerManager.WorkerCallback callback;

	public ImageLoader2(String imgDir, float imageRoundAngle, String token, String url, Bitmap defaultImage,
			ImageWorkerManager.WorkerCallback callback) {
		this.imgDir = imgDir;
		this.imageRoundAngle = imageRoundAngle;
		this.token = token;
		this.url = url;
		this.defaultImage = defaultImage;
		this.callback = callback;
	}

	public String getImgDir() {
		return imgDir;
	}

	public float getImageRoundAngle() {
		return imageRoundAngle;
	}

	public String getToken() {
		return token;
	}

	public String getUrl() {
		return url;
	}

	public Bitmap getDefaultImage() {
		return defaultImage;
	}

	public ImageWorkerManager.WorkerCallback getCallback() {
		return callback;
	}

	/** Drops the default image and the callback; the values copied earlier stay valid. */
	public void release() {
		defaultImage = null;
		callback = null;
	}
}
