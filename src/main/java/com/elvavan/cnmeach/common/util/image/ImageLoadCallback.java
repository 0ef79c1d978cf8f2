package com.elvavan.cnmeach.common.util.image;

/**
 * The three steps of an ImageLoadTask: before, in the background, and after on the main thread.
 */
public interface ImageLoadCallback {
	Object onPreExecute();

	Object doInBackground(Object param);

	Object onPostExecute(Object result);
}
