/*
 * Each finished request grows giftBitmaps by exactly one entry, either the fetched bitmap or a
 * bundled placeholder on failure. giftGroupView is then given the whole list again, so three
 * finished requests show three tiles.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elvavan.cnmeach.R;
import com.talrera.lib.http.HttpCallback;
import com.talrera.lib.http.HttpResponse2;

/**
 * Same as the photo grid callback but fills giftBitmaps and giftGroupView.
 */
class PhotoGridBitmapCallbackB implements HttpCallback<Bitmap> {
    final NewFriendInfo friendInfo;

    PhotoGridBitmapCallbackB(NewFriendInfo friendInfo) {
        this.friendInfo = friendInfo;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(HttpResponse2<Bitmap> httpResponse2) {
        // Entries land in the order requests finish, which need not match the order they were
        // sent.
        Bitmap thumb = httpResponse2.getData();
        friendInfo.giftBitmaps.add(thumb);
        friendInfo.giftGroupView.setImageBitmaps(friendInfo.giftBitmaps);
    }

    @Override
    public void onFailure(Exception e, int errorCode) {
        friendInfo.giftBitmaps.add(BitmapFactory.decodeResource(friendInfo.getResources(),
                R.drawable.yuanliangwo));
        friendInfo.giftGroupView.setImageBitmaps(friendInfo.giftBitmaps);
    }

    @Override
    public void onFinish() {

    }
}
