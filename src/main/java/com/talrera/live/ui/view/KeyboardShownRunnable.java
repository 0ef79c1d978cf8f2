/*
 * A Runnable that calls SoftKeyboardLayout.keyboardListener.onShown, so the shown notification can
 * be posted to run later.
 */
package com.talrera.live.ui.view;

class KeyboardShownRunnable implements Runnable{

    final SoftKeyboardLayout keyboardLayout;

    KeyboardShownRunnable(SoftKeyboardLayout keyboardLayout) {
        this.keyboardLayout = keyboardLayout;
    }

    @Override
    public void run() {
        keyboardLayout.keyboardListener.onShown();
    }
}
