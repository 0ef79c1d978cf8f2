/*
 * Calls doDownload on the static current tweet item when one is set, and does nothing otherwise.
 */
package com.elvavan.cnmeach.module.piazza;

class DownloadCurrentTweetRunnable implements Runnable {

    final CopyOfPlazaaaaView view;

    DownloadCurrentTweetRunnable(CopyOfPlazaaaaView copyOfPlazaaaaView) {
        this.view = copyOfPlazaaaaView;
    }

    public void run() {
        if (CopyOfPlazaaaaView.curTweetItem != null) {
            CopyOfPlazaaaaView.curTweetItem.doDownload();
        }
    }
}
