package com.elvavan.cnmeach.module.piazza;

import android.view.View;

/*
 * Click listener that asks the send handler to reset the panels.
 */
class ResetPanelClickListener implements View.OnClickListener {
    final PlazaSendFragment fragment;

    ResetPanelClickListener(PlazaSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
                // Message 0 clears the panels only when some are shown, then refocuses the input
                // after 200 ms.
                fragment.sendHandler.sendEmptyMessage(0);
    }
}
