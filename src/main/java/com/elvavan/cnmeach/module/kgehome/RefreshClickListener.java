package com.elvavan.cnmeach.module.kgehome;

import android.view.View;

/**
 * Asks for the next page of history songs, using the loaded count as the
 * offset.
 */
class RefreshClickListener implements View.OnClickListener {
    final KgeHomeActivity activity;

    RefreshClickListener(KgeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.historyOffset = activity.historySongs.size();
        activity.requestKgeHistory(activity.jid, activity.historyOffset, 30);
    }
}
