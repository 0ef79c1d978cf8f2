/*
 * Touch listener that hides the activity's soft keyboard on every touch and returns false, so the
 * touch still reaches the view's normal handling.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final AllMallMainActivity activity;

    HideKeyboardTouchListener(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.hideKeyboard();
        return false;
    }
}
