/*
 * Close callback used by showOrgHonor. It recycles only the window's selected content, never the
 * whole window, and then forwards the close to the caller's listener when present.
 */
package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;

class RecycleSelectedCloseListener implements PopupHelper.PopupClosedListener {
    final GiftPopManager owner;
    final GiftPopWindow window;
    final PopupHelper.PopupClosedListener closeListener;

    RecycleSelectedCloseListener(GiftPopManager giftPopManager, GiftPopWindow giftPopWindow, PopupHelper.PopupClosedListener closeListener) {
        this.owner = giftPopManager;
        this.window = giftPopWindow;
        this.closeListener = closeListener;
    }

    @Override
    public void onPopWindowClosed() {
        // Selected-only cleanup, in contrast to the full doRecycle used by the medal and
        // single-gift listeners.
        this.window.doRecycleSelected();
        if (this.closeListener != null) {
            this.closeListener.onPopWindowClosed();
        }

    }
}
