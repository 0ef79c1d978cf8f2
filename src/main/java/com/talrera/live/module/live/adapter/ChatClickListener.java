/*
 * Click listener for a chat line: it reads the Chat that MessageAdapter stored in the clicked
 * view's tag and passes it to the adapter's user-info dialog.
 */
package com.talrera.live.module.live.adapter;

import android.view.View;

import com.talrera.live.module.room.bean.Chat;

/**
 * 聊天内容的点击监听
 */
class ChatClickListener implements View.OnClickListener {
    final MessageAdapter adapter;

    ChatClickListener(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Chat chat = (Chat) v.getTag();
        adapter.showUserInfoDialog(chat);
    }
}
