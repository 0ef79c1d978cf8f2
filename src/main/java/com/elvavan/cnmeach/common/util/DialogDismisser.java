/*
 * Closes the owning runner's progress dialog and removes that runner from the activity's lifecycle
 * listeners.
 */
package com.elvavan.cnmeach.common.util;

class DialogDismisser implements Runnable {
    final BitmapUtils.LifecycleTaskRunner owner;

    DialogDismisser(BitmapUtils.LifecycleTaskRunner lifecycleTaskRunner) {
        this.owner = lifecycleTaskRunner;
    }

    @Override
    public void run() {
        owner.activity.removeLifeCycleListener(owner);
        // The dismiss is skipped when the dialog has no window.
        if (owner.progressDialog.getWindow() != null) {
            owner.progressDialog.dismiss();
        }
    }
}
