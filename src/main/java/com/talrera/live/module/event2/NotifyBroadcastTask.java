/*
 * Runs on the TaskManager worker and posts a separate MainThreadNotifyTask to the main handler for
 * each listener registered at that moment.
 */
package com.talrera.live.module.event2;

import com.talrera.live.utils.ThreadManager;

final class NotifyBroadcastTask implements Runnable
{
    final Object payload;

    NotifyBroadcastTask(Object payload) {
        this.payload = payload;
    }

    @Override
    public void run() {
        // 分发到主线程
        for (NotifyCenter.NotifyListener listener : NotifyCenter.listeners) {
            ThreadManager.getMainHandler().post(new MainThreadNotifyTask(this, listener));
        }
    }
}
