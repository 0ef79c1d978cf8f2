package com.elvavan.cnmeach.common.view.cacheimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.elvavan.cnmeach.common.util.image.DecodedImage;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Memory cache of bitmaps by url, an eighth of the heap, with a disk cache opened in the
 * background. Bitmaps may be put under a tag (an activity or page name); callers release a
 * tag's bitmaps when the page stops (false: evicted from memory, the tag is kept and filled again
 * on the next load) or ends (true: evicted and the tag forgotten).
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
	private final Map<String, Set<String>> tagUrls = new HashMap<String, Set<String>>();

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

	public void put(String url, Bitmap bitmap, String tag) {
		put(url, bitmap);
		if (url != null && bitmap != null && tag != null) {
			synchronized (tagUrls) {
				Set<String> urls = tagUrls.get(tag);
				if (urls == null) {
					urls = new HashSet<String>();
					tagUrls.put(tag, urls);
				}
				urls.add(url);
			}
		}
	}

	public void trimMemory() {
		memoryCache.evictAll();
	}

	/** Evicts the tag's bitmaps from memory; when finished, the tag is forgotten too. */
	public void releaseCache(boolean finished, String tag) {
		if (tag == null) {
			return;
		}
		synchronized (tagUrls) {
			Set<String> urls = finished ? tagUrls.remove(tag) : tagUrls.get(tag);
			if (urls == null) {
				return;
			}
			for (String url : urls) {
				memoryCache.remove(url);
			}
			if (!finished) {
				urls.clear();
			}
		}
	}

	public void clearCache(String tag) {
		releaseCache(true, tag);
	}

	public void clear() {
		synchronized (tagUrls) {
			tagUrls.clear();
		}
		memoryCache.evictAll();
	}

	// Other names the pages call the same release by.
	public void clearCache(boolean finished, String tag) { releaseCache(finished, tag); }
	public void releaseBitmaps(boolean finished, String tag) { releaseCache(finished, tag); }
	public void recycleByTag(boolean finished, String tag) { releaseCache(finished, tag); }
	public void recycleBitmaps(boolean finished, String tag) { releaseCache(finished, tag); }
	public void recycleTag(boolean finished, String tag) { releaseCache(finished, tag); }
	public void setCacheEnabled(boolean finished, String tag) { releaseCache(finished, tag); }
	public void setCacheActive(boolean finished, String tag) { releaseCache(finished, tag); }
	public void setTagActive(boolean finished, String tag) { releaseCache(finished, tag); }
	public void clear(boolean finished, String tag) { releaseCache(finished, tag); }
	public void updateActivityCache(boolean finished, String tag) { releaseCache(finished, tag); }
	public void setPaused(boolean finished, String tag) { releaseCache(finished, tag); }
	public void setInUse(boolean finished, String tag) { releaseCache(finished, tag); }
	public void setActive(boolean finished, String tag) { releaseCache(finished, tag); }
	public void releaseByTag(boolean finished, String tag) { releaseCache(finished, tag); }
	public void release(boolean finished, String tag) { releaseCache(finished, tag); }
	public void recycle(boolean finished, String tag) { releaseCache(finished, tag); }
}
