/*
 * Handler whose every message, whatever its what or obj, moves focus to the activity's inputEdit
 * and then toggles the soft keyboard for that field's window through the shared App.imm manager.
 */
package com.elvavan.cnmeach.module.piazza;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.elvavan.cnmeach.App;

class FocusInputHandler extends Handler {
    final PlazaSendActivity activity;

    FocusInputHandler(PlazaSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.inputEdit.requestFocus();
        App.imm.toggleSoftInputFromWindow(activity.inputEdit.getWindowToken(), InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
