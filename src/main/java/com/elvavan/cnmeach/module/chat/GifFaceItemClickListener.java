/*
 * Grid item handler for the custom face panel. It takes the ChatFace at the clicked position from
 * its GifFaceAdapter and sends it through sendCustomFaceMessage rather than the gif send path.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.ChatFace;

class GifFaceItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ChatMain chatMain;
    final GifFaceAdapter gifAdapter;

    GifFaceItemClickListener(ChatMain chatMain, GifFaceAdapter gifadapter) {
        this.chatMain = chatMain;
        this.gifAdapter = gifadapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChatFace chatFace = (ChatFace) gifAdapter.getItem(position);
        chatMain.sendCustomFaceMessage(chatFace);
    }
}
