/*
 * Captures the main_layout view of the fragment's activity as a bitmap and saves it under
 * App.SHARE_IMAGE_SAVE_PATH. The capture helper, the bitmap and this task's share type go to
 * ShareScreenshotCallback, which recycles both and reports the outcome.
 */
package com.elvavan.cnmeach.module.task;

import android.graphics.Bitmap;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ViewCaptureUtil;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

class ShareScreenshotTask implements Runnable {

    final NewMissionDetailFragment fragment;
    /**
     * Share type carried unchanged into the success message.
     */
    final int type;

    ShareScreenshotTask(NewMissionDetailFragment newMissionDetailFragment, int type) {
        this.fragment = newMissionDetailFragment;
        this.type = type;
    }

    @Override
    public void run() {
        ViewCaptureUtil screenshotCapture = new ViewCaptureUtil();
        // The helper is handed to the callback so its bitmap can be recycled after saving.
        Bitmap bitmap = screenshotCapture.captureView(this.fragment.getActivity(), R.id.main_layout);
        WeiboShareUtil.saveBitmap(App.SHARE_IMAGE_SAVE_PATH, bitmap, new ShareScreenshotCallback(this, screenshotCapture, bitmap));
    }
}
