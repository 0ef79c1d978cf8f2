/*
 * Global layout listener that holds a reference to AllMallMainActivity and does nothing when a
 * layout pass completes.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.ViewTreeObserver;

class EmptyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AllMallMainActivity activity;

    EmptyLayoutListener(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {}
}
