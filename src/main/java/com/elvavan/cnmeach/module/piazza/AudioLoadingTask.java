/*
 * Switches the plaza audio controls into the loading look: the action button is hidden, and the
 * icon shows and runs the loading animation.
 */
package com.elvavan.cnmeach.module.piazza;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.elvavan.cnmeach.R;

class AudioLoadingTask implements Runnable {
    final PlazaFragment fragment;

    AudioLoadingTask(PlazaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.initAudioButtom();
        fragment.actionButton.setVisibility(View.GONE);
        fragment.audioAnimation.stop();
        fragment.audioIcon.setBackgroundResource(R.anim.plaza_audio_loading);
        fragment.audioIcon.setVisibility(View.VISIBLE);

        // Reading the new background again means start runs the loading animation, not the one
        // stopped above.
        fragment.audioAnimation = (AnimationDrawable) fragment.audioIcon
                .getBackground();
        fragment.audioAnimation.start();
    }
}
