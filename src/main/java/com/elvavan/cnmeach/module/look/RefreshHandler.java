/*
 * Runs list steps by arg1. A 3 calls requestUserList. A 4 ends the pull refresh and moves
 * pageOffset on by maxRange + 1, unless loading is set; then the flag is only cleared, so a fresh
 * reload keeps offset 5.
 */
package com.elvavan.cnmeach.module.look;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final NewLookActivity activity;

    RefreshHandler(NewLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if(message.arg1 == 3) {
            activity.requestUserList();
        } else if(message.arg1 == 4) {
            activity.refreshListView.onRefreshComplete();
            if(!activity.loading) {
                activity.pageOffset = activity.pageOffset + (NewLookActivity.maxRange + 1);
            } else {
                activity.loading = false;
            }
        }
    }
}
