/*
 * On click, requests up to 30 more songs for the current list, using the number already loaded as
 * the offset so that the next page starts right after the shown songs.
 */
package com.elvavan.cnmeach.module.kgehome;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final KgeHomeActivity activity;

    LoadMoreClickListener(KgeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.currentOffset = activity.currentSongs.size();
        activity.requestKgeDetails(activity.jid, activity.currentOffset, 30);
    }
}
