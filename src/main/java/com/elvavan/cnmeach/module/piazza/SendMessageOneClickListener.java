package com.elvavan.cnmeach.module.piazza;

import android.view.View;

/**
 * Posts message 1 to the plaza view's handler and closes the popup if it is showing.
 */
class SendMessageOneClickListener implements View.OnClickListener {
    private final CopyOfPlazaaaaView plazaView;

    SendMessageOneClickListener(CopyOfPlazaaaaView plazaView) {
        this.plazaView = plazaView;
    }

    @Override
    public void onClick(View v) {
        // The message is queued, so its handling runs after this click returns.
        plazaView.mHandler.sendEmptyMessage(1);
        if (plazaView.selectPopup != null && plazaView.selectPopup.isShowing()) {
            plazaView.selectPopup.dismiss();
        }
    }
}
