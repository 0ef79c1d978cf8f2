/*
 * Shows remote images in an ImageView by building a media-server URL and passing it, with display
 * options, to App.displayImage. Most load methods are thin overloads that forward fixed flag
 * values to loadImageWithGift or loadImageFull. Those two pick the options from the round angle
 * and the gift flag. The useNormalUrl flag makes every path use the given URL unchanged. The
 * displayEnabled flag gates the load methods.
 */
package com.elvavan.cnmeach.common.view.cacheimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elvavan.cnmeach.App;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class NetworkedCacheableImageView extends ImageView {
    
    /**
     * Each load call reads this flag at call time, so it must be set before loading; when true,
     * the URL is used as given, with no server prefix.
     */
    public void setUseNormalUrl(boolean useNormalUrl) {
        this.useNormalUrl = useNormalUrl;
    }

    /**
     * Set to 0 by each constructor; the load methods take a roundAngle parameter of the same name,
     * which shadows this field.
     */
    private float roundAngle;
    private boolean cycleImageEnabled = false;
    private boolean useNormalUrl = false;
    private boolean roundImageEnabled = false;
    /**
     * Checked by the load methods; when false they display nothing and just return false.
     */
    private boolean displayEnabled = true;
    private boolean giftImageEnabled = false;
    private String recyleTag;
    private ImageLoadListener loadingListener;

    public NetworkedCacheableImageView(Context context) {
        super(context);
        roundAngle = 0;
    }
    
    public NetworkedCacheableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundAngle = 0;
    }

    public NetworkedCacheableImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        roundAngle = 0;
    }

    /**
     * Forwards with low resolution off, which reaches loadImageWithGift with recycleEnabled true
     * and no gift styling.
     */
    public boolean loadImage(String url, boolean isProp, float roundAngle, String recycleStr) {
        return loadImageWithOption(url, isProp, roundAngle, recycleStr, false);
    }

    /**
     * Skips the displayEnabled check and the angle-based choice of options; the caller's options
     * go through as they are.
     */
    public void showImage(String url, float roundAngle, boolean isProp, DisplayImageOptions displayOptions) {
        App.displayImage(useNormalUrl ? url : buildServerUrl(isProp) + url, this, displayOptions);
    }

    
    /**
     * Same as showImage, but also passes a ScaleType through to App.displayImage.
     */
    public void showImageScaled(final String url,
                                float roundAngle,
                                boolean isProp,
                                final DisplayImageOptions displayOptions,
                                final ScaleType scaleType) {
        App.displayImage(useNormalUrl ? url : buildServerUrl(isProp) + url, this, displayOptions, scaleType);
    }
    
    /**
     * circleDisabled is passed on but never changes which options are chosen.
     */
    public boolean loadImageWithFlag(String url, boolean isProp, boolean circleDisabled, float roundAngle, String recycleStr) {
        return loadImageWithFlags(url, isProp, circleDisabled, roundAngle, recycleStr, false);
    }

    /**
     * Passes recycleEnabled true and isGiftImage false, so this path never picks gift options or
     * the props servlet.
     */
    public boolean loadImageWithFlags(String url, boolean isProp, boolean circleDisabled, float roundAngle, String recycleStr, boolean lowResolutionEnabled) {
        return loadImageFull(url, isProp, circleDisabled, roundAngle, recycleStr, lowResolutionEnabled, true, false);
    }
    
    public boolean loadImageWithOption(String url, boolean isProp, float roundAngle, String recycleStr, boolean lowResolutionEnabled) {
        return loadImageWithGift(url, isProp, roundAngle, recycleStr, lowResolutionEnabled, true, false);
    }
    
    /**
     * Lets callers ask for gift styling, which also switches the URL to the props servlet prefix.
     */
    public boolean loadImageWithOptions(String url, boolean isProp, float roundAngle, String recycleStr, boolean lowResolutionEnabled, boolean isGiftImage) {
        return loadImageWithGift(url, isProp, roundAngle, recycleStr, lowResolutionEnabled, true, isGiftImage);
    }
    
    /**
     * bGiftImage alone picks both the servlet path and, over any angle-based choice, the gift
     * options.
     */
    public boolean loadImageWithGift(String url, boolean isProp, float roundAngle,
            String recycleStr, boolean lowResolutionEnabled, boolean recycleEnabled, boolean bGiftImage) {
        
         if(displayEnabled) {
             DisplayImageOptions displayOptions = App.normalImageDisplayOptions;
             
                // With useNormalUrl set, the URL and the normal options pass through unchanged,
                // whatever the angle.
                if(useNormalUrl) {
                    App.displayImage(url, this, displayOptions);
                }else {
                    url = buildServerUrl(bGiftImage) + url;
                    
                    // a large round angle means a circular image
                    if (roundAngle >= 80.0F) {
                        displayOptions = App.cycleImageDisplayOptions;
                    }else if (roundAngle > 0.0F){
                        displayOptions = App.roundImageDisplayOptions;
                    }
                    
                    // Checked after the angle so gift options win: a gift image with angle 90
                    // still gets the gift options.
                    if(bGiftImage) {
                        displayOptions = App.giftImageIconDisplayOption;
                    }
                    App.displayImage(url, this, displayOptions);
                }
        }
        
        // Returns false on every path, even when the display call ran.
        return false;
    }
    
    /**
     * Takes the same steps as loadImageWithGift, with isGiftImage in place of bGiftImage.
     */
    public boolean loadImageFull(String url, boolean isProp, boolean circleDisabled, float roundAngle,
            String recycleStr, boolean lowResolutionEnabled, boolean recycleEnabled, boolean isGiftImage) {
         if(displayEnabled) {
             DisplayImageOptions displayOptions = App.normalImageDisplayOptions;
             
                if(useNormalUrl) {
                    App.displayImage(url, this, displayOptions);
                }else {
                    url = buildServerUrl(isGiftImage) + url;
                    
                    // a large round angle means a circular image
                    if (roundAngle >= 80.0F) {
                        displayOptions = App.cycleImageDisplayOptions;
                    }else if (roundAngle > 0.0F){
                        displayOptions = App.roundImageDisplayOptions;
                    }
                    
                    if(isGiftImage) {
                        displayOptions = App.giftImageIconDisplayOption;
                    }

                    App.displayImage(url, this, displayOptions);
                }
        }
        
        return false;
    }

    /**
     * On the prefixed path the photo servlet is always used, never the props one, and the caller's
     * options are used as they are, with no angle logic.
     */
    public boolean loadImageWithDisplayOptions(String url, DisplayImageOptions displayOptions) {
         if(displayEnabled) {
                if(useNormalUrl) {
                    App.displayImage(url, this, displayOptions);
                }else{
                    url = buildServerUrl(false) + url;
                    App.displayImage(url, this, displayOptions);
                }
        }
        
        return false;
    }

    /**
     * If App.serverInfo is null, a fixed fallback host and port are used; otherwise the server
     * info supplies the media address and port. isProp picks PropsServlet, otherwise PhotoServlet.
     * The result ends in a slash, so callers append the image path directly.
     */
    public static String buildServerUrl(boolean isProp) {
        String mediaAddr;
        String mediaPort;

        if (App.serverInfo == null) {
            mediaAddr = "img.media.example";
            mediaPort = "8080";
        } else {
            mediaAddr = App.serverInfo.getMediaServerIp();
            mediaPort = App.serverInfo.getMediaServerPort();
        }

        return isProp ? "http://" + mediaAddr + ":" + mediaPort + "/MediaServerMblove/servlet/Proxy/PropsServlet/"
                : "http://" + mediaAddr + ":" + mediaPort
                        + "/MediaServerMblove/servlet/Proxy/PhotoServlet/";
    }

    public float getRoundAngle() {
        return roundAngle;
    }

    public String getRecyleTag() {
        return recyleTag;
    }

    public void setImageLoadingListener(ImageLoadListener loadingListener) {
        this.loadingListener = loadingListener;
    }
    
    /**
     * Adds no methods to ImageLoadingListener; it only names the type that setImageLoadingListener
     * accepts.
     */
    public static interface ImageLoadListener extends ImageLoadingListener {
        
    }
}
