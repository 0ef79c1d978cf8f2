/*
 * Cancel listener for the dialog of a PlazaSendFragment.ProcessTask; it holds a reference to the
 * task, and cancelling runs no action.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.DialogInterface;

class ProcessCancelListener3 implements DialogInterface.OnCancelListener {
    final PlazaSendFragment.ProcessTask task;

    ProcessCancelListener3(PlazaSendFragment.ProcessTask processTask) {
        this.task = processTask;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
