/*
 * Tracks the plaza list's scroll position for the fragment. It records whether a touch scroll is
 * active, remembers the last non-zero first visible row, toggles the jump-to-bottom button, and
 * asks the fragment to check which audio tweets are on screen.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;
import android.widget.AbsListView;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.view.ViewHelper;

class PlazaScrollListener2 implements AbsListView.OnScrollListener {
    final PlazaFragment plazaFragment;

    PlazaScrollListener2(PlazaFragment fragment) {
        this.plazaFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 0 (idle) clears isScrolling and state 1 (touch scroll) sets it. State 2 (fling)
        // leaves it as it was. Changes are ignored while the fragment is not open.
        if (this.plazaFragment.isOpened) {
            if (scrollState == 0) {
                PlazaFragment.isScrolling = false;
            } else if (scrollState != 2) {
                PlazaFragment.isScrolling = true;
            }

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A first visible row of 0 is not recorded, so lastFirstVisibleItem keeps the last
        // non-zero position.
        if (firstVisibleItem != 0) {
            PlazaFragment.lastFirstVisibleItem = firstVisibleItem;
        }

        // For example, first 5 plus 10 visible equals a total of 15, so the list is at the bottom
        // and the button is hidden.
        boolean reachedBottom = visibleItemCount + firstVisibleItem == totalItemCount;
        if (reachedBottom) {
            this.plazaFragment.isAtBottom = true;
            this.plazaFragment.toBottomButton.setImageResource(R.drawable.square_button_down);
            this.plazaFragment.toBottomButton.setVisibility(View.GONE);
        } else {
            this.plazaFragment.toBottomButton.setVisibility(View.VISIBLE);
            this.plazaFragment.isAtBottom = false;
        }

        if (PlazaFragment.curTweetItem != null) {
            // If the current item's position equals 10086, the animation is hidden instead.
            // Otherwise the visible range is inclusive, so first 5 with 10 visible checks rows 5
            // to 14.
            if (PlazaFragment.curTweetItem.position == 10086) {
                ViewHelper.hideView(this.plazaFragment.animContainer);
            } else {
                this.plazaFragment.checkAudioRange(firstVisibleItem, firstVisibleItem + visibleItemCount - 1);
            }
        }

    }
}
