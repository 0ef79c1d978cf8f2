/*
 * Keeps a HorizontalListView in step with its adapter. A data change marks the list's data as
 * changed and resets it. An invalidation also clears the list. Both cases end with a redraw and a
 * new layout pass.
 */
package com.talrera.live.ui.view;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListViewDataObserver(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public void onChanged() {
        // Both flags are set before reset and requestLayout, so they are already in place when
        // those calls run.
        listView.dataChanged = true;
        listView.dataValid = false;

        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.dataValid = false;
        listView.reset();
        // Unlike onChanged, this path also calls clear and leaves dataChanged untouched.
        listView.clear();
        listView.invalidate();
        listView.requestLayout();
    }
}
