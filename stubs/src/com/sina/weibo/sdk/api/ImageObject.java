// Stand-in for the Sina Weibo SDK (not served by any registry): the image of a share. There is no
// Weibo client here to take it, so it is not kept.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

    public void setImageObject(Bitmap bitmap) {
    }
}
