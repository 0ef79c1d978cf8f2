/*
 * Click listener that opens the send flow through gotoSend, passing null for all three arguments.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

class SendClickListener implements View.OnClickListener {

    final PlazaFragment fragment;

    SendClickListener(PlazaFragment plazaFragment) {
        this.fragment = plazaFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.gotoSend(null, null, null);
    }
}
