/*
 * Close callback for the popup built in sendSwornGifts. recycleAll picks the full doRecycle or the
 * selected-only doRecycleSelected; then the optional caller listener is told the popup closed.
 */
package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;

class SwornGiftCloseListener implements PopupHelper.PopupClosedListener {
    final GiftPopManager owner;
    /**
     * Taken from the showSwornGifts argument. True means a full recycle on close.
     */
    final boolean recycleAll;
    final GiftPopWindow window;
    final PopupHelper.PopupClosedListener closeListener;

    SwornGiftCloseListener(GiftPopManager giftPopManager, boolean recycleEverything, GiftPopWindow giftPopWindow, PopupHelper.PopupClosedListener closeListener) {
        this.owner = giftPopManager;
        this.recycleAll = recycleEverything;
        this.window = giftPopWindow;
        this.closeListener = closeListener;
    }

    @Override
    public void onPopWindowClosed() {
        if (this.recycleAll) {
            this.window.doRecycle();
        } else {
            this.window.doRecycleSelected();
        }
        // A null caller listener is allowed; cleanup still runs and nothing is forwarded.
        if (this.closeListener != null) {
            this.closeListener.onPopWindowClosed();
        }
    }
}
