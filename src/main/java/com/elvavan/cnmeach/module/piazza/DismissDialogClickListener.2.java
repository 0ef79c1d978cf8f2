package com.elvavan.cnmeach.module.piazza;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Closes the dialog held by the given AlertDialogUtil; the plaza view reference is stored but not
 * used.
 */
class DismissDialogClickListener implements View.OnClickListener {
    private final CopyOfPlazaaaaView plazaView;
    private final AlertDialogUtil dialogUtil;

    DismissDialogClickListener(CopyOfPlazaaaaView plazaView, AlertDialogUtil util) {
        this.plazaView = plazaView;
        this.dialogUtil = util;
    }

    @Override
    public void onClick(View v) {
        dialogUtil.dismissDialog();
    }
}
