/*
 * Consumes Enter on both key down and key up, so the input box never receives it, and lets every
 * other key pass through.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.KeyEvent;
import android.view.View;

/*
 * Swallows the Enter key in the input box.
 */
class EnterKeyListener2 implements View.OnKeyListener {
    final PlazaSendFragment fragment;

    EnterKeyListener2(PlazaSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_ENTER;
    }
}
