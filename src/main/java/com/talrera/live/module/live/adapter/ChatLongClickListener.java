/*
 * Long-press listener for a chat line: it reads the Chat from the view's tag, hands the sender id
 * and the nick prefixed with "@" to the adapter's nick listener, and returns true to consume the
 * event.
 */
package com.talrera.live.module.live.adapter;

import android.view.View;

import com.talrera.live.module.room.bean.Chat;

/**
 * 聊天内容的长按监听
 */
class ChatLongClickListener implements View.OnLongClickListener {

    final MessageAdapter adapter;

    ChatLongClickListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {

        Chat chat = (Chat) v.getTag();
        adapter.listener.onLongClick(chat.getFromuser(), String.format("%s%s", "@", chat.getNick()));
        return true;
    }
}
