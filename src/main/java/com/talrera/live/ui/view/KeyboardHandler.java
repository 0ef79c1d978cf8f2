/*
 * Delivers keyboard show and hide messages to the KeyboardLayout's stateListener, on the looper
 * this Handler is bound to. Each call passes the state from the message and the layout's current
 * keyboardHeight.
 */
package com.talrera.live.ui.view;

import android.os.Handler;
import android.os.Message;

class KeyboardHandler extends Handler {

    final KeyboardLayout keyboardLayout;

    KeyboardHandler(KeyboardLayout keyboardLayout) {
        this.keyboardLayout = keyboardLayout;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what carries the keyboard state. Any other value is ignored here and only reaches
        // super.handleMessage.
        switch (msg.what) {
            case KeyboardLayout.KEYBOARD_STATE_SHOW:
                if (keyboardLayout.stateListener != null) {
                    // keyboardHeight is read when the message is handled, not when it was sent.
                    keyboardLayout.stateListener.onKeyboardStateChanged(KeyboardLayout.KEYBOARD_STATE_SHOW, keyboardLayout.keyboardHeight);
                }
                break;

            case KeyboardLayout.KEYBOARD_STATE_HIDE:
                if (keyboardLayout.stateListener != null) {
                    keyboardLayout.stateListener.onKeyboardStateChanged(KeyboardLayout.KEYBOARD_STATE_HIDE, keyboardLayout.keyboardHeight);
                }
                break;
        }
        super.handleMessage(msg);
    }
}
