package com.elvavan.cnmeach.module.piazza;

import android.view.View;

/**
 * Posts message 3 to the plaza view's handler and closes the popup if it is showing.
 */
class SendMessageThreeClickListener implements View.OnClickListener {
    private final CopyOfPlazaaaaView plazaView;

    SendMessageThreeClickListener(CopyOfPlazaaaaView plazaView) {
        this.plazaView = plazaView;
    }

    @Override
    public void onClick(View v) {
        // The message is queued, so its handling runs after this click returns.
        plazaView.mHandler.sendEmptyMessage(3);
        if (plazaView.selectPopup != null && plazaView.selectPopup.isShowing()) {
            plazaView.selectPopup.dismiss();
        }
    }
}
