/*
 * Wraps view.showTopSweet() in a Runnable so the top tweet display can be refreshed from a posted
 * task.
 */
package com.elvavan.cnmeach.module.piazza;

class ShowTopSweetRunnable implements Runnable {

    final CopyOfPlazaaaaView view;

    ShowTopSweetRunnable(CopyOfPlazaaaaView copyOfPlazaaaaView) {
        this.view = copyOfPlazaaaaView;
    }

    public void run() {
        this.view.showTopSweet();
    }
}
