/*
 * When run, plays the zigzag animation set from ogle on its heart2 view.
 */
package com.elvavan.cnmeach.common.view;

class AnimOgleSecondRunnable implements Runnable {
    final AnimOgle ogle;

    AnimOgleSecondRunnable(AnimOgle ogle) {
        this.ogle = ogle;
    }

    @Override
    public void run() {
        ogle.playAnimation(ogle.heart2, ogle.getZigzagAnimSet());
    }
}
