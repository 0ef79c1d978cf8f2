/*
 * Popup dismiss listener whose callback does nothing when the window closes.
 */
package com.elvavan.cnmeach.common.util;

import android.widget.PopupWindow;

final class EmptyDismissListener implements PopupWindow.OnDismissListener {
    EmptyDismissListener() {
    }

    @Override
    public void onDismiss() {
    }
}
