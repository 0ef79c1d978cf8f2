/*
 * Confirm handler for a delete dialog that carries a mode code and, for single deletes, one
 * message. On confirm it dismisses the dialog, then acts by mode: 0 clears every system message
 * and reloads, 1 deletes the given message from the database and from the on-screen list, and 4
 * runs the type-based system message update and reloads. Any other mode does no deletion, but
 * every path ends by refreshing counts and badges.
 */
package com.elvavan.cnmeach.module.notice;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.util.UmengUtils;

import net.dalrira.Message;

class DeleteMessageDialogCallback implements DialogCallback {

	final OfflineMsgActivity activity;
	final AlertDialogCreator dialog;
	final int deleteMode;
	final Message message;

	DeleteMessageDialogCallback(OfflineMsgActivity activity, AlertDialogCreator dialog, int deleteMode, Message message) {
		this.activity = activity;
		this.dialog = dialog;
		this.deleteMode = deleteMode;
		this.message = message;
	}

	@Override
	public void onConfirm() {
		dialog.dismissDialog();
		if (deleteMode == 0) {
			// The bulk path and the single path log the same event name with different attribute
			// values.
			UmengUtils.recordEvent(activity, "DELETE_SYSTEM_MSG", new String[] { "\u52a8\u4f5c" }, new String[] { "\u5168\u90e8" });
			App.dbUtil.deleteAllSystemMsg();
			// msgOffset is the paging cursor that LoadMessagesTask reads, so it returns to 0 once
			// the rows are gone.
			activity.msgOffset = 0;
			activity.reloadMessages();
		} else if (deleteMode == 1) {
			UmengUtils.recordEvent(activity, "DELETE_SYSTEM_MSG", new String[] { "\u52a8\u4f5c" }, new String[] { "\u5355\u6761" });
			App.dbUtil.deleteSystemMsgById(message.getMsgId());
			activity.deleteSystemMessage(message);
		} else if (deleteMode == 4) {
			App.dbUtil.updateSystemMessageByType();
			activity.reloadSystemMessages();
			App.setDatingTaskUnreadMsg("system", true);
		}
		activity.updataMsgAndNoticeCount();
		activity.refreshBadges();
	}
}
