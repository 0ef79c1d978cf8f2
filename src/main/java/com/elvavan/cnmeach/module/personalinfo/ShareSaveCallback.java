/*
 * Save callback for a captured share bitmap: on either outcome it frees the capture helper's
 * bitmap and the passed bitmap, then sends the owner's shareSaveHandler what 1 for success or 2
 * for failure.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.graphics.Bitmap;

import com.elvavan.cnmeach.common.util.ViewCaptureUtil;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

class ShareSaveCallback implements WeiboShareUtil.ShareCallback {
    final ShareScreenshotRunnable parent;
    final ViewCaptureUtil helper;
    final Bitmap bitmap;

    ShareSaveCallback(ShareScreenshotRunnable parent, ViewCaptureUtil helper, Bitmap bitmap) {
        this.parent = parent;
        this.helper = helper;
        this.bitmap = bitmap;
    }

    @Override
    public void onSaveSucceeded(String path) {
        helper.recycleBitmap();
        bitmap.recycle();
        // The saved path is not passed on; only the what code reaches the handler.
        parent.owner.shareSaveHandler.sendEmptyMessage(1);
    }

    @Override
    public void onSaveFailed() {
        helper.recycleBitmap();
        bitmap.recycle();
        parent.owner.shareSaveHandler.sendEmptyMessage(2);
    }
}
