/*
 * Tracks horizontal finger movement over the viewer and, on a quick leftward move, lets the viewer
 * decide whether to consume the event. The coordinates and the previous x are kept in fields on
 * the viewer.
 */
package com.elvavan.cnmeach.module.album;

import android.view.MotionEvent;
import android.view.View;

class SwipeTouchListener implements View.OnTouchListener {
    final ViewLargerPic viewer;

    SwipeTouchListener (ViewLargerPic viewLargerPic) {
        viewer = viewLargerPic;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean eatFlag = false;
        int action = event.getAction();
        viewer.endX = event.getX();
        viewer.endY = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                viewer.startX = viewer.endX;
                viewer.startY = viewer.endY;
                break;

            case MotionEvent.ACTION_MOVE:
                // scaleValue holds the previous event's x, so this is the movement since the last
                // event: going from 300 to 275 gives -25, which passes the -20 threshold.
                float deltaX = viewer.endX - viewer.scaleValue;
                if ((int) deltaX < -20) {
                    //getEatFlag
                    eatFlag = viewer.checkViewDone();
                } else {
                    viewer.flagAn = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                viewer.flagAn = false;
                break;
        }

        // Saved after every event, which is what makes the delta above a per-event value.
        viewer.scaleValue = viewer.endX;

        // Returning true consumes the touch.
        return eatFlag;
    }
}
