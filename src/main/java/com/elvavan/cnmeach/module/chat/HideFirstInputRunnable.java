/*
 * Runnable that hides the soft keyboard for the window holding mySearchInput. It passes that
 * view's application window token and flags 0 to App.imm.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.App;

class HideFirstInputRunnable implements Runnable {
    private final CollectionActivity activity;

    HideFirstInputRunnable(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void run() {
        App.imm
                .hideSoftInputFromWindow(
                        activity.mySearchInput.getApplicationWindowToken(),
                        0);
    }
}
