/*
 * Handles a tap on an item of the adapter's at-people dialog: the first item opens the at-people
 * page for the stored user, and the dialog is closed whichever item was tapped.
 */
package com.elvavan.cnmeach.module.marry;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;
import com.elvavan.cnmeach.module.personalinfo.User;

class AtPeopleDialogListener implements DialogItemClickListener {
    final WeddingVoiceChatListAdapter adapter;
    final User user;
    final BaseActivity activity;

    AtPeopleDialogListener(WeddingVoiceChatListAdapter adp, User user, BaseActivity ctx) {
        this.adapter = adp;
        this.user = user;
        this.activity = ctx;
    }

    @Override
    public void onItemClick(int index) {
        switch (index) {
            case 0:
                adapter.gotoAtPeoplePager(user, activity);
                break;
            default:
                break;
        }
        // Runs after the switch for every index, so a tap on any item other than the first only
        // closes the dialog.
        adapter.atPeopleDialog.dismissDialog();
    }
}
