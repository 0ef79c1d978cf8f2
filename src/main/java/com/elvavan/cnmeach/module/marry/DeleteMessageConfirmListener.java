/*
 * Runs the confirmed action from a hall-message dialog, chosen by type: 1 deletes one stored
 * message, 2 clears all hall records and reloads, 3 marks all hall messages read. The dialog is
 * dismissed first, and the unread marker and count are refreshed afterwards whatever the type.
 */
package com.elvavan.cnmeach.module.marry;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

import net.dalrira.Message;

/**
 * Confirmation dialog handler for hall message actions.
 * <p>
 * Executes deletion/mark actions and refreshes views.
 * </p>
 */
class DeleteMessageConfirmListener implements DialogCallback {
    final HallMsgActivity activity;
    final AlertDialogCreator dialog;
    final int type;
    final Message message;

    DeleteMessageConfirmListener(HallMsgActivity activity, AlertDialogCreator dialog, int type, Message message) {
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
        this.message = message;
    }

    @Override
    public void onConfirm() {
        dialog.dismissDialog();
        // A type-1 message without an id is skipped, so nothing is removed from storage or from
        // the list.
        if (type == 1) {
            if (message != null && !TextUtils.isEmpty(message.getMsgId())) {
                App.dbUtil.deletMessageRecordByMsgId(message.getMsgId());
                activity.removeDeletedMessage(message);
            }
        } else if (type == 2) {
            App.dbUtil.deleteAllMessageRecord("hall");
            // The offset goes back to 0 before reloading so paging starts again from the first
            // record.
            activity.recordOffset = 0;
            activity.reloadMessages();
        } else if (type == 3) {
            App.dbUtil.updateMessageByType("hall");
            activity.markAllRead();
        }
        // Runs for every type, including unknown ones that did nothing else.
        App.setDatingTaskUnreadMsg("at", true);
        activity.refreshUnread();
    }
}
