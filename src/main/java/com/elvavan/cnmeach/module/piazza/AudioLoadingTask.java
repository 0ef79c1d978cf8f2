package com.elvavan.cnmeach.module.piazza;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.elvavan.cnmeach.R;

/**
 * Switches the audio controls to the loading animation and hides the action button.
 */
class AudioLoadingTask implements Runnable {
    final PlazaFragment f;

    AudioLoadingTask(PlazaFragment f) {
        this.f = f;
    }

    @Override
    public void run() {
        f.initAudioButtom();
        f.actionButton.setVisibility(View.GONE);
        f.audioAnimation.stop();
        f.audioIcon.setBackgroundResource(R.anim.plaza_audio_loading);
        f.audioIcon.setVisibility(View.VISIBLE);

        // setBackgroundResource creates a new drawable, so the field is re-read before start.
        f.audioAnimation = (AnimationDrawable) f.audioIcon
                .getBackground();
        f.audioAnimation.start();
    }
}
