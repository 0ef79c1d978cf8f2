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
        if (d == null) {
            return null;
        }
        // The width is the aspect ratio times w, truncated to int after multiplying; if that
        // gives 0 it falls back to the intrinsic width. Returns null if the file cannot
        // be decoded.
        int h = (int) ((float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight() * w);
        if (h == 0) {
            h = d.getIntrinsicWidth();
        }
        d.setBounds(0, 0, h, w);
        return d;
    }
}
