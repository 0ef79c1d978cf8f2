/*
 * When run, plays the zigzag animation set from start on its start1 view.
 */
package com.elvavan.cnmeach.common.view;

class AnimOgleStartRunnable implements Runnable {
    final AnimOgleStart start;

    AnimOgleStartRunnable(AnimOgleStart start) {
        this.start = start;
    }

    @Override
    public void run() {
        start.playAnimation(start.start1, start.getZigzagAnimSet());
    }
}
