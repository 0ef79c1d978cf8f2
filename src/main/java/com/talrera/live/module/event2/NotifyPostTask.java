/*
 * Runs on the TaskManager worker, logs the arrival, then passes a non-null payload to
 * notifyListeners for a second hop that reaches the listeners; a null payload goes no further.
 */
package com.talrera.live.module.event2;

import com.talrera.live.utils.log.DebugLog;

class NotifyPostTask implements Runnable
{
    final NotifyCenter bus;
    final Object payload;

    NotifyPostTask(NotifyCenter bus, Object payload) {
        this.bus = bus;
        this.payload = payload;
    }

    @Override
    public void run() {
        DebugLog.error("接收到通知==================");
        if (null != payload)
            NotifyCenter.notifyListeners(payload);
    }
}
