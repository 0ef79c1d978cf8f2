package com.elvavan.cnmeach.common.view;

/**
 * Posted so that requestLayout runs later on the handler's thread instead of inside the current
 * call.
 */
class HorizontalListView2LayoutRunnable implements Runnable {
  HorizontalListView2LayoutRunnable(HorizontalListView2 hlistview2) {
    this.listView = hlistview2;
  }
  
  public void run() {
    listView.requestLayout();
  }
  
  final HorizontalListView2 listView;
}
