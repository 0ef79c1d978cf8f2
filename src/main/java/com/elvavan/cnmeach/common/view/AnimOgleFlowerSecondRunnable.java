/*
 * When run, plays the zigzag animation set from flower on its heart2 view, the second of three
 * hearts.
 */
package com.elvavan.cnmeach.common.view;

class AnimOgleFlowerSecondRunnable implements Runnable {
    final AnimOgleFlower flower;

    AnimOgleFlowerSecondRunnable(AnimOgleFlower flower) {
        this.flower = flower;
    }

    @Override
    public void run() {
        flower.playAnimation(flower.heart2, flower.getZigzagAnimSet());
    }
}
