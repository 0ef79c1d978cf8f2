/*
 * Holds the settings for one image request: source folder and url, a token, corner rounding,
 * target size, default bitmap, gray flag, the ImageView to fill and the callback to call. The main
 * constructor rejects an empty folder or url and a negative angle; the shorter ones fill in 110 by
 * 110 and, where no angle is given, an angle of 0. Equality and hashing rest only on the
 * ImageView, so two requests for the same view count as the same entry in collections. clear drops
 * the references once a request is discarded, after which validate reports false.
 */
package com.elvavan.cnmeach.common.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elvavan.cnmeach.common.util.image.ImageLoader2;

public class ImageWorkerParams {

	public static final String TAG = "ImageWorkerParams";

	private String imgDir;
	private float imageRoundAngle;
	private String token;
	private String url;
	private int height;
	private int width;
	private Bitmap defaultImage;
	private ImageWorkerManager.WorkerCallback callback;
	private ImageView imageView;
	private String fileId;
	private ExtraParams params;

	private boolean needLoad = false;

	private boolean gray;

	public ImageWorkerParams(String imgDir, float imageRoundAngle,
			String token, String url, int height, int width,
			Bitmap defaultImage, ImageWorkerManager.WorkerCallback callback, ImageView imageView) {

		// Emptiness is decided by StringUtil.isEmpty; either failure throws
		// IllegalArgumentException with no message.
		if (StringUtil.isEmpty(imgDir) || StringUtil.isEmpty(url)) {
			throw new IllegalArgumentException();
		}
		if (imageRoundAngle < 0) {
			throw new IllegalArgumentException();
		}

		this.imgDir = imgDir;
		this.imageRoundAngle = imageRoundAngle;

		this.token = token;
		this.url = url;
		this.width = width;
		this.height = height;
		this.defaultImage = defaultImage;
		this.callback = callback;
		this.imageView = imageView;
	}

	public ImageWorkerParams(String imgDir, float imageRoundAngle,
			String token, String url, Bitmap defaultImage,
			ImageWorkerManager.WorkerCallback callback, ImageView imageView) {
		this(imgDir, imageRoundAngle, token, url, 110, 110, defaultImage,
				callback, imageView);
	}

	/**
	 * Copies the values from the given loader params, then releases them.
	 * 
	 * @param params
	 * @param imageView
	 */
	public ImageWorkerParams(ImageLoader2 params, ImageView imageView) {
		// release runs only after the chained constructor has copied the loader's values, so
		// nothing is read from it once released.
		this(params.getImgDir(), params.getImageRoundAngle(), params.getToken(), params.getUrl(),
				params.getDefaultImage(), params.getCallback(), imageView);
		params.release();
	}

	public ImageWorkerParams(String imgDir, String token, String url,
			Bitmap defaultImage, ImageWorkerManager.WorkerCallback callback, ImageView imageView) {
		this(imgDir, 0, token, url, 110, 110, defaultImage, callback, imageView);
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

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public Bitmap getDefaultImage() {
		return defaultImage;
	}

	public ImageWorkerManager.WorkerCallback getCallback() {
		return callback;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setParams(ExtraParams params) {
		this.params = params;
	}

	public ExtraParams getParams() {
		return params;
	}

	public boolean isNeedLoad() {
		return needLoad;
	}

	public void setNeedLoad(boolean needLoad) {
		this.needLoad = needLoad;
	}

	@Override
	public String toString() {
		return "ImageWorkerParams [imgDir=" + imgDir + ", imageRoundAngle="
				+ imageRoundAngle + ", token=" + token + ", url=" + url
				+ ", height=" + height + ", width=" + width + ", defaultImage="
				+ defaultImage + ", callback=" + callback + ", imageView="
				+ imageView + ", fileid=" + fileId + ", mParam=" + params
				+ ", isNeedLoad=" + needLoad + "]";
	}

	@Override
	public int hashCode() {
		// Hash follows the ImageView to match equals; imageView must be non-null when this is
		// called.
		return imageView.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		// Equal only when both hold the same ImageView; when either view is null the result is
		// false, even for the same object.
		if (o != null && o instanceof ImageWorkerParams) {
			ImageWorkerParams params = (ImageWorkerParams) o;
			if (params.imageView != null
					&& imageView != null
					&& params.imageView.equals(imageView)) {
				return true;
			}
		}
		return false;
	}

	public void setFileId(String fileid) {
		this.fileId = fileid;
	}

	public String getUnitFlag() {
		// Joins angle and gray flag as text, e.g. 8.0f and true give "8.0true"; requests with the
		// same pair get the same flag.
		return "" + imageRoundAngle + gray;
	}

	public String getFileId() {
		return fileId;
	}

	public class ExtraParams {

	}

	public boolean validate() {

		// A request needs both a view and a callback; after clear() this is false.
		return imageView != null && callback != null;

	}

	/**
	 * Nulls the references only; angle, width, height, needLoad and gray keep their values.
	 */
	public void clear() {
		imgDir = null;
		token = null;
		url = null;
		defaultImage = null;
		callback = null;
		imageView = null;
		fileId = null;
		params = null;
	}

	public boolean isGrayimg() {
		return gray;
	}

	public void setGrayimg(boolean grayimg) {
		this.gray = grayimg;
	}

}
