/*
 * Asks ChatAdapter to redraw only the row for one Message, in the list view held by the adapter's
 * chatMsgUtil.
 */
package com.elvavan.cnmeach.module.chat;

import net.dalrira.Message;

class ChatRowUpdateTask implements Runnable {
    final ChatAdapter adapter;
    final Message message;

    ChatRowUpdateTask(ChatAdapter adapter, Message message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void run() {
        this.adapter.updateSingleRow(this.adapter.chatMsgUtil.mListView, this.message);
    }
}
