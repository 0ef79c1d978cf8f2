/*
 * Runnable that captures the activity's main_layout to a bitmap and saves it under
 * App.SHARE_IMAGE_SAVE_PATH. The callback receives the helper and bitmap to recycle, and this
 * task's type to pass on for sharing.
 */
package com.elvavan.cnmeach.module.task;

import android.graphics.Bitmap;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ViewCaptureUtil;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

class ShareScreenshotTask2 implements Runnable {
    final NewMissionDetailActivity activity;
    final int type;

    ShareScreenshotTask2(NewMissionDetailActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        ViewCaptureUtil screenshotHelper = new ViewCaptureUtil();
        Bitmap bitmap = screenshotHelper.captureView(this.activity, R.id.main_layout);
        WeiboShareUtil.saveBitmap(App.SHARE_IMAGE_SAVE_PATH, bitmap, new ShareScreenshotCallback2(this, screenshotHelper, bitmap));
    }
}
