/*
 * Key listener that reports the Enter key as handled, so the view never acts on it; every other
 * key code returns false and passes through.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
    final PlazaSendActivity activity;

    EnterKeyListener(PlazaSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_ENTER;
    }
}
