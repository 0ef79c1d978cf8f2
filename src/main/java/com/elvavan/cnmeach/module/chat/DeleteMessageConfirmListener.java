/*
 * Runs when the user confirms a notice-list dialog. It applies the database action chosen by
 * actionType, then refreshes the activity's unread state.
 */
package com.elvavan.cnmeach.module.chat;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

import net.dalrira.Message;

class DeleteMessageConfirmListener implements DialogCallback {
  final NoticeMsgActivity activity;
  final AlertDialogCreator dialogCreator;
  final int actionType;
  final Message message;

  DeleteMessageConfirmListener(
      NoticeMsgActivity activity, AlertDialogCreator dialogCreator, int actionType, Message message) {
    this.activity = activity;
    this.dialogCreator = dialogCreator;
    this.actionType = actionType;
    this.message = message;
  }

  @Override
  public void onConfirm() {
    dialogCreator.dismissDialog();
    // 1 deletes one message by id, 2 deletes every "tips" record and reloads, and 3 calls
    // updateMessageByType for "tips" and then markTipsRead. Any other value goes straight to the
    // unread update.
    if (actionType == 1) {
      if (message != null && !TextUtils.isEmpty(message.getMsgId())) {
        App.dbUtil.deletMessageRecordByMsgId(message.getMsgId());
        activity.removeMessage(message);
      }
    } else if (actionType == 2) {
      App.dbUtil.deleteAllMessageRecord("tips");

      // loadedCount is reset before loadTips because the records it counted were just deleted.
      activity.loadedCount = 0;
      activity.loadTips();
    } else if (actionType == 3) {
      App.dbUtil.updateMessageByType("tips");
      activity.markTipsRead();
    }
    // This runs for every actionType, including values other than 1 to 3 and a type-1 call whose
    // message was null.
    App.setDatingTaskUnreadMsg("at", true);

    activity.refreshUnreadBadge();
  }
}
