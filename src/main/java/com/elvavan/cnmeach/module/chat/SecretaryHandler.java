/*
 * Applies UI changes for the secretary screen on the handler's thread, keyed by message code. It
 * toggles the input, add and menu layouts, and for code 1 sends the string in obj as a text
 * message.
 */
package com.elvavan.cnmeach.module.chat;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SecretaryHandler extends Handler {
    final SecretaryActivity activity;
    SecretaryHandler(SecretaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes not listed here have no effect.
        switch (msg.what) {
            case SecretaryActivity.CHANGE_UI_SOFT_INPUT:
                activity.outClickLayout.setVisibility(View.VISIBLE);
                activity.chatAddLayout.setVisibility(View.GONE);
                break;
            // Code 1 is posted by the send button with the already-masked body in obj.
            case 1:
                String body = (String) msg.obj;
                activity.sendTextMessage(body);
                break;
            case SecretaryActivity.CHANGE_UI_CHAT_MENU_LAYOUT:
                activity.hideKeyboardAndClearCache();
                activity.chatAddLayout.setVisibility(View.VISIBLE);
                activity.chatMenuLayout.setVisibility(View.VISIBLE);
                activity.outClickLayout.setVisibility(View.VISIBLE);
                break;
            // Hides the keyboard before the add layout is removed, in the same order as the menu
            // case.
            case SecretaryActivity.CHANGE_UI_HIDE_LAYOUT:
                activity.hideKeyboardAndClearCache();
                activity.goneView(activity.chatAddLayout);
                break;
        }
    }
}
