/*
 * Close callback used by showPlazaGiftRecycle. It recycles the whole window when recycleAll is set
 * and only the selected content otherwise, then passes the close on to an optional caller
 * listener.
 */
package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;

class PlazaGiftCloseListener implements PopupHelper.PopupClosedListener {
    final GiftPopManager owner;
    /**
     * Copied from the showPlazaGiftRecycle argument; it stays fixed for the life of the popup.
     */
    final boolean recycleAll;
    final GiftPopWindow window;
    final PopupHelper.PopupClosedListener closeListener;

    PlazaGiftCloseListener(GiftPopManager giftPopManager, boolean recycleEverything, GiftPopWindow giftPopWindow, PopupHelper.PopupClosedListener closeListener) {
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
