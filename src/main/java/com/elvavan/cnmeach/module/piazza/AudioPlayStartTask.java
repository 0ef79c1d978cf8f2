/*
 * Shows the audio icon, restarts whichever animation audioAnimation currently holds, and hides the
 * action button.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

class AudioPlayStartTask implements Runnable {
    final PlazaFragment fragment;

    AudioPlayStartTask(PlazaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.initAudioButtom();
        fragment.audioIcon.setVisibility(View.VISIBLE);
        fragment.audioAnimation.start();
        fragment.actionButton.setVisibility(View.GONE);
    }
}
