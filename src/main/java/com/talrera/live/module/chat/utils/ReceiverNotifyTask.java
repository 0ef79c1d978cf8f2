/*
 * Runs on the main looper and hands the dispatch task's message to one receiver, skipping a null
 * receiver.
 */
package com.talrera.live.module.chat.utils;

class ReceiverNotifyTask implements Runnable {
    final MessageDispatchTask dispatchTask;
    final MessageHandler.MessageReceiver receiver;

    ReceiverNotifyTask(MessageDispatchTask dispatchTask, MessageHandler.MessageReceiver receiver) {
        this.dispatchTask = dispatchTask;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (receiver != null) {
            receiver.onReceive(dispatchTask.message);
        }
    }
}
