/*
 * Receives image-loader callbacks for the chat scene activity. Every callback writes a debug log
 * line. Only a finished load does more: it opens the scene preview through the activity. Failed
 * and cancelled loads only log, so they open no preview.
 */
package com.elvavan.cnmeach.module.personalitydecorate;

import android.graphics.Bitmap;
import android.view.View;

import com.elvavan.cnmeach.common.util.LogUtil2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ChatSceneImageLoadListener implements ImageLoadingListener {
    final ChatSceneActivity activity;

    ChatSceneImageLoadListener(ChatSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        LogUtil2.debug("onLoadingStarted");
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        LogUtil2.debug("onLoadingFailed");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        LogUtil2.debug("onLoadingComplete");
        // A completed image opens the preview only when isDownloading is false. While that flag is
        // true, the load is logged and nothing else happens.
        if (!activity.isDownloading) {
            activity.openScenePreview();
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        LogUtil2.debug("onLoadingCancelled");
    }
}
