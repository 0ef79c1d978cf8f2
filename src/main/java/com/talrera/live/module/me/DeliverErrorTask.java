/*
 * Runnable posted by FansIQListener that passes an XMPP error to the onError of its request task's
 * callback when run.
 */
package com.talrera.live.module.me;

import com.talrera.live.xmpp.packet.XMPPError;

class DeliverErrorTask implements Runnable {
    final FansIQListener listener;
    final XMPPError error;

    DeliverErrorTask(FansIQListener listener, XMPPError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        listener.task.callback.onError(error);
    }
}
