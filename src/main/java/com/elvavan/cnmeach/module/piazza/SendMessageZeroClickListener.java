package com.elvavan.cnmeach.module.piazza;

import android.view.View;

/**
 * Posts message 0 to the plaza view's handler and closes the popup; the handler decides what 0
 * means.
 */
class SendMessageZeroClickListener implements View.OnClickListener {
    private final CopyOfPlazaaaaView plazaView;

    SendMessageZeroClickListener(CopyOfPlazaaaaView plazaView) {
        this.plazaView = plazaView;
    }

    @Override
    public void onClick(View v) {
        // The message is only queued here, so the popup is dismissed before the handler runs.
        plazaView.mHandler.sendEmptyMessage(0);
        if (plazaView.selectPopup != null && plazaView.selectPopup.isShowing()) {
            plazaView.selectPopup.dismiss();
        }
    }
}
