/*
 * Confirm handler for a dialog that either blacklists or mutes a user in the organization plaza,
 * by broadcasting a request intent that carries that user's jid.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.CommonDialog;
import com.elvavan.cnmeach.common.entity.Events;

class BlackListConfirmListener implements CommonDialog.DialogCallback {

    final boolean blackList;
    final String jid;
    final CopyOfPlazaaaaView view;

    BlackListConfirmListener(CopyOfPlazaaaaView copyOfPlazaaaaView, boolean z, String str) {
        this.view = copyOfPlazaaaaView;
        this.blackList = z;
        this.jid = str;
    }

    @Override
    public void onConfirm() {
        Intent intent;
        // When App.isSendDataEnable() is false, confirming does nothing and no broadcast is sent.
        if (App.isSendDataEnable()) {
            // true selects the add-to-blacklist action; false selects the plaza shut-up action.
            if (this.blackList) {
                intent = new Intent(Events.ACTION_REQUEST_ADD_ORGANIZATION_BLACK_LIST);
            } else {
                intent = new Intent(Events.ACTION_REQUEST_ORGANIZATION_PLAZA_SHUTUP);
            }
            intent.putExtra("jid", this.jid);
            this.view.activity.sendBroadcast(intent);
        }
    }
}
