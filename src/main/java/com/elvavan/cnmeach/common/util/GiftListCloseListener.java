/*
 * Close callback for a gift-list popup. On close it runs one of two cleanups: full doRecycle when
 * recycleAll is set, otherwise doRecycleSelected. It then passes the close on to an optional
 * caller listener.
 */
package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;

class GiftListCloseListener implements PopupHelper.PopupClosedListener {
    final GiftPopManager owner;
    /**
     * Comes from the caller of showGiftList and is fixed when the popup is built. True means a
     * full recycle on close.
     */
    final boolean recycleAll;
    final GiftPopWindow window;
    final PopupHelper.PopupClosedListener closeListener;

    GiftListCloseListener(GiftPopManager giftPopManager, boolean recycleEverything, GiftPopWindow giftPopWindow, PopupHelper.PopupClosedListener closeListener) {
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
