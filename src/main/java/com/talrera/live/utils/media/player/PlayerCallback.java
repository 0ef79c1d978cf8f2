/*
 * Events the music player reports: start, per-second progress, completion, pause and error.
 */
package com.talrera.live.utils.media.player;

public interface PlayerCallback {
    void onStarted();

    void onProgress(int elapsedSeconds);

    void onCompleted();

    void onPaused();

    void onError();
}
