/*
 * Carries out the org-message action the user confirmed in a dialog: deleting one message,
 * clearing all of them, or marking all of them read. The database is changed first, then the
 * activity's in-memory list is brought in line, and finally the unread state is refreshed.
 */
package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

import net.dalrira.Message;

    class DeleteConfirmListener implements DialogCallback {
        final OrgMessageActivity activity;
        final AlertDialogCreator creator;
        final int actionType;
        final Message msg;

        DeleteConfirmListener(OrgMessageActivity activity, AlertDialogCreator creator, int actionType, Message msg) {
            this.activity = activity;
            this.creator = creator;
            this.actionType = actionType;
            this.msg = msg;
        }

        @Override
        public void onConfirm() {
            // The dialog is closed first, and an actionType other than 1, 2 or 3 still reaches the
            // unread refresh at the end.
            creator.dismissDialog();

            if (this.actionType == 1) {
                App.dbUtil.deletMessageRecordByMsgId(msg
                        .getMsgId());
                this.activity.removeMessage(msg);
            } else if (this.actionType == 2) {
                App.dbUtil
                        .deleteAllMessageRecord("orgmsg");
                // Resetting the paging offset to 0 makes the next load start again from the first
                // stored record.
                this.activity.loadedCount = 0;
                this.activity.resetList();
            } else if (this.actionType == 3) {
                App.dbUtil.updateMessageByType("orgmsg");
                this.activity.markAllRead();

            }

            App.setDatingTaskUnreadMsg("org", true);
            this.activity.notifyUnreadChanged("orgmsg");
        }
    }
