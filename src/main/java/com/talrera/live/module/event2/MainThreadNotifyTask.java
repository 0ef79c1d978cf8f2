/*
 * Delivers one payload to one listener as a task posted to the main handler; a null listener is
 * skipped.
 */
package com.talrera.live.module.event2;

class MainThreadNotifyTask implements Runnable
{
    final NotifyBroadcastTask task;
    final NotifyCenter.NotifyListener listener;

    MainThreadNotifyTask(NotifyBroadcastTask task, NotifyCenter.NotifyListener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (null != listener)
            listener.onNotify(task.payload);
    }
}
