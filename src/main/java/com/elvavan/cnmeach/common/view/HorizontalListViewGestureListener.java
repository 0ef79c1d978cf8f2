/*
 * Turns gestures on the horizontal list into list behaviour. Down and fling events go to the
 * list's own handlers. Scrolls move the next scroll position and ask for a layout. Taps and long
 * presses find the child under the finger and call the item listeners with that child's adapter
 * position.
 */
package com.elvavan.cnmeach.common.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
  HorizontalListViewGestureListener(HorizontalListView listView) {
    this.listView = listView;
  }
  
  public boolean onDown(MotionEvent e) {
    return listView.handleDown(e);
  }
  
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    return listView.handleFling(e1, e2, velocityX, velocityY);
  }
  
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    synchronized (listView) {
      // The list instance is the lock here, so this change to nextX does not interleave with other
      // code that holds the same lock.
      listView.nextX += (int) distanceX;
    }
    listView.requestLayout();
    return true;
  }
  
  public boolean onSingleTapConfirmed(MotionEvent e) {
    // The loop stops at the first child that contains the tap. A tap that hits no child still
    // returns true and calls no listener.
    int i = 0;
    do {
      if (i >= listView.getChildCount())
        break;
      View view = listView.getChildAt(i);
      if (isEventOnView(e, view)) {
        if (listView.onItemClickListener != null) {
          // The position is the child index plus 1 plus leftViewIndex. For example, with
          // leftViewIndex -1 the first child (i = 0) is position 0, and with leftViewIndex 4 it is
          // position 5.
          listView.onItemClickListener.onItemClick(listView, view, i + 1 + listView.leftViewIndex, listView.adapter.getItemId(i + 1 + listView.leftViewIndex));
        }
        if (listView.onItemSelectedListener != null) {
          listView.onItemSelectedListener.onItemSelected(listView, view, i + 1 + listView.leftViewIndex, listView.adapter.getItemId(i + 1 + listView.leftViewIndex));
        }

        break;
      }
      i++;
    } while (true);
    return true;
  }
  
  public void onLongPress(MotionEvent e) {
    int childCount = listView.getChildCount();
    int index = 0;
    do {
      if (index >= childCount)
        break;
      View view = listView.getChildAt(index);
      if (isEventOnView(e, view)) {
        if (listView.onItemLongClickListener != null)
            listView.onItemLongClickListener.onItemLongClick(listView, view, index + 1 + listView.leftViewIndex, listView.adapter.getItemId(index + (1 + listView.leftViewIndex)));
        break;
      }
      index++;
    } while (true);
  }
  
  final HorizontalListView listView;
  
  /**
   * Builds the child's rectangle in screen coordinates, so it is compared with the event's raw
   * coordinates and not its view-relative ones.
   */
  private boolean isEventOnView(MotionEvent e, View view) {
    Rect rect = new Rect();
    int location[] = new int[2];
    view.getLocationOnScreen(location);
    int left = location[0];
    int right = left + view.getWidth();
    int top = location[1];
    rect.set(left, top, right, top + view.getHeight());
    return rect.contains((int)e.getRawX(), (int)e.getRawY());
  }
}
