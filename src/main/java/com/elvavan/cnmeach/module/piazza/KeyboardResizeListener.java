/*
 * Resize callback from ResizeLayout that tracks keyboardShown. It compares the new height with the
 * screen height minus the top of the visible display frame. When the layout returns to full height
 * while keyboardTracking is set, it sends message 3 to the activity handler.
 */
package com.elvavan.cnmeach.module.piazza;

import android.graphics.Rect;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.view.ResizeLayout;

class KeyboardResizeListener implements ResizeLayout.OnResizeListener {
    final PlazaSendActivity activity;

    KeyboardResizeListener(PlazaSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResize(int w, int h, int oldw, int oldh) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Full visible height means the soft keyboard is hidden
        if (h == App.screen_height - rect.top) {
            if (activity.keyboardTracking) {
                activity.handler.sendEmptyMessage(3);
            }
            activity.keyboardShown = false;
            return;
        }
        activity.keyboardShown = true;
    }
}
