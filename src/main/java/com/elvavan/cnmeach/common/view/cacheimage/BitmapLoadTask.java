/*
 * Opens a disk cache in the background, using the request's location and size limit, and passes
 * the result to the owning cache when the task finishes.
 */
package com.elvavan.cnmeach.common.view.cacheimage;

import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.util.image.DecodedImage;

import java.io.IOException;

class BitmapLoadTask extends AsyncTask<Void, Void, DecodedImage> {
    final BitmapLruCache.LoadRequest request;
    final BitmapLruCache cache;

    BitmapLoadTask(BitmapLruCache.LoadRequest loadRequest, BitmapLruCache lruCache) {
        this.request = loadRequest;
        this.cache = lruCache;
    }

    @Override
    protected DecodedImage doInBackground(Void... params) {
        DecodedImage diskCache = null;
        try {
            diskCache = DecodedImage.open(this.request.diskCacheLocation, 0,
                    1, this.request.diskCacheMaxSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If opening throws IOException, the stack trace is printed and null is returned, so
        // setDiskCache then receives null.
        return diskCache;
    }

    @Override
    protected void onPostExecute(DecodedImage diskCache) {
        this.cache.setDiskCache(diskCache);
    }
}
