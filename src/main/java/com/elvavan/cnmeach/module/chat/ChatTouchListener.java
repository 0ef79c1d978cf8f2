package com.elvavan.cnmeach.module.chat;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch on the watched view posts message CHANGE_UI_HIDE_LAYOUT to the chat handler and hides
 * the overlay.
 */
class ChatTouchListener implements View.OnTouchListener {

    final ChatMain chatMain;

    ChatTouchListener(ChatMain chatMain) {

        this.chatMain = chatMain;
    }


    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        Message msg = chatMain.mHandler.obtainMessage();
        msg.what = ChatMain.CHANGE_UI_HIDE_LAYOUT;
        chatMain.mHandler.sendMessage(msg);
        chatMain.chatAddLayout.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the view underneath still gets its
        // normal touch handling.
        return false;
    }

}
