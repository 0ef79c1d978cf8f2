/*
 * Runnable that reports a failed vcard fetch to the task's callback with a null error.
 */
package com.talrera.live.module.register;

class NullVcardTask implements Runnable {
    final VcardFetchTask task;

    NullVcardTask(VcardFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onError(null);
    }
}
