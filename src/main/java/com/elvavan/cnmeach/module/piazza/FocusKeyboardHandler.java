/*
 * On any message, whatever its code, focuses the fragment's input box and toggles the soft
 * keyboard through the app-wide input method manager.
 */
package com.elvavan.cnmeach.module.piazza;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.elvavan.cnmeach.App;

/*
 * Focuses the input box and toggles the soft keyboard.
 */
class FocusKeyboardHandler extends android.os.Handler {
    final PlazaSendFragment fragment;

    FocusKeyboardHandler(PlazaSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
                fragment.inputEdit.requestFocus();
                // This toggles rather than shows, so the result depends on whether the keyboard is
                // already up.
                App.imm.toggleSoftInputFromWindow(fragment.inputEdit.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
