/*
 * Click handler that closes the given dialog, then opens MyWallet from
 * NewPlazaAudioRecordActivity. It goes through the activity's startActivityNoClearTop helper, not
 * plain startActivity.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class WalletNavClickListener implements View.OnClickListener {
    final NewPlazaAudioRecordActivity activity;
    final AlertDialogUtil dialogUtil;

    WalletNavClickListener(
            NewPlazaAudioRecordActivity newplazaaudiorecordactivity,
            AlertDialogUtil alertdialogutil) {
        activity = newplazaaudiorecordactivity;
        dialogUtil = alertdialogutil;

    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is gone before the wallet screen starts.
        dialogUtil.dismissDialog();
        Intent wallet = new Intent(activity, MyWallet.class);
        activity.startActivityNoClearTop(wallet);
    }

}
