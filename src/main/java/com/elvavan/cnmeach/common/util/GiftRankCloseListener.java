/*
 * Close callback for the gift-rank popup. On dismissal it releases the MarryGiftPopWindow's bitmap
 * cache; it holds no caller listener to forward to.
 */
package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.gift.MarryGiftPopWindow;

class GiftRankCloseListener implements PopupHelper.PopupClosedListener {
    final GiftPopManager owner;
    final MarryGiftPopWindow window;

    GiftRankCloseListener(GiftPopManager giftPopManager, MarryGiftPopWindow marryGiftPopWindow) {
        this.owner = giftPopManager;
        this.window = marryGiftPopWindow;
    }

    @Override
    public void onPopWindowClosed() {
        // This is the only cleanup for the rank popup; no recycle call is made.
        this.window.releaseBitmapCache();
    }
}
