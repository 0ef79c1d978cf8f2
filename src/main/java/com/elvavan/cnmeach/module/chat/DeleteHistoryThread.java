/*
 * Thread that deletes the favorites history through App.dbUtil. It must be started with start();
 * calling run() would do the deletion on the caller's thread.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.App;

class DeleteHistoryThread extends Thread {
    final CollectionActivity activity;

    DeleteHistoryThread(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void run() {
        App.dbUtil.delFavotiteHistory();
    }
}
