/*
 * Runs on the shared executor. It first inserts the message with its body into the peer's table,
 * then calls saveMessage to create or refresh the peer's recent-conversation row and send its
 * broadcast.
 */
package com.talrera.live.module.chat;

import com.talrera.live.module.chat.utils.MessageHandler;
import com.talrera.live.xmpp.packet.Message;

class SaveMessageTask implements Runnable
{
    final ChatMainActivity activity;
    final Message message;

    SaveMessageTask(ChatMainActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.messageDb.insertWithBodyToTable(message, MessageHandler.getTableName(activity.chatParams.getJid()));
        activity.saveMessage(message);
    }
}
