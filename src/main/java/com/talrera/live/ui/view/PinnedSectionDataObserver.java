/*
 * Refreshes the pinned header of a PinnedSectionListView whenever its adapter reports changed or
 * invalidated data, so the header matches the current items.
 */
package com.talrera.live.ui.view;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {
    final PinnedSectionListView listView;

    PinnedSectionDataObserver(PinnedSectionListView sectionListView) {
        listView = sectionListView;
    }

    @Override
    public void onChanged() {
        listView.refreshPinnedHeader();
    }

    @Override
    public void onInvalidated() {
        listView.refreshPinnedHeader();
    }
}
