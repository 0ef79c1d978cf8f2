/*
 * When playback finishes, stops and releases the service's shared mediaPlayer and clears the
 * field, so the next sound needs a new player.
 */
package net.calnovan;

import android.media.MediaPlayer;

class MediaCompletionListener implements
        MediaPlayer.OnCompletionListener {

    final TalreraService service;

    /**
     * Instantiates a new media completion listener.
     *
     * @param service
     *            the service
     */
    /* package */MediaCompletionListener(TalreraService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // The null check makes this a no-op when the field was already cleared, for example by
        // MediaErrorListener.
        if (service.mediaPlayer != null) {
            service.mediaPlayer.stop();
            service.mediaPlayer.release();
            service.mediaPlayer = null;
        }
    }

}
