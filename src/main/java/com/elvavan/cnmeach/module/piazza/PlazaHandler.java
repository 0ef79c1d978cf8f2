/*
 * Each delivered message, whatever its contents, advances the countdown animation by exactly one
 * frame.
 */
package com.elvavan.cnmeach.module.piazza;

import android.os.Handler;
import android.os.Message;

class PlazaHandler extends Handler {
    final PlazaFragment.AnimCountDown countDown;

    PlazaHandler(PlazaFragment.AnimCountDown countDown) {
        super();
        this.countDown = countDown;
    }

    @Override
    public void handleMessage(Message msg) {
        countDown.nextFrame();
    }
}
