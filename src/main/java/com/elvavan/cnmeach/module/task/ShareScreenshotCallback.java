/*
 * Receives the result of saving the share screenshot and reports it to the fragment's saveHandler.
 * Both outcomes first recycle the capture's bitmap and the passed bitmap, so neither can be drawn
 * afterward. Success sends code 1 with the share type in its bundle; failure sends an empty code
 * 2.
 */
package com.elvavan.cnmeach.module.task;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.elvavan.cnmeach.common.util.ViewCaptureUtil;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

class ShareScreenshotCallback implements WeiboShareUtil.ShareCallback {
    final ShareScreenshotTask task;
    final ViewCaptureUtil screenshotCapture;
    /**
     * The captured bitmap, recycled here once the save has finished either way.
     */
    final Bitmap bitmap;

    ShareScreenshotCallback(ShareScreenshotTask task, ViewCaptureUtil screenshotCapture, Bitmap bitmap) {
        this.task = task;
        this.screenshotCapture = screenshotCapture;
        this.bitmap = bitmap;
    }

    @Override
    public void onSaveSucceeded(String imageAbsPath) {
        screenshotCapture.recycleBitmap();
        bitmap.recycle();
        Bundle bundle = new Bundle();
        // The share type rides in the bundle under type so the handler can share with the choice
        // that started the capture.
        bundle.putInt("type", task.type);
        Message message = new Message();
        message.setData(bundle);
        message.what = 1;
        task.fragment.saveHandler.sendMessage(message);
    }

    @Override
    public void onSaveFailed() {
        screenshotCapture.recycleBitmap();
        bitmap.recycle();
        // A failure carries no data; code 2 alone tells the handler the save failed.
        task.fragment.saveHandler.sendEmptyMessage(2);
    }
}
