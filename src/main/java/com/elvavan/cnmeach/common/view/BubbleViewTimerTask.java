/*
 * Each timer run sends a message with what 1 to view.handler, so the view work runs on the
 * handler's thread rather than the Timer thread.
 */
package com.elvavan.cnmeach.common.view;

import android.os.Message;

import java.util.TimerTask;

class BubbleViewTimerTask extends TimerTask {
    final BubbleView view;

    BubbleViewTimerTask(BubbleView view) {
        super();
        this.view = view;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        view.handler.sendMessage(message);
    }
}
