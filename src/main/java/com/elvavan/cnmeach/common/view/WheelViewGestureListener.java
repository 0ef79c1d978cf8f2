/*
 * Turns touch gestures into wheel scrolling, and each gesture does nothing while the view is
 * disabled. A press during a scroll stops it, a drag scrolls directly, and a fling starts the
 * scroller.
 */
package com.elvavan.cnmeach.common.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelView view;

    WheelViewGestureListener(WheelView view) {
        super();
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        boolean result = false;
        if (view.enabled && view.scrolling) {
            view.scroller.forceFinished(true);
            view.stopScrolling();
            result = true;
        }
        return result;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean result = false;
        if (!view.enabled) {
            result = false;
        } else {
            view.beginScroll();
            // distanceY is the previous position minus the current one, so negating it moves the
            // wheel with the finger.
            view.scrollBy((int) -distanceY);
            result = true;
        }
        return result;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean result = false;
        if (view.enabled) {
            // Rebuilds the absolute offset, so item 3 at height 40 with itemOffset 5 gives 125.
            view.scrollOffset = view.currentItem * view.getItemHeight() + view.itemOffset;
            int maxValue = view.cyclic ? Integer.MAX_VALUE : view.adapter.getItemsCount()
                    * view.getItemHeight();
            int minValue = view.cyclic ? -maxValue : 0;
            // Non-cyclic with 10 items of height 40, the range is 0 to 400; cyclic wheels use plus
            // or minus Integer.MAX_VALUE. Velocity is negated and halved.
            view.scroller.fling(0, view.scrollOffset, 0, (int) -velocityY / 2, 0, 0, minValue,
                    maxValue);
            view.setNextMessage(0);
            result = true;
        }
        return result;
    }
}
