/*
 * Backs the emoji panel's delete button. Each tap calls deleteLastChar on ChatMain, reached
 * through the bar listener.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

class EmojiDeleteClickListener implements View.OnClickListener {
    final ChatBarClickListener chatBarListener;

    EmojiDeleteClickListener(ChatBarClickListener listener) {
        this.chatBarListener = listener;
    }

    @Override
    public void onClick(View view) {
        this.chatBarListener.chatMain.deleteLastChar();
    }
}
