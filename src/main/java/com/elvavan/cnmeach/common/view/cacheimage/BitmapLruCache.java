package com.elvavan.cnmeach.common.view.cacheimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.elvavan.cnmeach.common.util.image.DecodedImage;

import java.io.File;

/**
 * Memory cache of bitmaps by url, an eighth of the heap, with a disk cache opened in the
 * background.
 */
public class BitmapLruCache {
	private static final long DISK_CACHE_SIZE = 20L * 1024 * 1024;

	/** Where and how large the disk cache is. */
	static class LoadRequest {
		final File diskCacheLocation;
		final long diskCacheMaxSize;

		LoadRequest(File diskCacheLocation, long diskCacheMaxSize) {
			this.diskCacheLocation = diskCacheLocation;
			this.diskCacheMaxSize = diskCacheMaxSize;
		}
	}

	private final LruCache<String, Bitmap> memoryCache;
	private DecodedImage diskCache;

	public BitmapLruCache(Context context) {
		int size = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
		memoryCache = new LruCache<String, Bitmap>(size) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
		File dir = new File(context.getCacheDir(), "bitmaps");
		new BitmapLoadTask(new LoadRequest(dir, DISK_CACHE_SIZE), this).execute();
	}

	void setDiskCache(DecodedImage cache) {
		diskCache = cache;
	}

	public Bitmap get(String url) {
		return url == null ? null : memoryCache.get(url);
	}

	public void put(String url, Bitmap bitmap) {
		if (url != null && bitmap != null) {
			memoryCache.put(url, bitmap);
		}
	}

	public void trimMemory() {
		memoryCache.evictAll();
	}
}
