/*
 * Receives the result of saving the captured invite image. Both paths first recycle the capture
 * util's bitmap and the captured bitmap, then post to the activity's handler. Success sends what 1
 * with the task's share type in a bundle, and failure sends an empty what 2.
 */
package com.elvavan.cnmeach.module.invite;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.elvavan.cnmeach.common.util.ViewCaptureUtil;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

class ShareImageCallback implements WeiboShareUtil.ShareCallback {
    final ShareImageTask task;
    final ViewCaptureUtil viewCapturer;
    final Bitmap bitmap;

    ShareImageCallback(ShareImageTask task, ViewCaptureUtil viewCapturer, Bitmap bitmap) {
        this.task = task;
        this.viewCapturer = viewCapturer;
        this.bitmap = bitmap;
    }

    @Override
    public void onSaveSucceeded(String path) {
        viewCapturer.recycleBitmap();
        bitmap.recycle();
        Bundle data = new Bundle();
        // The key "type" is the one InviteFriendsHandler reads back to choose the share target.
        data.putInt("type", task.type);
        Message msg = new Message();
        msg.setData(data);
        msg.what = 1;
        task.activity.handler.sendMessage(msg);
    }

    @Override
    public void onSaveFailed() {
        viewCapturer.recycleBitmap();
        bitmap.recycle();
        task.activity.handler.sendEmptyMessage(2);
    }
}
