/*
 * On a playback error, stops and releases the service's shared mediaPlayer and clears the field,
 * the same cleanup done on completion.
 */
package net.calnovan;

import android.media.MediaPlayer;

class MediaErrorListener implements
        MediaPlayer.OnErrorListener {

    final TalreraService service;

    /**
     * Instantiates a new media error listener.
     *
     * @param service
     *            the service
     */
    /* package */MediaErrorListener(TalreraService service) {
        this.service = service;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        if (service.mediaPlayer != null) {
            service.mediaPlayer.stop();
            service.mediaPlayer.release();
            service.mediaPlayer = null;
        }
        // Returning false reports the error as unhandled, so MediaPlayer then calls the completion
        // listener too, whose null check finds the field already cleared.
        return false;
    }
}
