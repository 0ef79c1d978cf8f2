/*
 * Handler built with the no-argument constructor, so it is bound to the Looper of the thread that
 * creates it, and it updates LiveActivity state from message codes. Code 2000 marks a connection
 * in progress; 2001 marks the stream started, clears connecting, sets paused and creates the
 * countdown dialog once; 20 hides attentAnchorText. Other codes are ignored, and every message is
 * then passed to super.handleMessage.
 */
package com.talrera.live.module.live;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talrera.live.module.dialog.LiveOptionsDialog;
import com.talrera.live.utils.log.DebugLog;

class LiveMessageHandler extends Handler {

    final LiveActivity activity;

    LiveMessageHandler(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2000:
                activity.connecting = true;
                DebugLog.error("BRecorder  正在连接流");
                activity.dismissDialog();
                break;
            case 2001:
                DebugLog.error("BRecorder  Starting Streaming succeeded!");
                activity.streamStarted = true;
                activity.connecting = false;
                // paused is set to true on every successful start, not only on the first one.
                activity.paused = true;
                activity.dismissDialog();
                // The countdown dialog is created only once, on the first successful start; ready
                // blocks it on later starts.
                if (!activity.ready) {
                    activity.countdownDialog = new LiveOptionsDialog(activity);
                    activity.ready = true;
                }
                break;
            case 20:
                activity.attentAnchorText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
