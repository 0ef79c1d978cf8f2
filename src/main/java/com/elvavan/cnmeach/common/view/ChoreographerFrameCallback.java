/*
 * Drives a spring system once per display frame while its ticker runs. It feeds the system the
 * milliseconds elapsed since the previous frame and re-posts itself each time.
 */
package com.elvavan.cnmeach.common.view;

import android.os.SystemClock;
import android.view.Choreographer;

class ChoreographerFrameCallback implements Choreographer.FrameCallback {
    final TickerFactory.ChoreographerTicker ticker;

    ChoreographerFrameCallback(TickerFactory.ChoreographerTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // A stopped ticker or a looper not yet attached to a spring system ends the chain, because
        // no new callback is posted.
        if (!ticker.running || ticker.getSpringSystem() == null) {
            return;
        }
        long time = SystemClock.uptimeMillis();
        // The Choreographer's nanosecond time is ignored and uptime in milliseconds is used
        // instead. For example, last 1000 and now 1016 gives loop(16).
        ticker.getSpringSystem().loop(time - ticker.lastFrameTime);
        ticker.lastFrameTime = time;
        // Choreographer callbacks fire once, so the ticker's own callback must be posted again to
        // get the next frame.
        ticker.choreographer.postFrameCallback(ticker.frameCallback);
    }
}
