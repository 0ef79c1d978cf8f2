/*
 * Finishes the bitmap save started by ShareScreenshotTask2. Whether the save succeeds or fails, it
 * recycles the helper's bitmap and the captured bitmap, then reports to the detail activity's
 * messageHandler. Success sends what 1 with the task's share type under "type"; failure sends what
 * 2.
 */
package com.elvavan.cnmeach.module.task;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.elvavan.cnmeach.common.util.ViewCaptureUtil;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

class ShareScreenshotCallback2 implements WeiboShareUtil.ShareCallback {
    final ShareScreenshotTask2 task;
    final ViewCaptureUtil screenshotHelper;
    final Bitmap bitmap;


    ShareScreenshotCallback2(ShareScreenshotTask2 task, ViewCaptureUtil screenshotHelper, Bitmap bitmap) {
        this.task = task;
        this.screenshotHelper = screenshotHelper;
        this.bitmap = bitmap;
    }

    @Override
    public void onSaveSucceeded(String filePath) {
        // Both bitmaps are recycled before the message is sent, so nothing reached from the
        // message may draw them.
        this.screenshotHelper.recycleBitmap();
        this.bitmap.recycle();
        Bundle data = new Bundle();
        data.putInt("type", this.task.type);
        Message message = new Message();
        message.setData(data);
        message.what = 1;
        this.task.activity.messageHandler.sendMessage(message);
    }

    @Override
    public void onSaveFailed() {
        this.screenshotHelper.recycleBitmap();
        this.bitmap.recycle();
        this.task.activity.messageHandler.sendEmptyMessage(2);
    }
}
