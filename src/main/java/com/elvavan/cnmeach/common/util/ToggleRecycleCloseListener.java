/*
 * Close callback used by showPlazaGiftPopup, the send-button variant. It recycles the whole window
 * when recycleAll is set and the selected content otherwise, then forwards the close to an
 * optional caller listener.
 */
package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;

class ToggleRecycleCloseListener implements PopupHelper.PopupClosedListener {
    final GiftPopManager owner;
    /**
     * Comes from the recycleAll argument of showGiftPopup or showPlazaGiftPopup; true means a full
     * recycle on close.
     */
    final boolean recycleAll;
    final GiftPopWindow window;
    final PopupHelper.PopupClosedListener closeListener;

    ToggleRecycleCloseListener(GiftPopManager owner, boolean recycleEverything, GiftPopWindow giftPopWindow, PopupHelper.PopupClosedListener closeListener) {
        this.owner = owner;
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
        // Forwarding happens only after cleanup; with a null caller listener, only the cleanup
        // runs.
        if (this.closeListener != null) {
            this.closeListener.onPopWindowClosed();
        }

    }
}
