package com.talrera.live.module.register;

import com.talrera.live.xmpp.packet.XMPPError;

class ErrorDeliverTask implements Runnable {
    final VcardIQListener listenerTask;
    final XMPPError error;

    ErrorDeliverTask(VcardIQListener listenerTask, XMPPError error) {
        this.listenerTask = listenerTask;
        this.error = error;
    }

    @Override
    public void run() {
        listenerTask.task.callback.onError(error);
    }
}
