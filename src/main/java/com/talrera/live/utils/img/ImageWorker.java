package com.talrera.live.utils.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 把网络图片加载进 ImageView，可选模糊；结果放进内存缓存
 */
public abstract class ImageWorker {

    protected final Context context;
    private ImageCache imageCache;
    private int loadingImage;

    protected ImageWorker(Context context) {
        this.context = context;
    }

    public void setLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void initCache(ImageCache.ImageCacheParams params) {
        imageCache = new ImageCache(params);
    }

    /** 按需要处理下载好的图片 */
    protected abstract Bitmap processBitmap(Bitmap bitmap);

    public void display(final String url, final ImageView imageView, final boolean obscure) {
        if (imageView == null) {
            return;
        }
        final String key = (obscure ? "obscure:" : "") + url;
        imageView.setTag(key);
        Bitmap cached = imageCache == null ? null : imageCache.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (loadingImage != 0) {
            imageView.setImageResource(loadingImage);
        }
        if (url == null || url.length() == 0) {
            return;
        }
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loaded) {
                if (loaded == null) {
                    return;
                }
                Bitmap bitmap = processBitmap(loaded);
                if (obscure) {
                    bitmap = ImageEffectUtils.obscureBitmap(context, bitmap, 15);
                }
                if (imageCache != null) {
                    imageCache.put(key, bitmap);
                }
                if (key.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }
}
