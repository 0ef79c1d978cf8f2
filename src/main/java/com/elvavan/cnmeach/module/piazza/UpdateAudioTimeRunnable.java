package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.common.util.TimeUtil;

/**
 * Displays a playback time, formatted by formatPlayTime from durationMillis.
 */
class UpdateAudioTimeRunnable implements Runnable {

    final int durationMillis;
    final CopyOfPlazaaaaView view;

    UpdateAudioTimeRunnable(CopyOfPlazaaaaView copyOfPlazaaaaView, int i) {
        this.view = copyOfPlazaaaaView;
        this.durationMillis = i;
    }

    public void run() {
        this.view.initAudioButtom();
        // The label, the current item, and the shared audioTime all get the same formatted string.
        this.view.audio_len.setText(TimeUtil.formatPlayTime(this.durationMillis));
        if (CopyOfPlazaaaaView.curTweetItem != null) {
            CopyOfPlazaaaaView.curTweetItem.updateTimeDuration(TimeUtil.formatPlayTime(this.durationMillis));
        }
        CopyOfPlazaaaaView.audioTime = TimeUtil.formatPlayTime(this.durationMillis);
    }
}
