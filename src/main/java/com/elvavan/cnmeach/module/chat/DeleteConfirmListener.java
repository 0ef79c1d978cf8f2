/*
 * Handles a choice in the activity's delete dialog. Choosing item 0 sets the confirm dialog's
 * message to the reconfirm prompt followed by the selected user's nickname, then shows that
 * dialog. Every choice, including 0, closes the delete dialog afterwards.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;
import com.elvavan.cnmeach.module.personalinfo.User;

class DeleteConfirmListener implements DialogItemClickListener {
    final CollectionActivity activity;

    DeleteConfirmListener(CollectionActivity collectionActivity) {
        activity = collectionActivity;
    }

    @Override
    public void onItemClick(int position) {
        switch (position) {
            default:
                break;
            case 0:
                // A non-blank search field means mySelectedPosition indexes mySearchResults;
                // otherwise it indexes the full myUsers list.
                if (activity.mySearchInput.getText().toString().trim().length() != 0) {
                    activity.myConfirmDialog.setMessage((new StringBuilder(String.valueOf(activity.getString(R.string.reconfirm_delete_msg)))).append(activity.mySearchResults.get(activity.mySelectedPosition).getNick()).toString());
                }
                else {
                    activity.myConfirmDialog.setMessage((new StringBuilder(String.valueOf(activity.getString(R.string.reconfirm_delete_msg)))).append(activity.myUsers.get(activity.mySelectedPosition).getNick()).toString());
                }
                activity.myConfirmDialog.showDialog();
                break;
        }
        activity.myDeleteDialog.dismissDialog();
    }
}
