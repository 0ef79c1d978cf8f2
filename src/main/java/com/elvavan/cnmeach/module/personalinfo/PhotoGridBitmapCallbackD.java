/*
 * Appends one bitmap per finished request to apprenticeBitmaps, either the fetched one or a
 * bundled placeholder on failure, and redraws apprenticeGroupView. The fields are shared with
 * PhotoGridBitmapCallbackC, so requests through either callback end up in one grid in completion
 * order.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elvavan.cnmeach.R;
import com.talrera.lib.http.HttpCallback;
import com.talrera.lib.http.HttpResponse2;

class PhotoGridBitmapCallbackD implements HttpCallback<Bitmap> {
    final NewFriendInfo friendInfo;

    PhotoGridBitmapCallbackD(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(HttpResponse2<Bitmap> httpResponse2) {
        Bitmap tempBitmap = httpResponse2.getData();
        friendInfo.apprenticeBitmaps.add(tempBitmap);
        friendInfo.apprenticeGroupView.setImageBitmaps(friendInfo.apprenticeBitmaps);
    }

    @Override
    public void onFailure(Exception e, int errorCode) {
        friendInfo.apprenticeBitmaps.add(BitmapFactory.decodeResource(friendInfo.getResources(),
                R.drawable.yuanliangwo));
        friendInfo.apprenticeGroupView.setImageBitmaps(friendInfo.apprenticeBitmaps);
    }

    @Override
    public void onFinish() {

    }
}
