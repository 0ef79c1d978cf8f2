/*
 * Supplies the cover image of a NewFriendInfo screen from an image-loader request. A loaded
 * bitmap, or on failure a bundled resource, is wrapped by ImageDrawableUtil.createDrawable and set
 * on the screen's backgroundImage. Start and cancel events change nothing, so a cancelled load
 * leaves the image already shown.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ImageDrawableUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class CoverImageLoadingListener implements ImageLoadingListener {
    final NewFriendInfo friendInfo;

    CoverImageLoadingListener(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The fallback resource is decoded again on each failure.
        Drawable drawable = ImageDrawableUtil.createDrawable(BitmapFactory.decodeResource(friendInfo.getResources(), R.drawable.baishi_bg_press));
        friendInfo.backgroundImage.setImageDrawable(drawable);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Drawable drawable = ImageDrawableUtil.createDrawable(loadedImage);
        friendInfo.backgroundImage.setImageDrawable(drawable);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
