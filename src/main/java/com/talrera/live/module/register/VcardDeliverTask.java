package com.talrera.live.module.register;

import com.talrera.live.module.userinfo.bean.Vcard;

class VcardDeliverTask implements Runnable {
    final VcardIQListener listenerTask;
    final Vcard vcard;

    VcardDeliverTask(VcardIQListener listenerTask, Vcard vcard) {
        this.listenerTask = listenerTask;
        this.vcard = vcard;
    }

    @Override
    public void run() {
        listenerTask.task.callback.onSuccess(vcard);
    }
}
