/*
 * Switches the emoji panel's face grid when a tab is tapped and records the choice in
 * chatMain.currentFace: -2 for the default faces, -1 for the extra faces, and otherwise the
 * emotion package index.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.elvavan.cnmeach.common.view.HorizontalListView;

class FacePanelItemClickListener implements AdapterView.OnItemClickListener {

    final ChatBarClickListener chatBarListener;
    final LinearLayout layout;
    final HorizontalListView faceList;

    FacePanelItemClickListener(ChatBarClickListener listener, LinearLayout layout, HorizontalListView faceList) {
        this.chatBarListener = listener;
        this.layout = layout;
        this.faceList = faceList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            this.chatBarListener.chatMain.currentFace = -2;
            this.chatBarListener.chatMain.showChatFaceGrid(this.layout);
        } else if (position == this.faceList.getAdapter().getCount() - 1) {
            this.chatBarListener.chatMain.currentFace = -1;
            this.chatBarListener.chatMain.initSmileLayout(this.layout);
        } else {
            this.chatBarListener.chatMain.currentFace = position - 1;
            this.chatBarListener.chatMain.showGifFaceGrid(this.layout, EmotionManager.getInstance(this.chatBarListener.chatMain).getEmotionPackageByPosition(position - 1));
        }

    }
}
