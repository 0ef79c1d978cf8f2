package com.talrera.live.utils;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * 类FilePathImageGetter 的实现描述：加载本地图片图片获取器
 *
 */
final class FilePathImageGetter implements Html.ImageGetter {
    final float scaleWidth;

    FilePathImageGetter(float textSize) {
        scaleWidth = textSize;
    }

    @Override
    public Drawable getDrawable(String imageFile) {
        // Height is 1.5 times the text size; width comes from the aspect ratio.
        int w = (int) (scaleWidth * 1.5);
        Drawable d = Drawable.createFromPath(imageFile);
        // The ratio is truncated to int before multiplying, so a 100x60 image gives 1 times w; a
        // tall image gives 0 and falls back to its intrinsic width. d is null if the file cannot
        // be decoded.
        int h = (int) ((float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight()) * w;
        if (h == 0) {
            h = d.getIntrinsicWidth();
        }
        d.setBounds(0, 0, h, w);
        return d;
    }
}
