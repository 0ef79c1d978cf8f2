/*
 * An HttpCallback that appends each fetched bitmap to the screen's photoBitmaps and hands the
 * whole list to groupView again. A failure appends a bundled placeholder instead, so every
 * finished request adds exactly one entry, success or not.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elvavan.cnmeach.R;
import com.talrera.lib.http.HttpCallback;
import com.talrera.lib.http.HttpResponse2;

/**
 * Fills the photoBitmaps grid one thumbnail per finished request.
 */
class PhotoGridBitmapCallbackA implements HttpCallback<Bitmap> {
    final NewFriendInfo friendInfo;

    PhotoGridBitmapCallbackA(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(HttpResponse2<Bitmap> httpResponse2) {
        // Entries land in the order requests finish, which need not match the order they were
        // sent.
        Bitmap thumbnailBitmap = httpResponse2.getData();
        friendInfo.photoBitmaps.add(thumbnailBitmap);
        friendInfo.groupView.setImageBitmaps(friendInfo.photoBitmaps);
    }

    @Override
    public void onFailure(Exception e, int errorCode) {
        // The placeholder is decoded from resources again on every failure.
        friendInfo.photoBitmaps.add(BitmapFactory.decodeResource(friendInfo.getResources(), R.drawable.yuanliangwo));
        friendInfo.groupView.setImageBitmaps(friendInfo.photoBitmaps);
    }

    @Override
    public void onFinish() {

    }
}
