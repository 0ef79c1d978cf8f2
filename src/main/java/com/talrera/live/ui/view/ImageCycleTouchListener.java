/*
 * Pauses the automatic page cycling of an ImageCycleView while the user touches it. On release it
 * restarts cycling, but only if isCycling is set.
 */
package com.talrera.live.ui.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class ImageCycleTouchListener implements View.OnTouchListener {
    
    final ImageCycleView imageCycleView;

    ImageCycleTouchListener(ImageCycleView imageCycleView) {
        this.imageCycleView = imageCycleView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (imageCycleView.isCycling) {
                    imageCycleView.startCycle();
                }
                break;
            default:
                // Every action other than ACTION_UP stops the cycle, including ACTION_DOWN,
                // ACTION_MOVE and ACTION_CANCEL.
                imageCycleView.stopCycle();
                break;
        }
        // Returning false leaves the event unconsumed, so it still reaches the view's own touch
        // handling.
        return false;
    }
}
