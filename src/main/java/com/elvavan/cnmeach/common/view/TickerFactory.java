/*
 * Builds the frame looper for rebound springs. It chooses a Choreographer-based ticker on API 16
 * and above and a Handler-based one below that. Each ticker starts by recording the current uptime
 * and posting one callback or task. Both keep a running flag and a last frame time, and a callback
 * holding a reference to the ticker reads and updates them each frame. stop clears the flag and
 * removes anything pending, and that flag lets a callback already in flight end the chain.
 */
package com.elvavan.cnmeach.common.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Choreographer;

abstract class TickerFactory {

    public static com.facebook.rebound.SpringLooper create() {
        // Choreographer exists only from JELLY_BEAN (API 16), so older devices fall back to a
        // Handler task.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ?
                ChoreographerTicker.create() : HandlerTicker.create();
    }

    @TargetApi(16)
    static class ChoreographerTicker extends com.facebook.rebound.SpringLooper {

        public static ChoreographerTicker create() {
            // Choreographer.getInstance returns the Choreographer of the calling thread's Looper,
            // so create must be called on a thread that has one.
            return new ChoreographerTicker(Choreographer.getInstance());
        }

        final Choreographer choreographer;
        final Choreographer.FrameCallback frameCallback;
        /**
         * Read by the frame callback to decide whether to run the springs and post itself again.
         */
        boolean running;
        /**
         * Uptime in milliseconds of the previous step. The frame callback subtracts it from the
         * current uptime to get the delta passed to the spring system.
         */
        long lastFrameTime;

        public ChoreographerTicker(Choreographer choreographer) {
            this.choreographer = choreographer;
            this.frameCallback = new ChoreographerFrameCallback(this);
        }

        @Override
        public void start() {
            // Calling start while already running is a no-op, so a second call does not reset the
            // time base.
            if (running) {
                return;
            }
            running = true;
            // The time base is reset before the first frame, so the first delta covers only the
            // wait until that frame, not time spent stopped.
            lastFrameTime = SystemClock.uptimeMillis();
            // Any callback still pending is removed before posting, so at most one frame callback
            // is queued at a time.
            choreographer.removeFrameCallback(frameCallback);
            choreographer.postFrameCallback(frameCallback);
        }

        @Override
        public void stop() {
            // The flag is cleared as well as the callback removed, because a frame callback
            // already running checks it before re-posting.
            running = false;
            choreographer.removeFrameCallback(frameCallback);
        }

        com.facebook.rebound.BaseSpringSystem getSpringSystem() {
            // Exposes the looper's spring system to package classes that cannot reach it directly.
            // It is null until a spring system has been attached.
            return mSpringSystem;
        }
    }

    static class HandlerTicker extends com.facebook.rebound.SpringLooper {

        public static com.facebook.rebound.SpringLooper create() {
            // new Handler() binds to the calling thread's Looper, so create must run on a thread
            // that has one, normally the main thread.
            return new HandlerTicker(new Handler());
        }

        final Handler handler;
        final Runnable tickTask;

        /**
         * Explicitly false so a new ticker posts nothing until start is called.
         */
        boolean running = false;
        long lastFrameTime;

        public HandlerTicker(Handler handler) {
            this.handler = handler;
            this.tickTask = new FrameTickRunnable(this);
        }

        @Override
        public void start() {
            // start is idempotent while running: it neither re-posts the task nor resets
            // lastFrameTime.
            if (running) {
                return;
            }
            running = true;
            lastFrameTime = SystemClock.uptimeMillis();
            // Removing tickTask first keeps a start after a stop from leaving two copies queued.
            handler.removeCallbacks(tickTask);
            handler.post(tickTask);
        }

        @Override
        public void stop() {
            running = false;
            // Pending ticks are removed. The running flag lets a tick already executing avoid
            // rescheduling, if it checks it.
            handler.removeCallbacks(tickTask);
        }

        com.facebook.rebound.BaseSpringSystem getSpringSystem() {
            // Gives the package's tick task access to the looper's spring system, which may be
            // null.
            return mSpringSystem;
        }
    }
}
