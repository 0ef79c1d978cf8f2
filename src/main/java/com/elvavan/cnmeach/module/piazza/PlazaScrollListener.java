package com.elvavan.cnmeach.module.piazza;

import android.view.View;
import android.widget.AbsListView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.ViewHelper;

/**
 * Reacts to scrolling of the plaza list. While the view is open, it keeps the static isScrolling
 * flag current. On each scroll it records a nonzero first visible row in the static lastScrollPos
 * and toggles isLoadingMore and the jump-to-bottom button. When a current tweet item exists, it
 * also rebuilds the page views.
 */
class PlazaScrollListener implements AbsListView.OnScrollListener {

        PlazaScrollListener(CopyOfPlazaaaaView view) {
            this.plazaView = view;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (plazaView.isOpened) {
                // 0 is SCROLL_STATE_IDLE, which clears isScrolling and notifies audio; 2 is
                // SCROLL_STATE_FLING and leaves the flag as it was, so only touch scrolling sets
                // it.
                if (scrollState == 0) {
                    CopyOfPlazaaaaView.isScrolling = false;
                    plazaView.onAudioIdle();
                } else if (scrollState != 2) {
                    CopyOfPlazaaaaView.isScrolling = true;
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            if (firstVisibleItem != 0) {
                CopyOfPlazaaaaView.lastScrollPos = firstVisibleItem;
            }
            // The bottom counts as reached when the last row shows: first 5 with 10 visible and 15
            // total gives 15 == 15, and an empty list (0, 0, 0) counts too.
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                plazaView.isLoadingMore = true;
                plazaView.toBottomBtn.setImageResource(R.drawable.square_button_down);
                plazaView.toBottomBtn.setVisibility(View.GONE);
            } else {
                plazaView.toBottomBtn.setVisibility(View.VISIBLE);
                plazaView.isLoadingMore = false;
            }

            if (CopyOfPlazaaaaView.curTweetItem != null) {
                plazaView.clearPageViews();

                if (CopyOfPlazaaaaView.curTweetItem.position == 10086) {
                    ViewHelper.updateView(plazaView.audioButtonLayout);
                } else {
                    // The range is inclusive: first 5 with 10 visible fills rows 5 through 14.
                    plazaView.fillPageViews(firstVisibleItem, firstVisibleItem + visibleItemCount - 1);
                }
            }
        }

        final CopyOfPlazaaaaView plazaView;
    }
