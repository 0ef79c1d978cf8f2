package com.elvavan.cnmeach.common.util.image;

import android.graphics.Bitmap;

/**
 * Runs the steps of a callback as a background task; the first execute argument is handed to the
 * background step and its result to the final step.
 */
public class ImageLoadTask extends AsyncTask<Object, Integer, Object> {
	private final ImageLoadCallback callback;

	/** An image to fetch: whose it is, its file id and where to get it. */
	public static class ImageInfo {
		private final String imageName;
		private final String fileId;
		private final String url;
		private Bitmap bitmap;

		public ImageInfo(String imageName, String fileId, String url) {
			this.imageName = imageName;
			this.fileId = fileId;
			this.url = url;
		}

		public String getImageName() {
			return imageName;
		}

		public String getFileId() {
			return fileId;
		}

		public String getUrl() {
			return url;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}
	}

	public ImageLoadTask(ImageLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		callback.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return callback.doInBackground(params != null && params.length > 0 ? params[0] : null);
	}

	@Override
	protected void onPostExecute(Object result) {
		callback.onPostExecute(result);
	}
}
