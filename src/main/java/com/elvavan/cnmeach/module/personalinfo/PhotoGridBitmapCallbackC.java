/*
 * Success or failure, each finished request appends one bitmap, either the fetched one or the
 * bundled placeholder, so N requests give N grid entries in completion order.
 * PhotoGridBitmapCallbackD writes to the same apprenticeBitmaps and apprenticeGroupView fields.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elvavan.cnmeach.R;
import com.talrera.lib.http.HttpCallback;
import com.talrera.lib.http.HttpResponse2;

/**
 * Appends apprentice thumbnails to apprenticeBitmaps and redraws apprenticeGroupView.
 */
class PhotoGridBitmapCallbackC implements HttpCallback<Bitmap> {
    final NewFriendInfo friendInfo;

    PhotoGridBitmapCallbackC(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(HttpResponse2<Bitmap> httpResponse2) {
        Bitmap data = httpResponse2.getData();
        friendInfo.apprenticeBitmaps.add(data);
        friendInfo.apprenticeGroupView.setImageBitmaps(friendInfo.apprenticeBitmaps);

    }

    @Override
    public void onFailure(Exception e, int errorCode) {
        // The placeholder is decoded from resources again on every failure.
        friendInfo.apprenticeBitmaps.add(BitmapFactory.decodeResource(friendInfo.getResources(),
                R.drawable.yuanliangwo));
        friendInfo.apprenticeGroupView.setImageBitmaps(friendInfo.apprenticeBitmaps);
    }

    @Override
    public void onFinish() {

    }
}
