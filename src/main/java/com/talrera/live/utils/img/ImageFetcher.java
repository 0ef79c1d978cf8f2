package com.talrera.live.utils.img;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 按给定的最大边长缩小下载的图片
 */
public class ImageFetcher extends ImageWorker {

    private final int imageSize;

    public ImageFetcher(Context context, int imageSize) {
        super(context);
        this.imageSize = imageSize;
    }

    @Override
    protected Bitmap processBitmap(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (imageSize <= 0 || longest <= imageSize) {
            return bitmap;
        }
        float scale = imageSize / (float) longest;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
