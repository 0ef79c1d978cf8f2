package com.elvavan.cnmeach.common.util.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of decoded bitmaps, sized as a share of the app's memory class.
 */
public class ImageCache {

	/** Settings of an ImageCache. */
	public static class ImageCacheParams {
		public final String uniqueName;
		public int memCacheSize = 5 * 1024 * 1024;
		public boolean initDiskCacheOnCreate;
		public boolean diskCacheEnabled = true;
		public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

		public ImageCacheParams(Context context, String uniqueName) {
			this.uniqueName = uniqueName;
		}

		/** Sets the memory cache to percent (0.05 to 0.8) of the memory the app may use. */
		public void setMemCacheSizePercent(Context context, float percent) {
			if (percent < 0.05f || percent > 0.8f) {
				throw new IllegalArgumentException("percent must be between 0.05 and 0.8");
			}
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			int memoryClassMb = am == null ? 16 : am.getMemoryClass();
			memCacheSize = Math.round(percent * memoryClassMb * 1024 * 1024);
		}
	}

	private final ImageCacheParams params;
	private final LruCache<String, Bitmap> memoryCache;

	public ImageCache(ImageCacheParams params) {
		this.params = params;
		memoryCache = new LruCache<String, Bitmap>(params.memCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public void addBitmapToCache(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			memoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return key == null ? null : memoryCache.get(key);
	}

	public void clearCache() {
		memoryCache.evictAll();
	}
}
