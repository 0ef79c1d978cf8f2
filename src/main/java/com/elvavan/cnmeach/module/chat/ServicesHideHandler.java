/*
 * Hides the chat services layout when asked through a message, and tells ChatMain that the layout
 * is no longer visible.
 */
package com.elvavan.cnmeach.module.chat;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.elvavan.cnmeach.R;

class ServicesHideHandler extends Handler {

    final ChatMain chatMain;

    ServicesHideHandler(ChatMain chatMain) {

        this.chatMain = chatMain;
    }

    @Override
    public void handleMessage(Message msg) {
        ViewGroup viewGp = (ViewGroup) msg.obj;
        int isVisable = msg.arg1;
        switch (msg.what) {
            case 1: {
                // All three must hold: a view in obj, arg1 of 0 and the view's id being the
                // services layout. Any other view or arg1 is ignored.
                if (viewGp != null && isVisable == 0 && viewGp.getId() == R.id.chat_services_in_layout) {
                    viewGp.setVisibility(View.GONE);
                    chatMain.setIsVisableChatServices(false);
                }
            }
            break;
        }
    }
}
