/*
 * When run, plays the zigzag animation set from ogle on its heart1 view.
 */
package com.elvavan.cnmeach.common.view;

class AnimOgleFirstRunnable implements Runnable {
    final AnimOgle ogle;

    AnimOgleFirstRunnable(AnimOgle ogle) {
        this.ogle = ogle;
    }

    @Override
    public void run() {
        ogle.playAnimation(ogle.heart1, ogle.getZigzagAnimSet());
    }
}
