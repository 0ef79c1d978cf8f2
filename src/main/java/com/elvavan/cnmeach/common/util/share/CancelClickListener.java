/*
 * Dismisses the share popup passed in at construction when the cancel button is tapped, and does
 * nothing else.
 */
package com.elvavan.cnmeach.common.util.share;

import android.view.View;
import android.widget.PopupWindow;

final class CancelClickListener implements android.view.View.OnClickListener {

    final PopupWindow popupWindow;

    CancelClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void onClick(View view) {
        this.popupWindow.dismiss();
    }
}
