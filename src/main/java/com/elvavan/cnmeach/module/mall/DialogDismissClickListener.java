/*
 * Click handler that closes the AlertDialogUtil passed in at construction, not the activity's own
 * alertDialogUtil field. The activity reference is stored but onClick does not read it.
 */
package com.elvavan.cnmeach.module.mall;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DialogDismissClickListener
    implements View.OnClickListener {
    final AllMallMainActivity activity;
    final AlertDialogUtil alertDialogUtil;

    DialogDismissClickListener(AllMallMainActivity activity, AlertDialogUtil alertDialogUtil) {
        this.activity = activity;
        this.alertDialogUtil = alertDialogUtil;
    }

    @Override
    public void onClick(View view) {
        alertDialogUtil.dismissDialog();
    }
}
