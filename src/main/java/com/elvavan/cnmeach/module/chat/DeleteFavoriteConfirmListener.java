/*
 * Confirm callback of the to-side delete dialog. When sending data is allowed, it shows the
 * loading progress, records an event through UmengUtils and broadcasts a delete request. The
 * request carries the id and jid of the entry at toSelectedPosition. Nothing waits for the result
 * here, because it arrives later as its own broadcast.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class DeleteFavoriteConfirmListener implements DialogCallback {
    private final CollectionActivity activity;

    DeleteFavoriteConfirmListener(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onConfirm() {
        // When App.isSendDataEnable() is false, nothing is sent and no progress is shown; only the
        // dismissal at the end runs.
        if (App.isSendDataEnable()) {
            Intent intent;
            activity.showLoadingProgress();
            UmengUtils.onEvent(activity, "DELETE_FAVORITED",
                    new String[]{"\u52a8\u4f5c"},
                    new String[]{"\u6211\u7684\u6536\u85cf\u754c\u9762"});
            // The list is chosen the same way as in DeleteOptionDialogListener, so
            // toSelectedPosition must point into the list that is currently shown.
            if (activity.toSearchInput.getText().toString()
                    .trim().length() != 0) {
                // A null entry, or one whose id is null, sends nothing. The index must lie inside
                // the chosen list, or get() throws.
                if (activity.toSearchResults
                        .get(activity.toSelectedPosition) != null
                        && activity.toSearchResults
                        .get(activity.toSelectedPosition)
                        .getId() != null) {
                    // The request goes out as a broadcast with the id and jid extras, so the code
                    // that handles ACTION_REQUEST_DELETE_TO_ME_FAVORITE must read those two keys.
                    intent = new Intent(
                            Events.ACTION_REQUEST_DELETE_TO_ME_FAVORITE);
                    intent.putExtra("id",
                            activity.toSearchResults
                                    .get(activity.toSelectedPosition)
                                    .getId());
                    intent.putExtra("jid",
                            activity.toSearchResults
                                    .get(activity.toSelectedPosition)
                                    .getJid());
                    activity.sendBroadcast(intent);
                }
            } else if (activity.toUsers
                    .get(activity.toSelectedPosition) != null
                    && activity.toUsers
                    .get(activity.toSelectedPosition)
                    .getId() != null) {
                intent = new Intent(
                        Events.ACTION_REQUEST_DELETE_TO_ME_FAVORITE);
                intent.putExtra("id",
                        activity.toUsers
                                .get(activity.toSelectedPosition)
                                .getId());
                intent.putExtra("jid",
                        activity.toUsers
                                .get(activity.toSelectedPosition)
                                .getJid());
                activity.sendBroadcast(intent);
            }
        }
        // The dismissal sits outside every check, so the dialog closes whether or not a request
        // was sent.
        activity.toConfirmDialog.dismissDialog();
    }
}
