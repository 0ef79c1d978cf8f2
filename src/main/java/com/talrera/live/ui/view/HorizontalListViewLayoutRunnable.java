/*
 * Wraps a HorizontalListView.requestLayout call in a Runnable, so the layout request can be posted
 * and run later.
 */
package com.talrera.live.ui.view;

class HorizontalListViewLayoutRunnable implements Runnable{

    final HorizontalListView listView;

    HorizontalListViewLayoutRunnable(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
