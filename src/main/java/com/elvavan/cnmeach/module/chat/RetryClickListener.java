/*
 * Click handler that clears isWorked, then takes the same steps as the keyboard-shown branch of
 * ChatLayoutListener: it posts CHANGE_UI_SOFT_INPUT and applies the shown state.
 */
package com.elvavan.cnmeach.module.chat;

import android.os.Message;
import android.view.View;

class RetryClickListener implements android.view.View.OnClickListener {
    final ChatMain chatMain;

    RetryClickListener(ChatMain chatMain) {
        this.chatMain = chatMain;
    }

    @Override
    public void onClick(View view) {
        chatMain.isWorked = false;
        Message message = chatMain.mHandler.obtainMessage();
        message.what = ChatMain.CHANGE_UI_SOFT_INPUT;
        chatMain.mHandler.sendMessage(message);
        chatMain.applyKeyboardState(true);
    }
}
