/*
 * Touch listener that returns true for every event, so the view it is attached to consumes all
 * touches and none reach the views beneath it.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final PlazaSendActivity activity;

    ConsumeTouchListener(PlazaSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
