package net.calnovan;

import android.media.MediaPlayer;

class MediaCompletionListener implements
        MediaPlayer.OnCompletionListener {

    final TalreraService service;

    /**
     * Instantiates a new media completion listener.
     *
     * @param obj
     *            the obj
     */
    /* package */MediaCompletionListener(TalreraService obj) {
        service = obj;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (service.mediaPlayer != null) {
            service.mediaPlayer.stop();
            service.mediaPlayer.release();
            service.mediaPlayer = null;
        }
    }

}
