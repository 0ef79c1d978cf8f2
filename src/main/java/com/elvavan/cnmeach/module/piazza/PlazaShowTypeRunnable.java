package com.elvavan.cnmeach.module.piazza;

import android.view.View;

/**
 * Refreshes the plaza view according to the static SHOW_TYPE: 0 hides plazaOrgNum, 1 refreshes the
 * list, then the title, top item and pop-up selector, and any other value does nothing.
 */
class PlazaShowTypeRunnable implements Runnable {
    PlazaShowTypeRunnable(CopyOfPlazaaaaView view) {
        this.plazaView = view;
    }

    @Override
    public void run() {
        if (CopyOfPlazaaaaView.SHOW_TYPE == 0) {
            plazaView.plazaOrgNum.setVisibility(View.GONE);
        } else if (CopyOfPlazaaaaView.SHOW_TYPE == 1) {
            plazaView.refreshOnUiThread();
            plazaView.flushTitle();
            plazaView.showTopSweet();
            plazaView.flushPopSelectView();
        }
    }

    final CopyOfPlazaaaaView plazaView;
}
