/*
 * Click listener for a dialog button that dismisses the dialog first and then opens the MyWallet
 * activity from the fragment's host activity.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class WalletDialogClickListener implements View.OnClickListener {

    final PlazaFragment fragment;
    final AlertDialogUtil dialog;

    WalletDialogClickListener(PlazaFragment plazaFragment, AlertDialogUtil alertDialogUtil) {
        this.fragment = plazaFragment;
        this.dialog = alertDialogUtil;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismissDialog();
        // The intent is built from mActivity, so the fragment must still hold its activity when
        // the button is clicked.
        Intent intent = new Intent(this.fragment.mActivity, MyWallet.class);
        this.fragment.mActivity.startActivity(intent);
    }
}
