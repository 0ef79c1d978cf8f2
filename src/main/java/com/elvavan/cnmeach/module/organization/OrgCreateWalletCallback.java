/*
 * Dialog callback that closes its dialog and opens the MyWallet screen from the creation activity.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.wallet.MyWallet;

class OrgCreateWalletCallback implements DialogCallback{
    final OrganizationCreateActivity activity;
    final AlertDialogCreator creator;
    OrgCreateWalletCallback(OrganizationCreateActivity activity, AlertDialogCreator creator) {
        this.activity=activity;
        this.creator=creator;
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed before the new screen starts, so it is not left over the
        // creation screen.
        creator.dismissDialog();
        Intent intent = new Intent(activity, MyWallet.class);
        activity.startMyActivity(intent);
    }
}
