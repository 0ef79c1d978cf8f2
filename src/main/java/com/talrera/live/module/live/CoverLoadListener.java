/*
 * Image-loading listener that logs each stage of a load and, on completion only, stores the loaded
 * bitmap in the activity's avatarBitmap field.
 */
package com.talrera.live.module.live;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talrera.live.utils.log.DebugLog;

class CoverLoadListener implements ImageLoadingListener {

    final LiveActivity activity;

    CoverLoadListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        DebugLog.error("加载头像开始");
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        DebugLog.error("加载头像失败");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        DebugLog.error("加载头像完成");
        // A failed or cancelled load leaves avatarBitmap as it was, so it can still be null or
        // hold an earlier image.
        activity.avatarBitmap = loadedImage;
        DebugLog.error("bitmap111" + activity.avatarBitmap);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        DebugLog.error("加载头像取消");
    }
}
