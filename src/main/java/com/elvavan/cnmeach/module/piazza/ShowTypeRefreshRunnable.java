/*
 * Runnable that updates the plaza for the current static SHOW_TYPE. Type 0 hides emptyText2, and
 * type 1 refreshes the view, title, top sweet and popup selector in that order. Other types do
 * nothing.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

class ShowTypeRefreshRunnable implements Runnable {
    final PlazaFragment fragment;

    ShowTypeRefreshRunnable(PlazaFragment plazaFragment) {
        this.fragment = plazaFragment;
    }

    @Override
    public void run() {
        if (PlazaFragment.SHOW_TYPE == 0) {
            this.fragment.emptyText2.setVisibility(View.GONE);
        } else if (PlazaFragment.SHOW_TYPE == 1) {
            this.fragment.refreshView();
            this.fragment.flushTitle();
            this.fragment.showTopSweet();
            this.fragment.flushPopSelectView();
        }
    }
}
