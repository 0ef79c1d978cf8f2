/*
 * When run, starts the LoadingDialog's frame animation, and does nothing while that animation is
 * null.
 */
package com.elvavan.cnmeach.common.view;

class GiftScrollShowRunnable implements Runnable {
    final LoadingDialog loadingDialog;

    GiftScrollShowRunnable(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.loadingDialog.frameAnimation != null) {
            this.loadingDialog.frameAnimation.start();
        }
    }
}
