/*
 * A Runnable wrapper that calls refreshPinnedHeader on a PinnedSectionListView, so the refresh can
 * be posted to run later.
 */
package com.talrera.live.ui.view;

class PinnedSectionRefreshRunnable implements Runnable {

    final PinnedSectionListView listView;

    PinnedSectionRefreshRunnable(PinnedSectionListView pinnedSectionListView) {
        this.listView = pinnedSectionListView;
    }

    @Override
    public void run() {
        listView.refreshPinnedHeader();
    }
}
