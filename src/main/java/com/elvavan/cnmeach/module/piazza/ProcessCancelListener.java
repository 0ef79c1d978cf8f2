/*
 * Cancel listener bound to a ProcessTask whose onCancel does nothing, so cancelling the dialog
 * triggers no further action on the task.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.DialogInterface;

class ProcessCancelListener implements DialogInterface.OnCancelListener {

    final CopyOfPlazaaaaView.ProcessTask task;

    ProcessCancelListener(CopyOfPlazaaaaView.ProcessTask processtask) {
        task = processtask;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // nothing to do on cancel
    }
}
