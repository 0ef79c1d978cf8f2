package com.elvavan.cnmeach.module.chat;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.ChatFace;

/**
 * Resolves the tapped grid cell to its ChatFace through the adapter and passes it on to the chat
 * screen.
 */
class ChatFaceItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ChatFaceAdapter faceAdapter;
    final ChatMain chatMain;

    ChatFaceItemClickListener(ChatMain chatmain, ChatFaceAdapter chatfaceadapter) {
        this.chatMain = chatmain;
        this.faceAdapter = chatfaceadapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatFace chatface = (ChatFace) faceAdapter.getItem(position);
        chatMain.sendGifFaceMessage(chatface);
    }
}
