/*
 * Runs on the shared executor and writes a changed message, such as one with its voice-read flag
 * set, back into the peer's table through updateWithBody.
 */
package com.talrera.live.module.chat;

import com.talrera.live.module.chat.utils.MessageHandler;
import com.talrera.live.xmpp.packet.Message;

class UpdateMessageTask implements Runnable
{
    final ChatMainActivity activity;
    final Message message;

    UpdateMessageTask(ChatMainActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.messageDb.updateWithBody(message, MessageHandler.getTableName(activity.chatParams.getJid()));
    }
}
