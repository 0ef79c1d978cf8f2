package com.elvavan.cnmeach.common.util.image;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The image loader's caches.
 */
public class ImageLoaderManager {
	private static final ImageLoaderManager instance = new ImageLoaderManager();

	public static ImageLoaderManager getInstance() {
		return instance;
	}

	/** Empties the memory cache of decoded images. */
	public void clearCache() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
		}
	}
}
