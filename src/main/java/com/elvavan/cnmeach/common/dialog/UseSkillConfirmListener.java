/*
 * Confirm button of the insufficient-funds prompt: dismisses it and opens MyWallet through the
 * owning listener's context.
 */
package com.elvavan.cnmeach.common.dialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.wallet.MyWallet;

class UseSkillConfirmListener implements android.view.View.OnClickListener {
    final UseSkillClickListener owner;
    final AlertDialog dialog;

    UseSkillConfirmListener(UseSkillClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(owner.context, MyWallet.class);
        // With CLEAR_TOP, if MyWallet is already in the task, the activities above it are closed
        // instead of another copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.context.startActivity(intent);
    }
}
