/*
 * On any message, whatever its code, moves focus to the intro text field and toggles the soft
 * keyboard for its window.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.elvavan.cnmeach.App;

class IntroFocusHandler extends Handler {
    final EditPersonIntroActivity activity;

    IntroFocusHandler(EditPersonIntroActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        this.activity.introEdit.requestFocus();
        // Because the input method manager toggles, a message that arrives while the keyboard is
        // already showing can hide it.
        App.imm.toggleSoftInputFromWindow(this.activity.introEdit.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
