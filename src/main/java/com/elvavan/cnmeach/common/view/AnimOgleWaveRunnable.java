/*
 * When run, plays the slide-left animation set from wave on its wave1 view.
 */
package com.elvavan.cnmeach.common.view;

class AnimOgleWaveRunnable implements Runnable {
    final AnimOgleWave wave;

    AnimOgleWaveRunnable(AnimOgleWave wave) {
        this.wave = wave;
    }

    @Override
    public void run() {
        wave.playAnimation(wave.wave1, wave.getSlideLeftAnimSet());
    }
}
