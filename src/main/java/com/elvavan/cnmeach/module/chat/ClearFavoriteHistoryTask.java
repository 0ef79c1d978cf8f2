/*
 * Runnable that deletes the stored favorite history through App.dbUtil and then calls updataCount
 * so the activity's count display catches up.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.App;

class ClearFavoriteHistoryTask implements Runnable {
    private final CollectionActivity activity;

    ClearFavoriteHistoryTask(
            CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void run() {
        App.dbUtil.delFavotiteHistory();
        activity.updataCount();
    }
}
