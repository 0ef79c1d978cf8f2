/*
 * On click, closes the plaza's rank popup if there is one, then calls openRacetrack on the same
 * plaza view.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

class PlazaRefreshClickListener implements View.OnClickListener {
    final CopyOfPlazaaaaView plazaView;

    PlazaRefreshClickListener(CopyOfPlazaaaaView copyOfPlazaaaaView) {
        plazaView = copyOfPlazaaaaView;
    }

    @Override
    public void onClick(View view) {
        if (plazaView.rankPopup != null)
            plazaView.rankPopup.dismiss();
        plazaView.openRacetrack();
    }
}
