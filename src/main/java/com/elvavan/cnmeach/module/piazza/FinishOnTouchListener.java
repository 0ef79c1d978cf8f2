/*
 * Touch listener that finishes the activity on the first touch event it receives, whatever its
 * action, and consumes that event.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.MotionEvent;
import android.view.View;

class FinishOnTouchListener implements View.OnTouchListener {
    final PlazaSendActivity activity;

    FinishOnTouchListener(PlazaSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.finish();
        return true;
    }
}
