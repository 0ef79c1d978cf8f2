/*
 * Runnable that reports a failed send by calling the task's callback onError with a null error.
 */
package com.talrera.live.module.me;

class DeliverNullTask implements Runnable {
    final FansRequestTask task;

    DeliverNullTask(FansRequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onError(null);
    }
}
