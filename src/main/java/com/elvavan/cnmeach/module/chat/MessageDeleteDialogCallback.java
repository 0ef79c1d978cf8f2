/*
 * Runs the confirmed action of a praise-message dialog after closing it. Code 1 deletes one stored
 * message and removes it from the activity. Code 2 deletes every praise record and clears the
 * list. Code 3 updates praise records by type and refreshes the list.
 */
package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

import net.dalrira.Message;

class MessageDeleteDialogCallback implements DialogCallback {
    final EvaluateActivity activity;
    final int action;
    final AlertDialogCreator dialog;
    final Message msg;

    MessageDeleteDialogCallback(EvaluateActivity evaluateActivity, AlertDialogCreator alertDialogCreator, int actionCode, Message message) {
        activity = evaluateActivity;
        dialog = alertDialogCreator;
        action = actionCode;
        msg = message;
    }

    @Override
    public void onConfirm() {
        dialog.dismissDialog();
        if (action == 1) {
            App.dbUtil.deletMessageRecordByMsgId(msg.getMsgId());
            EvaluateActivity.removeMessage(activity, msg);
        }
        else
        if (action == 2) {
            App.dbUtil.deleteAllMessageRecord("praise");
            // Resetting the offset means the next load reads from offset 0 again instead of
            // skipping past deleted rows.
            activity.loadedCount = 0;
            activity.clearMessageList();
        }
        else
        if (action == 3) {
            App.dbUtil.updateMessageByType("praise");
            activity.refreshMessageList();
        }
        // Runs for every action code, unknown ones included, so the unread flag and count are
        // refreshed whatever was confirmed.
        App.setDatingTaskUnreadMsg("praise", true);
        EvaluateActivity.updateUnreadCount(activity, "praise");
    }
}
