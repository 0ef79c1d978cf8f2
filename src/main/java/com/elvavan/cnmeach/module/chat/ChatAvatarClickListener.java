/*
 * Opens a user's page when a chat avatar is tapped, picking the jid by which side the message is
 * on: the local user's for right-side messages, the chat partner's otherwise.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import com.elvavan.cnmeach.App;

import net.dalrira.Message;

class ChatAvatarClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final Message message;
    ChatAvatarClickListener(ChatAdapter adapter, Message message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isRightMessage(message)) {
            adapter.fromJid = App.myVcard.getJid();
        } else {
            // With no user in chatMsgUtil, fromJid keeps the value it already held, and that jid
            // is opened.
            if (adapter.chatMsgUtil.user != null) {
                adapter.fromJid = adapter.chatMsgUtil.user.getJid();
            }
        }
        adapter.gotoUserPager(adapter.fromJid);
    }
}
