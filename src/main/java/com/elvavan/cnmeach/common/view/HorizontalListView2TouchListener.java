/*
 * Sends every touch on the view to the list's gesture detector. Whether the detector used the
 * event becomes the return value.
 */
package com.elvavan.cnmeach.common.view;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListView2TouchListener implements View.OnTouchListener {
  final HorizontalListView2 listView;
  
  HorizontalListView2TouchListener(HorizontalListView2 listView) {
    this.listView = listView;
  }
  
  public boolean onTouch(View view, MotionEvent event) {
    return listView.gestureDetector.onTouchEvent(event);
  }
}
