/*
 * When run, starts the LoadingDialog's two rotate animations on its two loading images, the second
 * image first. Any image that is null is skipped.
 */
package com.elvavan.cnmeach.common.view;

class GiftScrollStartRunnable implements Runnable {
    final LoadingDialog loadingDialog;

    GiftScrollStartRunnable(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Each image gets its matching animation: rotateAnim2 on loadingImage2 and rotateAnim1 on
        // loadingImage1.
        if (this.loadingDialog.loadingImage2 != null) {
            this.loadingDialog.loadingImage2.startAnimation(this.loadingDialog.rotateAnim2);
        }
        if (this.loadingDialog.loadingImage1 != null) {
            this.loadingDialog.loadingImage1.startAnimation(this.loadingDialog.rotateAnim1);
        }
    }
}
