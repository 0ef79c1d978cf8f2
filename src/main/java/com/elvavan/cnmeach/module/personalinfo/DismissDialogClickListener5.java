/*
 * onClick dismisses the AlertDialogUtil given to the constructor and changes nothing else in
 * RecieveGiftsAcivity.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissDialogClickListener5 implements View.OnClickListener {
    final RecieveGiftsAcivity activity;
    final AlertDialogUtil dialog;

    DismissDialogClickListener5(RecieveGiftsAcivity recieveGiftsAcivity, AlertDialogUtil alertDialogUtil) {
        this.activity = recieveGiftsAcivity;
        this.dialog = alertDialogUtil;
    }

    public void onClick(View v) {
        this.dialog.dismissDialog();
    }
}
