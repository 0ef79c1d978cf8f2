package com.elvavan.cnmeach.module.chat;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvavan.cnmeach.common.util.StringUtil;

/**
 * Swaps the send, face and delete buttons depending on whether the input is empty.
 */
class InputTextWatcher implements TextWatcher {
    final ChatMain chatMain;

    InputTextWatcher(ChatMain chatmain) {
        this.chatMain = chatmain;
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!StringUtil.isEmpty(editable.toString())) {
            // Visibility values are View constants: 0 is VISIBLE, 4 is INVISIBLE, 8 is GONE.
            chatMain.sendButton.setVisibility(8);
            chatMain.chatAddButton.setVisibility(4);
            chatMain.autoBgButton.setVisibility(0);
            chatMain.updateInputBarState(102);
            return;
        } else {
            chatMain.sendButton.setVisibility(0);
            chatMain.chatAddButton.setVisibility(0);
            chatMain.autoBgButton.setVisibility(8);
            // With empty text the panel is only changed while the keyboard is hidden, so an open
            // keyboard is left alone.
            if (!chatMain.isKeyboardShown) {
                chatMain.updateInputBarState(100);
            }
            return;
        }
    }
}
