package com.elvavan.cnmeach.module.game;

import android.view.MotionEvent;
import android.view.View;

/**
 * While the user touches the ad pager it stops turning by itself; it starts again on release.
 */
class CutePetTouchListener implements View.OnTouchListener {
    final CutePetActivity activity;

    CutePetTouchListener(CutePetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                activity.stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.startAutoScroll();
                break;
            default:
                break;
        }
        return false;
    }
}
