package com.talrera.live.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * 类ResourceImageGetter 的实现描述：加载资源文件图片获取器
 *
 */
final class ResourceImageGetter implements Html.ImageGetter {
    final float scaleWidth;
    final Context context;

    ResourceImageGetter(float textSize, Context ctx) {
        scaleWidth = textSize;
        context = ctx;
    }

    @Override
    public Drawable getDrawable(String image) {
        // Same sizing as FilePathImageGetter: height 1.5 times the text size, width the aspect
        // ratio times that height.
        int w = (int) (scaleWidth * 1.5);
        // image must be a numeric resource id string, or parseInt throws.
        Drawable d = context.getResources().getDrawable(Integer.parseInt(image));
        int h = (int) ((float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight() * w);
        if (h == 0) {
            h = d.getIntrinsicWidth();
        }
        d.setBounds(0, 0, h, w);
        return d;
    }
}
