/*
 * Runnable that calls doDownload on the static curTweetItem when one is set; run() does not use
 * the fragment it holds.
 */
package com.elvavan.cnmeach.module.piazza;

class AudioDownloadRunnable implements Runnable {
    final PlazaFragment fragment;

    AudioDownloadRunnable(PlazaFragment plazaFragment) {
        this.fragment = plazaFragment;
    }

    @Override
    public void run() {
        if (PlazaFragment.curTweetItem != null) {
            PlazaFragment.curTweetItem.doDownload();
        }
    }
}
