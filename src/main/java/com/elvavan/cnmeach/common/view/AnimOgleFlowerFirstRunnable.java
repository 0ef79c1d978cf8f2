/*
 * When run, plays the zigzag animation set from flower on its heart1 view, the first of three
 * hearts.
 */
package com.elvavan.cnmeach.common.view;

class AnimOgleFlowerFirstRunnable implements Runnable {
    final AnimOgleFlower flower;

    AnimOgleFlowerFirstRunnable(AnimOgleFlower flower) {
        this.flower = flower;

    }

    @Override
    public void run() {
        flower.playAnimation(flower.heart1, flower.getZigzagAnimSet());
    }
}
