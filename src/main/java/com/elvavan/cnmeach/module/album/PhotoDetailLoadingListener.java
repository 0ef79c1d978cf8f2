/*
 * Image-loading listener for PhotoDetailFragment: it shows the fragment's progress bar when
 * loading starts and hides it on failure or completion. On completion it also calls update on the
 * attacher for the newly shown bitmap.
 */
package com.elvavan.cnmeach.module.album;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PhotoDetailLoadingListener extends SimpleImageLoadingListener{
    final PhotoDetailFragment fragment;

    PhotoDetailLoadingListener(PhotoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        fragment.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Every failure type falls to the default branch, which only hides the progress bar.
        switch (failReason.getType()) {
            default:
                fragment.loadingBar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.attacher.update();
    }
};
