package com.elvavan.cnmeach.common.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Routes gesture callbacks from the detector into the owning HorizontalListView, which holds the
 * scroll offset, listeners and adapter.
 */
class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
  HorizontalListViewGestureListener(HorizontalListView hlistview) {
    this.listView = hlistview;
  }
  
  public boolean onDown(MotionEvent motionevent) {
    return listView.handleDown(motionevent);
  }
  
  public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
    return listView.handleFling(motionevent, motionevent1, f, f1);
  }
  
  /**
   * The scroll distance is added to nextX under the list's lock, and the new offset is applied
   * only on the next layout pass.
   */
  public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
    synchronized (listView) {
      listView.nextX += (int) f;
    }
    listView.requestLayout();
    return true;
  }
  
  public boolean onSingleTapConfirmed(MotionEvent motionevent) {
    // Scans the visible children in order and reports only the first one whose screen rectangle
    // contains the tap.
    int i = 0;
    do {
      if (i >= listView.getChildCount())
        break;
      View view = listView.getChildAt(i);
      if (isEventOnView(motionevent, view)) {
        if (listView.onItemClickListener != null) {
          // The adapter position is the child index plus leftViewIndex plus one, so with
          // leftViewIndex 4 the third child (i = 2) is item 7.
          listView.onItemClickListener.onItemClick(listView, view, i + 1 + listView.leftViewIndex, listView.adapter.getItemId(i + 1 + listView.leftViewIndex));
        }
        if (listView.onItemSelectedListener != null) {
          listView.onItemSelectedListener.onItemSelected(listView, view, i + 1 + listView.leftViewIndex, listView.adapter.getItemId(i + 1 + listView.leftViewIndex));
        }

        break;
      }
      i++;
    } while (true);
    // The tap is consumed even when it lands on no child.
    return true;
  }
  
  public void onLongPress(MotionEvent motionevent) {
    int i = listView.getChildCount();
    int j = 0;
    do {
      if (j >= i)
        break;
      View view = listView.getChildAt(j);
      if (isEventOnView(motionevent, view)) {
        if (listView.onItemLongClickListener != null)
            listView.onItemLongClickListener.onItemLongClick(listView, view, j + 1 + listView.leftViewIndex, listView.adapter.getItemId(j + (1 + listView.leftViewIndex)));
        break;
      }
      j++;
    } while (true);
  }
  
  final HorizontalListView listView;
  
  /**
   * Compares in screen coordinates with getRawX and getRawY, so the result does not depend on the
   * list's own offset or padding.
   */
  private boolean isEventOnView(MotionEvent motionevent, View view) {
    Rect rect = new Rect();
    int location[] = new int[2];
    view.getLocationOnScreen(location);
    int i = location[0];
    int j = i + view.getWidth();
    int k = location[1];
    rect.set(i, k, j, k + view.getHeight());
    return rect.contains((int)motionevent.getRawX(), (int)motionevent.getRawY());
  }
}
