/*
 * Runnable that reads the favorite history count from App.dbUtil. A count above zero is shown as
 * text in toNewNoticeText, and zero or less hides that view. It then calls refreshLeftNewNum with
 * null.
 */
package com.elvavan.cnmeach.module.chat;

import android.view.View;

import com.elvavan.cnmeach.App;

class UpdateHistoryCountTask implements Runnable {
    private final CollectionActivity activity;

    UpdateHistoryCountTask(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void run() {
        int count = App.dbUtil.getFavotiteHistoryCount();
        if (count > 0) {
            activity.toNewNoticeText.setVisibility(View.VISIBLE);
            activity.toNewNoticeText.setText(count + "");
        } else {
            activity.toNewNoticeText.setVisibility(View.GONE);
        }
        activity.refreshLeftNewNum(null);
    }
}
