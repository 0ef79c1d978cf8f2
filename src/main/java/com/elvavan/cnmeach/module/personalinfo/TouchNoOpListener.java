/*
 * Touch listener that returns false for every event, leaving it unconsumed so the view's normal
 * touch handling still runs.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.MotionEvent;
import android.view.View;

class TouchNoOpListener implements View.OnTouchListener {
    final NewFriendInfo owner;

    TouchNoOpListener(NewFriendInfo owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
