/*
 * Produces one animation tick per run and keeps rescheduling itself at view.interval milliseconds
 * while the view is running.
 */
package com.elvavan.cnmeach.common.view;

import android.os.Message;

class RunGigTickRunnable implements Runnable {
    final RunGigImageView view;

    RunGigTickRunnable(RunGigImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Message msg = view.handler.obtainMessage();
        msg.what = 0;
        view.handler.sendMessage(msg);
        
        // The running flag is checked after the message is sent. The tick that sees it false still
        // sends one last message but schedules no more.
        if (view.running) {
            view.handler.postDelayed(this, view.interval);
        }
    }
}
