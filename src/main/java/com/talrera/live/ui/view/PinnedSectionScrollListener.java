/*
 * Drives the pinned section header of a PinnedSectionListView from scroll events. Each event is
 * first passed on to any scrollListener the list holds. On each scroll it checks whether the top
 * visible item is itself a section. If that section sits exactly at the top padding, the header is
 * hidden; otherwise that section is pinned. For an ordinary item it looks up the nearest section
 * above it.
 */
package com.talrera.live.ui.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedSectionScrollListener implements AbsListView.OnScrollListener {
    final PinnedSectionListView listView;

    PinnedSectionScrollListener(PinnedSectionListView pinnedSectionListView) {
        this.listView = pinnedSectionListView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listView.scrollListener != null) {
            listView.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.scrollListener != null) {
            listView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        ListAdapter adapter = listView.getAdapter();
        // With no adapter or no visible items, the header is left as it is.
        if (adapter == null || visibleItemCount == 0)
            return;

        final boolean isFirstVisibleItemSection =
                PinnedSectionListView.isPinnedViewType(adapter, adapter.getItemViewType(firstVisibleItem));

        if (isFirstVisibleItemSection) {
            View sectionView = listView.getChildAt(0);
            // A section row flush with the top padding already shows in place, so the pinned copy
            // is hidden.
            if (sectionView.getTop() == listView.getPaddingTop()) {
                listView.hidePinnedHeader();
            } else {
                listView.showPinnedHeader(firstVisibleItem, firstVisibleItem, visibleItemCount);
            }
        } else {
            int sectionPosition = listView.findPinnedSection(firstVisibleItem);
            // A result of -1 means no section precedes this item, so there is nothing to pin.
            if (sectionPosition > -1) {
                listView.showPinnedHeader(sectionPosition, firstVisibleItem, visibleItemCount);
            } else {
                listView.hidePinnedHeader();
            }
        }
    }
}
