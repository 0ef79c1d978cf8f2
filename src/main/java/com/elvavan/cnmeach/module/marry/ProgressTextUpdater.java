/*
 * Runnable posted to the UI thread that writes one playback position, formatted as a clock
 * duration, into the hall's progress text, but only while the hall is recording.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.util.TimeUtil;

class ProgressTextUpdater implements Runnable {
    final MusicPlaybackListener parent;
    final int msecond;

    ProgressTextUpdater(MusicPlaybackListener musicPlaybackListener, int msecond) {
        super();
        parent = musicPlaybackListener;
        this.msecond = msecond;
    }

    @Override
    public void run() {
        if (parent.hallActivity.recording) {
            parent.hallActivity.progressText.setText(TimeUtil.formatClockDuration(msecond));
        }
    }
}
