/*
 * Routes every touch event on the view to the HorizontalListView's gestureDetector and returns its
 * result. The event therefore counts as consumed only when the detector reports that it handled
 * it.
 */
package com.talrera.live.ui.view;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewTouchListener implements View.OnTouchListener {
    final HorizontalListView listView;

    HorizontalListViewTouchListener(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }
    
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return listView.gestureDetector.onTouchEvent(event);
    }
}
