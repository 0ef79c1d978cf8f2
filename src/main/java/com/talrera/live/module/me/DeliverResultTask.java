/*
 * Runnable posted by FansIQListener that hands a parsed FansResult to the onSuccess of its request
 * task's callback when run.
 */
package com.talrera.live.module.me;

import com.talrera.live.module.me.bean.FansResult;

class DeliverResultTask implements Runnable {
    final FansIQListener listener;
    final FansResult result;

    DeliverResultTask(FansIQListener listener, FansResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        listener.task.callback.onSuccess(result);
    }
}
