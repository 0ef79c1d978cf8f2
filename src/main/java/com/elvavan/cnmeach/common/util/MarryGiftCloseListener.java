/*
 * Close callback for the marriage gift popup built in sendMarryGifts. recycleAll chooses between
 * doRecycle and doRecycleSelected; after that, the optional caller listener is told.
 */
package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;

class MarryGiftCloseListener implements PopupHelper.PopupClosedListener {
    final GiftPopManager owner;
    /**
     * Taken from the showMarryGifts argument. True means the whole window is recycled on close.
     */
    final boolean recycleAll;
    final GiftPopWindow window;
    final PopupHelper.PopupClosedListener closeListener;

    MarryGiftCloseListener(GiftPopManager giftPopManager, boolean recycleEverything, GiftPopWindow giftPopWindow, PopupHelper.PopupClosedListener closeListener) {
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
