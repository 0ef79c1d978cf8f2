/*
 * Universal Image Loader callback that fills the preview activity's image view: the loaded bitmap
 * on success, a fixed drawable on failure, and nothing on start or cancel.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.graphics.Bitmap;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AvatarImageLoadingListener implements ImageLoadingListener {
    final PreviewAvatorActivity activity;

    AvatarImageLoadingListener(PreviewAvatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failed load still leaves a visible placeholder instead of an empty view.
        this.activity.previewImage.setImageResource(R.drawable.yuanliangwo);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The view argument is ignored, so the target is always previewImage.
        this.activity.previewImage.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
