/*
 * Shows the loading animation and hides the voice button. Unlike ResetAudioLoadingRunnable, it
 * restarts the current loadingAnim without replacing the background.
 */
package com.elvavan.cnmeach.module.piazza;

class StartAudioLoadingRunnable implements Runnable {

    final CopyOfPlazaaaaView view;

    StartAudioLoadingRunnable(CopyOfPlazaaaaView copyOfPlazaaaaView) {
        this.view = copyOfPlazaaaaView;
    }

    public void run() {
        this.view.initAudioButtom();
        this.view.loading.setVisibility(0);
        this.view.loadingAnim.start();
        this.view.voice_intro_buttom.setVisibility(8);
    }
}
