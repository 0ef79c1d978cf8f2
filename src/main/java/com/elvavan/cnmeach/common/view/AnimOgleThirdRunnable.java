/*
 * When run, plays the zigzag animation set from ogle on its heart3 view.
 */
package com.elvavan.cnmeach.common.view;

class AnimOgleThirdRunnable implements Runnable {
    final AnimOgle ogle;

    AnimOgleThirdRunnable(AnimOgle ogle) {
        this.ogle = ogle;
    }

    @Override
    public void run() {
        ogle.playAnimation(ogle.heart3, ogle.getZigzagAnimSet());
    }
}
