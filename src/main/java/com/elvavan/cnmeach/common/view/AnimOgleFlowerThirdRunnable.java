/*
 * When run, plays the zigzag animation set from flower on its heart3 view, the third of three
 * hearts.
 */
package com.elvavan.cnmeach.common.view;

class AnimOgleFlowerThirdRunnable implements Runnable {
    final AnimOgleFlower flower;

    AnimOgleFlowerThirdRunnable(AnimOgleFlower flower) {
        this.flower = flower;
    }

    @Override
    public void run() {
        flower.playAnimation(flower.heart3, flower.getZigzagAnimSet());
    }
}
