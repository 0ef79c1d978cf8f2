/*
 * Toggles audio for the current tweet. It stops playback when playing, resumes when paused, and
 * otherwise shows the tweet's length and starts its audio URL through access$12200.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.TimeUtil;

class PlayButtonClickListener implements View.OnClickListener {

    final CopyOfPlazaaaaView view;

    PlayButtonClickListener(CopyOfPlazaaaaView copyOfPlazaaaaView) {
        this.view = copyOfPlazaaaaView;
    }

    @Override
    public void onClick(View view2) {
        // A click with no current tweet item does nothing.
        if (CopyOfPlazaaaaView.curTweetItem != null) {
            if (CopyOfPlazaaaaView.isPlaying()) {
                this.view.stopPlay(true);
            } else if (CopyOfPlazaaaaView.isPause()) {
                this.view.resumeAudio();
            } else {
                // An audio length that cannot be parsed falls back to 0, so the label shows a zero
                // duration instead of throwing.
                this.view.audio_len.setText(TimeUtil.formatAudioDuration(NumberParseUtil.parseLongWithFallback(CopyOfPlazaaaaView.curTweetItem.mTweet.getAudioLen(), 0)));
                CopyOfPlazaaaaView.access$12200(this.view, CopyOfPlazaaaaView.curTweetItem.mTweet.getAudioUrl());
            }
        }
    }
}
