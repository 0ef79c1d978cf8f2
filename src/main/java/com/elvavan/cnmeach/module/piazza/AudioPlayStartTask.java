package com.elvavan.cnmeach.module.piazza;

import android.view.View;

/**
 * Switches the audio control into the playing state, with the icon animating and the action button
 * hidden.
 */
class AudioPlayStartTask implements Runnable {
    final PlazaFragment f;

    AudioPlayStartTask(PlazaFragment f) {
        this.f = f;
    }

    @Override
    public void run() {
        f.initAudioButtom();
        f.audioIcon.setVisibility(View.VISIBLE);
        f.audioAnimation.start();
        f.actionButton.setVisibility(View.GONE);
    }
}
