/*
 * Click listener that dismisses the PopupWindow passed at construction, no matter which view was
 * clicked.
 */
package com.elvavan.cnmeach.common.util;

import android.view.View;
import android.widget.PopupWindow;

final class DismissPopupClickListener implements View.OnClickListener {
    private final PopupWindow popupWindow;

    DismissPopupClickListener(final PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        this.popupWindow.dismiss();
    }
}
