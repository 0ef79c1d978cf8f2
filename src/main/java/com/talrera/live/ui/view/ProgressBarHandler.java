/*
 * Drives a ProgressBarView from messages on this handler's queue, reading and writing the view's
 * fields directly. Message 0 refreshes the countdown text every 100 ms, but only while the view is
 * running and counting down. Message 1 hides the progress layout and reports completion to the
 * callback. Message 2 sends a pulse to the callback every 3 seconds while the view is running.
 */
package com.talrera.live.ui.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProgressBarHandler extends Handler {
    final ProgressBarView progressBarView;

    ProgressBarHandler(ProgressBarView progressBarView) {
        this.progressBarView = progressBarView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // 倒计时刷新
                if (progressBarView.running && progressBarView.isCountingDown()) {
                    progressBarView.countdownText.setText(String.valueOf(progressBarView.countdown));
                    // Pending 0 messages are removed before the next one is posted, so only one
                    // refresh loop runs even if message 0 was sent several times.
                    progressBarView.handler.removeMessages(0);
                    progressBarView.handler.sendEmptyMessageDelayed(0, 100L);
                }
                break;
            case 1:
                // 完成后隐藏
                progressBarView.progressLayout.setVisibility(View.GONE);
                if (null != progressBarView.progressCallback) {
                    progressBarView.progressCallback.onComplete();
                }
                break;
            case 2:
                // 定时回调
                if (null != progressBarView.progressCallback) {
                    if (progressBarView.running) {
                        progressBarView.progressCallback.onPulse();
                    }
                }

                // Message 2 is posted again whether or not a callback is set or the view is
                // running, so the 3-second loop continues until message 2 is removed from the
                // queue.
                progressBarView.handler.removeMessages(2);
                progressBarView.handler.sendEmptyMessageDelayed(2, 3000L);
                break;
        }
    }

}
