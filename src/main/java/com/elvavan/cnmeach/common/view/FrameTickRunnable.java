/*
 * A tick advances the spring system only while the ticker is running and has a system, passing the
 * milliseconds since lastFrameTime, then posts tickTask to the handler; if either check fails
 * nothing is posted and the ticking stops.
 */
package com.elvavan.cnmeach.common.view;

import android.os.SystemClock;

class FrameTickRunnable implements Runnable {
    final TickerFactory.HandlerTicker frameSource;

    FrameTickRunnable(TickerFactory.HandlerTicker ticker) {
        this.frameSource = ticker;
    }

    @Override
    public void run() {
        if (frameSource.running && frameSource.getSpringSystem() != null) {
            long now = SystemClock.uptimeMillis();
            frameSource.getSpringSystem().loop(now - frameSource.lastFrameTime);
            frameSource.handler.post(frameSource.tickTask);
        }
    }
}
