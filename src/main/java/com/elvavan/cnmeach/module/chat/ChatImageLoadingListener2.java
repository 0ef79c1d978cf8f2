/*
 * Receives image-loader callbacks for a chat picture. Once the bitmap arrives, it shows the bitmap
 * in the holder's chatImage as a rounded drawable. The start, failure and cancel callbacks do
 * nothing, so the view keeps whatever it showed before.
 */
package com.elvavan.cnmeach.module.chat;

import android.graphics.Bitmap;
import android.view.View;

import com.caltenor.view.image.RoundedDrawable;
import com.elvavan.cnmeach.common.util.ChatMsgUtil.ViewHolder;
import com.elvavan.cnmeach.common.util.RoundedImageUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ChatImageLoadingListener2 implements ImageLoadingListener {
    final ChatAdapter adapter;
    final ViewHolder holder;
    /**
     * Passed on to RoundedImageUtil to choose whether the image is set with animation.
     */
    final boolean animate;
    ChatImageLoadingListener2(ChatAdapter adapter, ViewHolder holder, boolean animate) {
        this.adapter = adapter;
        this.holder = holder;
        this.animate = animate;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The corner radius is fixed at 5. The target is the holder's chatImage, not the view
        // argument the loader passes in.
        RoundedDrawable roundedDrawable = new RoundedDrawable(loadedImage).setCornerRadius(5.0F);
        RoundedImageUtil.setRoundedImage(holder.chatImage, roundedDrawable, animate);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
