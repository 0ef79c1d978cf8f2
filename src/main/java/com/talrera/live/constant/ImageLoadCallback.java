/*
 * Carries the arguments of one ImageDisplayer.displayProps call until the props image finishes
 * loading, then builds styled text from them with TextUiUtils.createUrlSpan and sets it on the
 * target TextView. Only the completion event acts; start, failure and cancel do nothing, so on a
 * failed load the TextView keeps whatever text it had.
 */
package com.talrera.live.constant;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import com.talrera.live.utils.TextUiUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

class ImageLoadCallback implements ImageLoadingListener {

    final ImageDisplayer owner;
    final Context context;
    final String text;
    final String content;
    final int textColor;
    final float textSize;
    /**
     * The view whose text is replaced on completion; the loader's own view argument is not used
     * for this.
     */
    final TextView targetView;

    ImageLoadCallback(ImageDisplayer imageDisplayer, Context context, String text, String content, int textColor, float textSize, TextView targetView) {
        this.owner = imageDisplayer;
        this.context = context;
        this.text = text;
        this.content = content;
        this.textColor = textColor;
        this.textSize = textSize;
        this.targetView = targetView;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {

    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        // Reads the cached file path. An image served from memory after its file left the disk
        // cache has no file; the text is then set with no picture read (the image getter finds none).
        File cached = ImageLoader.getInstance().getDiskCache().get(uri);
        // A missing cache file yields a null path rather than an exception, and createUrlSpan
        // receives that null.
        String imgUrl = cached == null ? null : cached.getAbsolutePath();
        Spannable spanText = TextUiUtils.createUrlSpan(context, text, content, textColor, textSize, imgUrl);
        targetView.setText(spanText);
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {

    }
}
