/*
 * Dialog cancel listener that keeps the progress task it was built with; cancelling the dialog
 * runs no code on that task.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.DialogInterface;

class ProcessTaskCancelListener2 implements DialogInterface.OnCancelListener {
    final TrueWordsActivity.ProcessTask task;

    ProcessTaskCancelListener2(TrueWordsActivity.ProcessTask processTask) {
        this.task = processTask;
    }

    public void onCancel(DialogInterface dialog) {
    }
}
