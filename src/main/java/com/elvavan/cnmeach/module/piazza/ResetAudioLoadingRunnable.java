/*
 * Puts the audio controls into the loading state: hides the voice button, then shows and starts a
 * fresh plaza_audio_loading animation.
 */
package com.elvavan.cnmeach.module.piazza;

import android.graphics.drawable.AnimationDrawable;

import com.elvavan.cnmeach.R;

class ResetAudioLoadingRunnable implements Runnable {

    final CopyOfPlazaaaaView view;

    ResetAudioLoadingRunnable(CopyOfPlazaaaaView copyOfPlazaaaaView) {
        this.view = copyOfPlazaaaaView;
    }

    public void run() {
        this.view.initAudioButtom();
        this.view.voice_intro_buttom.setVisibility(8);
        // The running animation is stopped before the background swap, and loadingAnim is re-read
        // afterwards so the drawable that gets started is the visible one.
        this.view.loadingAnim.stop();
        this.view.loading.setBackgroundResource(R.anim.plaza_audio_loading);
        this.view.loading.setVisibility(0);
        this.view.loadingAnim = (AnimationDrawable) this.view.loading.getBackground();
        this.view.loadingAnim.start();
    }
}
