/*
 * Stops playback of the current tweet if there is one, and hides the audio button layout in every
 * case.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.common.view.ViewHelper;

class ProgressStopClickListener implements View.OnClickListener {

    final CopyOfPlazaaaaView view;

    ProgressStopClickListener(CopyOfPlazaaaaView copyOfPlazaaaaView) {
        this.view = copyOfPlazaaaaView;
    }

    @Override
    public void onClick(View view2) {
        if (CopyOfPlazaaaaView.curTweetItem != null) {
            // This is the static stopPlay() with no arguments, not the instance stopPlay(true)
            // used by the play button.
            CopyOfPlazaaaaView.stopPlay();
        }
        ViewHelper.hideView(this.view.audioButtonLayout);
    }
}
