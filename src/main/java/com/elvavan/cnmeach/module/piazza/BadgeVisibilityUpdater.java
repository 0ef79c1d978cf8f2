package com.elvavan.cnmeach.module.piazza;

import android.view.View;

/**
 * Makes one indicator visible; index 0 selects the first, 1 the second, and any other index
 * changes nothing.
 */
class BadgeVisibilityUpdater implements Runnable {
    private final CopyOfPlazaaaaView plazaView;
    private final int viewIndex;

    BadgeVisibilityUpdater(CopyOfPlazaaaaView plazaView, int viewIndex) {
        this.plazaView = plazaView;
        this.viewIndex = viewIndex;
    }

    @Override
    public void run() {
        // Only makes a view visible and never hides one, so hiding must happen elsewhere.
        if (viewIndex == 0) {
            plazaView.firstIndicatorView.setVisibility(View.VISIBLE);
        } else if (viewIndex == 1) {
            plazaView.secondIndicatorView.setVisibility(View.VISIBLE);
        }
    }
}
