/*
 * Accepts only non-null group-chat messages whose room id equals the activity's roomId.
 * activity.roomId must be non-null because equals is called on it, and a message without a room id
 * is rejected.
 */
package com.talrera.live.module.live;

import com.talrera.live.module.chat.utils.MessageHandler;
import com.talrera.live.xmpp.packet.Message;

class GroupMessageFilter implements MessageHandler.MessageFilter {

    final LiveActivity activity;

    GroupMessageFilter(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(Message message) {
        return message != null &&
                message.getType() == Message.Type.groupchat
                && activity.roomId.equals(message.getRoomid());
    }
}
