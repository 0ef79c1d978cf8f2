/*
 * Runnable that captures the owner's main_layout view as a bitmap and saves it to
 * App.SHARE_IMAGE_SAVE_PATH, handing this runnable, the capture helper and the bitmap to
 * ShareSaveCallback for cleanup and reporting.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.graphics.Bitmap;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ViewCaptureUtil;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

class ShareScreenshotRunnable implements Runnable {
    final NewFriendInfo owner;

    ShareScreenshotRunnable(NewFriendInfo owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ViewCaptureUtil captureUtil = new ViewCaptureUtil();
        Bitmap bitmap = captureUtil.captureView(owner, R.id.main_layout);
        WeiboShareUtil.saveBitmap(App.SHARE_IMAGE_SAVE_PATH, bitmap, new ShareSaveCallback(this, captureUtil, bitmap));
    }
}
