package com.elvavan.cnmeach.module.piazza;

import android.view.View;

/**
 * Closes the popup, then has the plaza view switch from the organization view back to the plaza.
 */
class RefreshClickListener implements View.OnClickListener {
    private final CopyOfPlazaaaaView plazaView;

    RefreshClickListener(CopyOfPlazaaaaView plazaView) {
        this.plazaView = plazaView;
    }

    @Override
    public void onClick(View v) {
        if (plazaView.selectPopup != null && plazaView.selectPopup.isShowing()) {
            plazaView.selectPopup.dismiss();
        }
        plazaView.switchOrgPlaza();
    }
}
