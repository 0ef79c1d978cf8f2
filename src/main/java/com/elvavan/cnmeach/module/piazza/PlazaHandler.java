package com.elvavan.cnmeach.module.piazza;

import android.os.Handler;
import android.os.Message;

class PlazaHandler extends Handler {
    final PlazaFragment.AnimCountDown receiver;

    PlazaHandler(PlazaFragment.AnimCountDown receiver) {
        super();
        this.receiver = receiver;
    }

    /**
     * Every message, whatever its what or payload, advances the countdown by one frame.
     */
    @Override
    public void handleMessage(Message msg) {
        receiver.nextFrame();
    }
}
