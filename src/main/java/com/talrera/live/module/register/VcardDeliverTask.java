/*
 * Runnable posted by VcardIQListener to the application handler; it passes a fetched Vcard to the
 * fetch task's callback onSuccess.
 */
package com.talrera.live.module.register;

import com.talrera.live.module.userinfo.bean.Vcard;

class VcardDeliverTask implements Runnable {
    final VcardIQListener listener;
    final Vcard vcard;

    VcardDeliverTask(VcardIQListener listener, Vcard vcard) {
        this.listener = listener;
        this.vcard = vcard;
    }

    @Override
    public void run() {
        listener.task.callback.onSuccess(vcard);
    }
}
