/*
 * Keeps one shared manager, built in a static initializer from App.ctx, around an ImageCache set
 * to a quarter of memory, PNG compression and no disk cache. Its working part is paramsCache, a
 * static map from a key to the ImageWorkerParams waiting on it: addParamsCache queues requests,
 * isKeyInCache reports whether more than one waits, and removeKey or removeKeyNoCallback empties a
 * key, either calling each waiter back or clearing each waiter. Cancelling a view's pending work
 * is passed to ImageTaskCanceller.
 */
package com.elvavan.cnmeach.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.image.ImageCache;
import com.elvavan.cnmeach.common.util.image.ImageTaskCanceller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class ImageWorkerManager {

	public static final String TAG = "ImageWorkerManager";

	private final String thumbDir;

	private ImageCache imageCache;

	public static HashMap<String, Vector<ImageWorkerParams>> paramsCache = new HashMap<String, Vector<ImageWorkerParams>>();

	private static ImageWorkerManager instance;

	static {
		// Runs when the class loads, so App.ctx must already be set before ImageWorkerManager is
		// first touched.
		instance = new ImageWorkerManager(App.ctx);
	}

	public ImageWorkerManager(Context c) {
		thumbDir = "thumbs/";
		ImageCache.ImageCacheParams params = new ImageCache.ImageCacheParams(c, thumbDir);

		params.setMemCacheSizePercent(c, 0.25f);

		params.initDiskCacheOnCreate = true;
		params.compressFormat = Bitmap.CompressFormat.PNG;
		params.diskCacheEnabled = false;
		imageCache = new ImageCache(params);

	}

	public static ImageWorkerManager getInstance() {
		return instance;
	}

	public void showImage(ImageWorkerParams params, String filePath) {
	}

	public void clearBitmap(String filePath) {
	}

	public void clearBitmap(ArrayList<String> paths) {
	}

	public void cancelShowImage(ImageView imageView) {
		ImageTaskCanceller.cancel(imageView);
	}

	// if the key already added, all caller should all be called back to
	// get the data
	public void addParamsCache(String key, ImageWorkerParams params) {
		Vector<ImageWorkerParams> waiting = paramsCache.get(key);
		if (waiting == null)
			waiting = new Vector<ImageWorkerParams>();

		// Caps each key at 10 waiters; later ones are dropped without notice and so get no
		// callback from removeKey.
		if (waiting.size() >= 10)
			return;
		waiting.add(params);
		paramsCache.put(key, waiting);
	}

	/**
	 * True only with at least two waiters, so a key holding a single entry reports false.
	 */
	public boolean isKeyInCache(String key) {
		if (paramsCache.containsKey(key)) {
			Vector<ImageWorkerParams> waiting = paramsCache.get(key);
			return waiting != null && waiting.size() > 1;
		}
		return false;
	}

	/**
	 * Removes the key before calling back, so a callback that re-adds the same key starts a fresh
	 * list instead of extending the one being walked.
	 */
	public void removeKey(String key) {

		Vector<ImageWorkerParams> vec = paramsCache.remove(key);
		if (vec != null) {
			for (int i = 0; i < vec.size(); i++) {
				ImageWorkerParams p = vec.get(i);
				if (p != null && p.getCallback() != null) {
					p.getCallback().iwCallback(p);
				}
			}

			vec.clear();
		}
	}

	/**
	 * Clears each waiter's fields instead of calling back, so their callbacks and views are
	 * dropped without being notified.
	 */
	public void removeKeyNoCallback(String key) {
		if (paramsCache.containsKey(key)) {
			Vector<ImageWorkerParams> vec = paramsCache.remove(key);
			if (vec != null) {
				for (int i = 0; i < vec.size(); i++) {
					if (i > vec.size() - 1)
						break;
					ImageWorkerParams p = vec.get(i);
					if (p != null) {
						p.clear();
					}
				}
				vec.clear();
			}

			paramsCache.remove(key);
		}
	}

	public void doFinish() {
	}

	public void doOnPause() {
	}

	public void doOnResume() {
	}

	public static interface WorkerCallback {
		public void iwCallback(ImageWorkerParams params);
	}
}
