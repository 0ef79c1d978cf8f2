/*
 * onClick dismisses the AlertDialogUtil given to the constructor and does nothing else, so
 * RecieveGiftsAcivity stays open.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class CloseDialogClickListener implements View.OnClickListener {
    final RecieveGiftsAcivity activity;
    final AlertDialogUtil dialog;

    CloseDialogClickListener(RecieveGiftsAcivity recieveGiftsAcivity, AlertDialogUtil alertDialogUtil) {
        this.activity = recieveGiftsAcivity;
        this.dialog = alertDialogUtil;
    }

    public void onClick(View v) {
        this.dialog.dismissDialog();
    }
}
