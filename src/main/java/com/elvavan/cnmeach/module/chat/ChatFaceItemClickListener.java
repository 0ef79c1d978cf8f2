/*
 * Grid item handler for the chat face panel. It looks up the ChatFace at the clicked position in
 * the adapter it was built with, then sends it through ChatMain.sendGifFaceMessage.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.ChatFace;

class ChatFaceItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ChatFaceAdapter faceAdapter;
    final ChatMain chatMain;

    ChatFaceItemClickListener(ChatMain chatMain, ChatFaceAdapter chatFaceAdapter) {
        this.chatMain = chatMain;
        this.faceAdapter = chatFaceAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the adapter holds ChatFace items; any other item type throws
        // ClassCastException.
        ChatFace chatFace = (ChatFace) faceAdapter.getItem(position);
        chatMain.sendGifFaceMessage(chatFace);
    }
}
