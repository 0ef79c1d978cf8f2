/*
 * A click listener that closes RecieveGiftsAcivity by calling its finish method, with no other
 * effect.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final RecieveGiftsAcivity activity;

    FinishClickListener(RecieveGiftsAcivity recieveGiftsAcivity) {
        this.activity = recieveGiftsAcivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
