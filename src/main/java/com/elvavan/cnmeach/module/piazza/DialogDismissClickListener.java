/*
 * Click handler that closes the dialog held by the given AlertDialogUtil and does nothing else.
 * The stored activity is not touched by the click.
 */
package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DialogDismissClickListener implements View.OnClickListener {
    final NewPlazaAudioRecordActivity activity;
    final AlertDialogUtil dialogUtil;

    DialogDismissClickListener(
            NewPlazaAudioRecordActivity newplazaaudiorecordactivity,
            AlertDialogUtil alertdialogutil) {
        activity = newplazaaudiorecordactivity;
        dialogUtil = alertdialogutil;

    }

    @Override
    public void onClick(View v) {
        // Dismissal is the whole action, and the clicked view v is ignored.
        dialogUtil.dismissDialog();
    }

}
