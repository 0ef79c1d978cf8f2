/*
 * Shows an audio duration, given in milliseconds, on the view's length label and on the current
 * tweet item, and stores the same text in the static audioTime.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.common.util.TimeUtil;

class UpdateAudioTimeRunnable implements Runnable {

    final int durationMillis;
    final CopyOfPlazaaaaView view;

    UpdateAudioTimeRunnable(CopyOfPlazaaaaView copyOfPlazaaaaView, int i) {
        this.view = copyOfPlazaaaaView;
        this.durationMillis = i;
    }

    public void run() {
        this.view.initAudioButtom();
        // Integer division drops the remainder, so 65999 ms becomes 65 seconds before formatting.
        this.view.audio_len.setText(TimeUtil.formatClockDuration(this.durationMillis / 1000));
        if (CopyOfPlazaaaaView.curTweetItem != null) {
            CopyOfPlazaaaaView.curTweetItem.updateTimeDuration(TimeUtil.formatClockDuration(this.durationMillis / 1000));
        }
        CopyOfPlazaaaaView.audioTime = TimeUtil.formatClockDuration(this.durationMillis / 1000);
    }
}
