/*
 * A Runnable that calls SoftKeyboardLayout.keyboardListener.onHidden, so the hidden notification
 * can be posted to run later.
 */
package com.talrera.live.ui.view;

class KeyboardHiddenRunnable implements Runnable{

    final SoftKeyboardLayout keyboardLayout;

    KeyboardHiddenRunnable(SoftKeyboardLayout keyboardLayout) {
        this.keyboardLayout = keyboardLayout;
    }

    @Override
    public void run() {
        keyboardLayout.keyboardListener.onHidden();
    }
}
