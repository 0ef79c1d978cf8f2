/*
 * Item callback of the delete option dialog. Item 0 looks up the nickname of the entry at
 * toSelectedPosition and opens the confirm dialog with that name appended to the reconfirm text.
 * Other items do nothing beyond closing the option dialog. The deletion itself is left to the
 * confirm dialog's own callback.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

class DeleteOptionDialogListener implements DialogItemClickListener {
    private final CollectionActivity activity;

    DeleteOptionDialogListener(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onItemClick(int position) {
        // Only position 0 is acted on, so the option list must keep the delete entry first.
        switch (position) {
            case 0: {
                String nick;
                // A non-blank search box means the visible list is toSearchResults, so
                // toSelectedPosition indexes into that list; otherwise it indexes into toUsers.
                if (activity.toSearchInput.getText().toString()
                        .trim().length() != 0) {
                    if (activity.toSearchResults
                            .get(activity.toSelectedPosition) != null
                            && activity.toSearchResults
                            .get(activity.toSelectedPosition)
                            .getNick() != null) {
                        nick = activity.toSearchResults
                                .get(activity.toSelectedPosition)
                                .getNick();
                    } else {
                        // A missing entry or nickname falls back to an empty string, so the
                        // message still shows and ends right after the reconfirm text.
                        nick = "";
                    }
                } else if (activity.toUsers
                        .get(activity.toSelectedPosition) != null
                        && activity.toUsers
                        .get(activity.toSelectedPosition)
                        .getNick() != null) {
                    nick = activity.toUsers
                            .get(activity.toSelectedPosition)
                            .getNick();
                } else {
                    nick = "";
                }
                // The message is rebuilt on each pick, so the confirm dialog never keeps a name
                // from an earlier selection.
                activity.toConfirmDialog
                        .setMessage(activity
                                .getString(R.string.reconfirm_delete_msg)
                                + nick);
                activity.toConfirmDialog.showDialog();
                break;
            }
            default:
                break;
        }
        // This runs after the confirm dialog is shown, so the option dialog closes whichever item
        // was picked.
        activity.toDeleteDialog.dismissDialog();
    }
}
