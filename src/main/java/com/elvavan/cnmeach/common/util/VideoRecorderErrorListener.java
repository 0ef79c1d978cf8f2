/*
 * Sets the recorder's State to 2 on any MediaRecorder error, without touching lastTime.
 */
package com.elvavan.cnmeach.common.util;

import android.media.MediaRecorder;

class VideoRecorderErrorListener implements MediaRecorder.OnErrorListener {
    final VideoRecorder recorder;

    VideoRecorderErrorListener(VideoRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
        this.recorder.State = 2;
    }
}
