/*
 * Lets a message through to the chat screen only when the name that StringUtils.parseName takes
 * from its sender is non-empty and equals the name it takes from the open chat's peer JID; an
 * empty sender name is rejected.
 */
package com.talrera.live.module.chat;

import android.text.TextUtils;

import com.talrera.live.module.chat.utils.MessageHandler;
import com.talrera.live.utils.log.LogUtils;
import com.talrera.live.xmpp.packet.Message;
import com.talrera.live.xmpp.utils.StringUtils;

class ChatJidFilter implements MessageHandler.MessageFilter
{

    final ChatMainActivity activity;

    ChatJidFilter(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(Message msg) {
        String from = StringUtils.parseName(msg.getFrom());
        LogUtils.jLog().e("jid = " + from);
        if (!TextUtils.isEmpty(from) && from.equals(StringUtils.parseName(activity.chatParams.getJid())))
            return true;
        return false;
    }
}
