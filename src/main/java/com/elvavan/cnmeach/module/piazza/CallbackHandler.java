/*
 * Forwards every message it receives, whatever its what or payload, to the PlaybackTurnTimer's
 * onTimerTick, so each posted message drives exactly one timer tick.
 */
package com.elvavan.cnmeach.module.piazza;

import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler {

    final CopyOfPlazaaaaView.PlaybackTurnTimer callback;

    CallbackHandler(CopyOfPlazaaaaView.PlaybackTurnTimer playbackturntimer) {
        super();
        callback = playbackturntimer;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.onTimerTick();
    }
}
