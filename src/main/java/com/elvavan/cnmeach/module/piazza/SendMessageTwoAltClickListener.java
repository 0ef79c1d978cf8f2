package com.elvavan.cnmeach.module.piazza;

import android.view.View;

/**
 * Sends the same message 2 as SendMessageTwoClickListener, so both listeners trigger identical
 * handler behavior.
 */
class SendMessageTwoAltClickListener implements View.OnClickListener {
    private final CopyOfPlazaaaaView plazaView;

    SendMessageTwoAltClickListener(CopyOfPlazaaaaView plazaView) {
        this.plazaView = plazaView;
    }

    @Override
    public void onClick(View v) {
        // Changing this code alone makes the two listeners diverge.
        plazaView.mHandler.sendEmptyMessage(2);
        if (plazaView.selectPopup != null && plazaView.selectPopup.isShowing()) {
            plazaView.selectPopup.dismiss();
        }
    }
}
