/*
 * Loads images into views through the Universal Image Loader singleton, turning image and props
 * names into URLs with XMPPUtils and picking display options from ImageLoaderConfig. Plain and
 * head images go through displayWithOptions, and gifts use the gift options. displayProps loads a
 * props image in the background and hands the result to an ImageLoadCallback that fills a
 * TextView. getInstance creates a single shared instance lazily.
 */
package com.talrera.live.constant;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrera.live.xmpp.utils.XMPPUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * <p/>
 * Description:图片显示管理
 */
public class ImageDisplayer {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile ImageDisplayer instance = null;

    //单例模式
    public static ImageDisplayer getInstance() {
        if (instance == null) {
            synchronized (ImageDisplayer.class) {
                if (instance == null) {
                    instance = new ImageDisplayer();
                }
            }
        }
        return instance;
    }

    protected ImageDisplayer() {

    }

    public void display(String image, ImageView imageView) {
        displayWithOptions(image, imageView, null);
    }

    public void displayHead(String image, ImageView imageView) {
        displayWithOptions(image, imageView, ImageLoaderConfig.defaultDisplayHeadOptions);
    }

    /**
     * A null imageOptions falls back to ImageLoaderConfig.defaultDisplayOptions, which is how
     * display gets its defaults.
     */
    public void displayWithOptions(String image, ImageView imageView, DisplayImageOptions imageOptions) {
        String url = XMPPUtils.getdownloadUrl(image);
        DisplayImageOptions options = imageOptions == null ? ImageLoaderConfig.defaultDisplayOptions : imageOptions;
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * 获取礼物图片
     *
     * @param props
     * @param imageView
     */
    public void displayGift(String props, ImageView imageView) {
        String url = XMPPUtils.getPropsUrl(props);
        ImageLoader.getInstance().displayImage(url, imageView, ImageLoaderConfig.giftDisplayOptions);
    }

    /**
     * The text is set asynchronously once the image loads: text in textColor, then content, then
     * the props image sized by textSize (see TextUiUtils.createUrlSpan).
     */
    public void displayProps(final Context context, final TextView textView, final String text, final String content, final int textColor, final float textSize, String props) {
        String url = XMPPUtils.getPropsUrl(props);
        ImageLoader.getInstance().loadImage(url, new ImageLoadCallback(this, context, text, content, textColor, textSize, textView));
    }

    /**
     * Blocks the calling thread until the image loads, and passes the string to the loader as is,
     * without the URL conversion that the display methods apply.
     */
    public Bitmap loadBitmap(String image) {
        return ImageLoader.getInstance().loadImageSync(image);
    }
}
