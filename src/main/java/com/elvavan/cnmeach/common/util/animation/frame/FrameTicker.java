/*
 * Runnable posted after each frame: if running was cleared it finishes the animation, otherwise it
 * adds the frame's duration to elapsedTime and advances.
 */
package com.elvavan.cnmeach.common.util.animation.frame;

class FrameTicker implements Runnable {
    final FrameAnimator owner;

    FrameTicker(FrameAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.running) {
            owner.finish();
        } else {
            owner.elapsedTime = owner.elapsedTime + owner.durations[owner.frameIndex];
            owner.showNextFrame();
        }
    }
}
