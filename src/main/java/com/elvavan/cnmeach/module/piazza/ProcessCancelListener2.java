/*
 * Dialog cancel listener holding a PlazaSendActivity.ProcessTask; its onCancel body is empty, so
 * cancelling the dialog runs no code here.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.DialogInterface;

class ProcessCancelListener2 implements DialogInterface.OnCancelListener {
    final PlazaSendActivity.ProcessTask task;

    ProcessCancelListener2(PlazaSendActivity.ProcessTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
