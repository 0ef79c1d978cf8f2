/*
 * Runnable that hands an XMPP error to the callback held by the listener's fetch task;
 * VcardIQListener posts it to the application handler.
 */
package com.talrera.live.module.register;

import com.talrera.live.xmpp.packet.XMPPError;

class ErrorDeliverTask implements Runnable {
    final VcardIQListener listener;
    final XMPPError error;

    ErrorDeliverTask(VcardIQListener listener, XMPPError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        listener.task.callback.onError(error);
    }
}
