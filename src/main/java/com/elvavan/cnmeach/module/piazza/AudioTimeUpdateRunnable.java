/*
 * Runnable that shows a clip's length: it formats the duration with TimeUtil and writes it to the
 * fragment's length label, to the current tweet row if one is set, and to the static
 * PlazaFragment.audioTime.
 */
package com.elvavan.cnmeach.module.piazza;

import com.elvavan.cnmeach.common.util.TimeUtil;

class AudioTimeUpdateRunnable implements Runnable {
    final int duration;
    final PlazaFragment fragment;

    AudioTimeUpdateRunnable(PlazaFragment plazaFragment, int duration) {
        this.fragment = plazaFragment;
        this.duration = duration;
    }

    @Override
    public void run() {
        this.fragment.initAudioButtom();
        this.fragment.audioLenText.setText(TimeUtil.formatAudioDuration(this.duration));
        if (PlazaFragment.curTweetItem != null) {
            PlazaFragment.curTweetItem.updateTimeDuration(TimeUtil.formatAudioDuration(this.duration));
        }
        PlazaFragment.audioTime = TimeUtil.formatAudioDuration(this.duration);
    }
}
