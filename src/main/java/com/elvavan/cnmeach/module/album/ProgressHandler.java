/*
 * Updates the viewer's progress bar and percentage text from messages whose arg1 holds a
 * percentage.
 */
package com.elvavan.cnmeach.module.album;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final ViewLargerPic viewer;

    ProgressHandler(ViewLargerPic viewLargerPic) {
        viewer = viewLargerPic;
    }

    @Override
    public void handleMessage(Message msg) {
        // 100 hides both views and any other value shows them; for example, arg1 42 shows the bar
        // at 42 with the text "42%".
        switch (msg.arg1) {
            case 100:
                viewer.hideView(viewer.progressBar);
                viewer.hideView(viewer.progressText);
                break;
            default:
                viewer.showView(viewer.progressBar);
                viewer.showView(viewer.progressText);
                break;
        }

        // The bar and text are updated in both cases, so they read 100 even while hidden.
        viewer.progressBar.setProgress(msg.arg1);// 更新进度
        viewer.progressText.setText(msg.arg1 + "%");
    }
}
