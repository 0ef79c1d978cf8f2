/*
 * Each click asks RecieveGiftsAcivity to load more senders through loadMoreSenders.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final RecieveGiftsAcivity activity;

    ReloadClickListener(RecieveGiftsAcivity recieveGiftsAcivity) {
        this.activity = recieveGiftsAcivity;
    }

    public void onClick(View v) {
        this.activity.loadMoreSenders();
    }
}
