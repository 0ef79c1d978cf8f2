/*
 * Sets the recorder's State to 4 and records the time on any playback error.
 */
package com.elvavan.cnmeach.common.util;

import android.media.MediaPlayer;

class VideoPlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final VideoRecorder recorder;

    VideoPlaybackErrorListener(VideoRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.recorder.State = 4;
        this.recorder.lastTime = System.currentTimeMillis();
        // Returning false lets MediaPlayer go on to call its completion listener, if one is set.
        return false;
    }
}
