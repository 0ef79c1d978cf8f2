// Stand-in for the NoHttp library (not served by any registry): a request whose result is a decoded
// bitmap (null when the body is no image).
package com.yolanda.nohttp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageRequest extends RestRequest<Bitmap> {

    public ImageRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public String getAccept() {
        return "image/*";
    }

    @Override
    public Bitmap parseResponse(String url, Headers headers, byte[] body) {
        if (body == null || body.length == 0)
            return null;
        return BitmapFactory.decodeByteArray(body, 0, body.length);
    }
}
