package com.elvavan.cnmeach.module.personalitydecorate;

import android.graphics.Bitmap;
import android.view.View;

import com.elvavan.cnmeach.common.util.LogUtil2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Image-load callbacks for the decorate screen; only completion does more than log.
 */
class SceneImageLoadListener implements ImageLoadingListener {
    final PersonalityDecorateActivity activity;

    SceneImageLoadListener(PersonalityDecorateActivity activity) {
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
        // Once no download is pending, each finished image refreshes the adapter and opens the
        // preview of the selected scene. This can repeat for each image that finishes.
        if (!activity.awaitingDownload) {
            activity.chatSceneAdapter.notifyDataSetChanged();
            activity.previewScene();
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        LogUtil2.debug("onLoadingCancelled");
    }
}
