/*
 * Keeps ChatMain's input bar in step with the text box contents.
 */
package com.elvavan.cnmeach.module.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.elvavan.cnmeach.common.util.StringUtil;

class InputTextWatcher implements TextWatcher {
    final ChatMain chatMain;

    InputTextWatcher(ChatMain chatMain) {
        this.chatMain = chatMain;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Typed text hides the talk button and shows the send button. The add button turns
        // INVISIBLE rather than GONE, so it keeps its space in the bar.
        if (!StringUtil.isEmpty(editable.toString())) {
            chatMain.pressToTalkButton.setVisibility(View.GONE);
            chatMain.chatAddButton.setVisibility(View.INVISIBLE);
            chatMain.autoBgButton.setVisibility(View.VISIBLE);
            chatMain.updateInputBarState(ChatMain.BTN_EDIT);
            return;
        } else {
            chatMain.pressToTalkButton.setVisibility(View.VISIBLE);
            chatMain.chatAddButton.setVisibility(View.VISIBLE);
            chatMain.autoBgButton.setVisibility(View.GONE);
            // With the keyboard open, the write state is not applied when the box empties;
            // ChatLayoutListener updates the bar once the keyboard state changes.
            if (!chatMain.isKeyboardShown) {
                chatMain.updateInputBarState(ChatMain.BTN_WRITE);
            }
            return;
        }
    }
}
