/*
 * Delivers one message to every registered receiver whose filter accepts it. Filters are checked
 * on the dispatch executor, and each accepted receiver gets its own notify task posted to the
 * main-thread handler, so onReceive runs on the main looper.
 */
package com.talrera.live.module.chat.utils;

import com.talrera.live.xmpp.packet.Message;

import java.util.Map;

final class MessageDispatchTask implements Runnable {
    final Message message;

    MessageDispatchTask(Message message) {
        this.message = message;
    }

    @Override
    public void run() {
        // Iterating the concurrent map tolerates receivers registering or unregistering while this
        // loop runs.
        for (Map.Entry<MessageHandler.MessageReceiver, MessageHandler.MessageFilter> receiverEntry : MessageHandler.receivers.entrySet()) {
            MessageHandler.MessageReceiver receiver = receiverEntry.getKey();
            MessageHandler.MessageFilter filter = receiverEntry.getValue();
            if (filter.accept(message)) {
                MessageHandler.mainHandler.post(new ReceiverNotifyTask(this, receiver));
            }
        }
    }
}
