/*
 * Runnable whose run does nothing; it keeps the view reference but never reads it.
 */
package com.elvavan.cnmeach.module.piazza;

class NoOpRunnable implements Runnable {

    final CopyOfPlazaaaaView view;

    NoOpRunnable(CopyOfPlazaaaaView copyOfPlazaaaaView) {
        this.view = copyOfPlazaaaaView;
    }

    @Override
    public void run() {
    }
}
