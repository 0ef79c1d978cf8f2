/*
 * Confirm action for the dialog that removes a user from the favorites list in CollectionActivity.
 * When sending data is enabled, it shows progress, logs an analytics event and broadcasts a delete
 * request carrying the selected user's jid. The user is taken from the search results or the full
 * list, whichever the screen shows. The confirm dialog is dismissed in either case.
 */
package com.elvavan.cnmeach.module.chat;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.personalinfo.User;

class DeleteFavoriteConfirmCallback implements DialogCallback {
    final CollectionActivity activity;

    DeleteFavoriteConfirmCallback(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onConfirm() {
        // With data sending disabled, nothing is broadcast, and only the dismissal at the end
        // runs.
        if (App.isSendDataEnable()) {
            activity.showLoadingProgress();
            UmengUtils
                    .onEvent(activity, "DELETE_FAVORITE", new String[]{"\u52A8\u4F5C"},
                            new String[]{"\u6211\u7684\u6536\u85CF\u754C\u9762"});
            // The request goes out as a broadcast, so removing the user from the list is left to
            // whichever receiver handles this action.
            Intent intent = new Intent(Events.ACTION_REQUEST_DELETE_USER_FROM_MY_FAVORITE_LIST);
            // A non-blank search box means the list shows search results. mySelectedPosition then
            // indexes mySearchResults instead of myUsers.
            if (activity.mySearchInput.getText().toString().trim().length() != 0) {
                // mySelectedPosition is set by the long-press listener before this dialog is shown.
                intent.putExtra("jid", activity.mySearchResults.get(activity.mySelectedPosition).getJid());
            } else {
                intent.putExtra("jid", activity.myUsers.get(activity.mySelectedPosition).getJid());
            }
            activity.sendBroadcast(intent);
        }
        // Outside the if, so the dialog also closes when no request was sent.
        activity.myConfirmDialog.dismissDialog();
    }
}
