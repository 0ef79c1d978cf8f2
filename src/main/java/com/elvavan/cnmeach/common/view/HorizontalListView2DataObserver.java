/*
 * Forwards adapter data events to the horizontal list, resetting its state and asking for a fresh
 * draw and layout so the children are rebuilt from the adapter.
 */
package com.elvavan.cnmeach.common.view;

import android.database.DataSetObserver;

class HorizontalListView2DataObserver extends DataSetObserver {
  HorizontalListView2DataObserver(HorizontalListView2 listView) {
    this.listView = listView;
  }
  
  public void onChanged() {
    listView.dataChanged = true;
    listView.dataEndNotified = false;
    listView.resetState();
    listView.invalidate();
    listView.requestLayout();
  }
  
  /**
   * Unlike onChanged, this does not set dataChanged but removes the current child views before the
   * new layout.
   */
  public void onInvalidated() {
    listView.dataEndNotified = false;
    listView.resetState();
    listView.clearViews();
    listView.invalidate();
    listView.requestLayout();
  }
  
  final HorizontalListView2 listView;
}
