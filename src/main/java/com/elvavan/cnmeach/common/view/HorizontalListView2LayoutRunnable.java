/*
 * Posted as a task so that the horizontal list asks for a new layout at a later point on the
 * handler's thread.
 */
package com.elvavan.cnmeach.common.view;

class HorizontalListView2LayoutRunnable implements Runnable {
  HorizontalListView2LayoutRunnable(HorizontalListView2 listView) {
    this.listView = listView;
  }
  
  public void run() {
    listView.requestLayout();
  }
  
  final HorizontalListView2 listView;
}
