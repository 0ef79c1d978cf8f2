/*
 * Close callback used by showPlazaGiftFileUpdate. It always recycles the whole window, then
 * forwards the close to the caller's listener if one was given.
 */
package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;

class PlazaRecycleCloseListener implements PopupHelper.PopupClosedListener {
    final GiftPopManager owner;
    final GiftPopWindow window;
    final PopupHelper.PopupClosedListener closeListener;

    PlazaRecycleCloseListener(GiftPopManager giftPopManager, GiftPopWindow giftPopWindow, PopupHelper.PopupClosedListener closeListener) {
        this.owner = giftPopManager;
        this.window = giftPopWindow;
        this.closeListener = closeListener;
    }

    @Override
    public void onPopWindowClosed() {
        // No selected-only option exists here; the full recycle runs on every close.
        this.window.doRecycle();
        if (this.closeListener != null) {
            this.closeListener.onPopWindowClosed();
        }
    }
}
