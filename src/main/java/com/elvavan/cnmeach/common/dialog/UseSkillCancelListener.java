/*
 * Cancel button of the insufficient-funds prompt built by UseSkillClickListener; it only dismisses
 * that prompt.
 */
package com.elvavan.cnmeach.common.dialog;

import android.app.AlertDialog;
import android.view.View;

class UseSkillCancelListener implements android.view.View.OnClickListener {
    final UseSkillClickListener owner;
    final AlertDialog dialog;

    UseSkillCancelListener(UseSkillClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
