/*
 * Close callback for a single-gift popup: when the popup reports it has closed, it recycles the
 * whole gift window and then passes the event on to the caller's listener, if one was given.
 */
package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;

class CloseRecycleListener implements PopupHelper.PopupClosedListener {
    final GiftPopManager owner;
    final GiftPopWindow window;
    final PopupHelper.PopupClosedListener closeListener;

    CloseRecycleListener(GiftPopManager giftPopManager, GiftPopWindow giftPopWindow, PopupHelper.PopupClosedListener closeListener) {
        this.owner = giftPopManager;
        this.window = giftPopWindow;
        this.closeListener = closeListener;
    }

    @Override
    public void onPopWindowClosed() {
        // Recycling comes first, so by the time the caller's listener runs, the window's resources
        // are already released.
        this.window.doRecycle();
        if (this.closeListener != null) {
            this.closeListener.onPopWindowClosed();
        }
    }
}
