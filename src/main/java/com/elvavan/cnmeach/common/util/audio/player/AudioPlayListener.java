/*
 * Relays player events to the owning AudioPlayTask's PlayCallback and keeps the task's paused flag
 * in step. Only onMusicPause sets the flag; play, stop and error clear it. The callback field is
 * read on every event, so a later setCallback takes effect, and each event is dropped when it is
 * null.
 */
package com.elvavan.cnmeach.common.util.audio.player;

import com.elvavan.cnmeach.common.util.android.media.audio.player.MusicPlayerCallback;

class AudioPlayListener implements MusicPlayerCallback {

    final AudioPlayTask owner;

    AudioPlayListener(AudioPlayTask owner) {
        this.owner = owner;
    }

    @Override
    public void onMusicStop() {
        owner.paused = false;
        if (owner.callback != null) {
            owner.callback.onMusicStop();
        }
    }

    @Override
    public void onMusicProgressChanged(int currentTime) {
        if (owner.callback != null) {
            owner.callback.onMusicProgressChanged(currentTime);
        }
    }

    @Override
    public void onMusicPlay() {
        owner.paused = false;
        if (owner.callback != null) {
            owner.callback.onMusicPlay();
        }
    }

    @Override
    public void onMusicPause() {
        owner.paused = true;
        if (owner.callback != null) {
            owner.callback.onMusicPause();
        }
    }

    @Override
    public void onMusicError() {
        owner.paused = false;
        if (owner.callback != null) {
            owner.callback.onMusicError();
        }
    }

}
