/*
 * Reacts to the end of playback by notifying the recorder's listener and, once the player has
 * stopped, setting the recorder's State to 4 and recording the time in lastTime.
 */
package com.elvavan.cnmeach.common.util;

import android.media.MediaPlayer;

class VideoPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoRecorder recorder;

    VideoPlaybackCompletionListener(VideoRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // The listener is notified first, with a null argument, whatever state the player is in.
        if (recorder.listener != null) recorder.listener.onPlaybackComplete(null);

        try {
            // Calling isPlaying on a released player can throw IllegalStateException. That is
            // caught here, and the state is left unchanged.
            if (player != null && !player.isPlaying()) {
                this.recorder.State = 4;
                this.recorder.lastTime = System.currentTimeMillis();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
