/*
 * When the popup window closes, this posts empty message 16 to the handler given at construction,
 * and that handler decides what follows.
 */
package com.elvavan.cnmeach.common.util;

import android.os.Handler;
import android.widget.PopupWindow;

final class DismissHandlerListener implements PopupWindow.OnDismissListener {
    private final Handler handler;

    DismissHandlerListener(final Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss() {
        this.handler.sendEmptyMessage(16);
    }
}
