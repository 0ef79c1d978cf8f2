/*
 * Plays the frames of a view's AnimationDrawable background by setting each frame drawable as the
 * view's background in turn, timed by a Handler. start resets the counters and begins a loop. Each
 * shown frame posts the FrameTicker after that frame's duration, and the ticker calls back into
 * showNextFrame. After the last frame, continueOrFinish either starts another loop or calls
 * finish, which puts frame 0 back and notifies the FrameCallback. If the constructor's view has no
 * AnimationDrawable background, the handler, the frames and the view all stay unset.
 */
package com.elvavan.cnmeach.common.util.animation.frame;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

public class FrameAnimator {

    private AnimationDrawable drawable;
    private Drawable[] frames;
    int[] durations;
    private int frameCount;
    boolean running;
    private int loopIndex;
    int frameIndex;
    int elapsedTime;
    private boolean skipReset;
    private boolean oneShot;
    private boolean repeatIndefinitely;
    private int repeatCount;
    private FrameCallback callback;
    /**
     * Shares this instance's running, frameIndex, durations and elapsedTime fields; it is the only
     * runnable posted to the handler.
     */
    private Runnable ticker = new FrameTicker(this);
    private Handler handler;
    private View view;

    public FrameAnimator(View view) {
        if (view == null || view.getBackground() == null || !(view.getBackground() instanceof AnimationDrawable))
            return;
        this.view = view;

        handler = new Handler();
        initFrames();
    }

    /**
     * Frames and durations are copied into arrays so they can be indexed once the view's
     * background has been replaced by a single frame.
     */
    private void initFrames() {
        int frameDuration = 0;
        drawable = (AnimationDrawable) view.getBackground();
        frameCount = drawable.getNumberOfFrames();
        frames = new Drawable[frameCount];
        durations = new int[frameCount];

        running = false;
        this.skipReset = false;
        this.oneShot = true;
        this.repeatIndefinitely = false;
        // With oneShot false and repeatIndefinitely false, a repeatCount of 2 plays loops 0 and 1
        // and then finishes.
        this.repeatCount = 2;

        for (int i = 0; i < frameCount; i++) {
            frames[i] = drawable.getFrame(i);
            durations[i] = drawable.getDuration(i);
            frameDuration += durations[i];
        }
    }

    /**
     * Calls made while already running are ignored. loopIndex starts at -1 so that startLoop's
     * increment makes the first loop number 0.
     */
    public void start() {
        if(!running){
            running = true;
            loopIndex = -1;
            frameIndex = -1;
            elapsedTime = 0;
            if (callback != null)
                callback.onStart();
            startLoop();
        }
    }

    /**
     * Removing the pending ticker means finish never runs, so onFinish is not called and the view
     * keeps whichever frame it was showing.
     */
    public void stop() {
        handler.removeCallbacks(ticker);
        running = false;
    }

    private void startLoop() {
        frameIndex = -1;
        elapsedTime = 0;
        loopIndex++;
        showNextFrame();
    }

    /**
     * Example with oneShot false, repeatIndefinitely false and repeatCount 2: after loop 0, the
     * test 0 >= 1 fails and a new loop starts; after loop 1, 1 >= 1 holds and the animation
     * finishes.
     */
    private void continueOrFinish() {
        if (oneShot || (!repeatIndefinitely && loopIndex >= repeatCount - 1) || !running) {
            finish();
        } else {
            startLoop();
        }
    }

    /**
     * running is cleared only after onFinish, so the callback still sees the animator as running.
     */
    final void finish() {
        if (!skipReset && frameCount > 0)
            view.setBackgroundDrawable(frames[0]);
        if (callback != null)
            callback.onFinish();
        running = false;
    }

    /**
     * frameIndex starts at -1, so the first call shows frame 0. With durations {100, 200}, frame 1
     * shows at 100 and the loop decision comes at 300, once the last frame's time has passed; with
     * zero frames, -1 equals frameCount - 1, so the decision is made at once.
     */
    final void showNextFrame() {
        if (frameIndex == frameCount - 1) {
            continueOrFinish();
        } else {
            frameIndex++;
            showFrame(frameIndex);
            handler.postDelayed(ticker, durations[frameIndex]);
        }
    }

    private void showFrame(int index) {
        view.setBackgroundDrawable(frames[index]);
    }

    public void setCallback(FrameCallback callback) {
        this.callback = callback;
    }

    public interface FrameCallback {
        public void onStart();

        public void onFinish();
    }
}
