/*
 * Carries out the confirmed choice of a delete dialog for PlazaAtActivity: type 1, 2 or 3 picks
 * one database change on "plaza" records and the matching list update, and every confirm then sets
 * the "at" unread flag and refreshes the unread state.
 */
package com.elvavan.cnmeach.module.piazza;

import android.text.TextUtils;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

import net.dalrira.Message;

class DeleteMessageDialogCallback implements DialogCallback {

	private int type;
	private AlertDialogCreator dialog;
	private Message msg;
	private PlazaAtActivity activity;

	DeleteMessageDialogCallback(PlazaAtActivity activity, AlertDialogCreator dialog, int type, Message msg) {
		this.activity = activity;
		this.dialog = dialog;
		this.type = type;
		this.msg = msg;
	}

	@Override
	public void onConfirm() {
		dialog.dismissDialog();

		if (this.type == 1) {
			if (!(msg == null || TextUtils.isEmpty(msg.getMsgId()))) {
				App.dbUtil.deletMessageRecordByMsgId(msg.getMsgId());
				activity.removeMessage(this.msg);
			}
		} else if (this.type == 2) {
			App.dbUtil.deleteAllMessageRecord("plaza");
			// Reset so that the next page load reads again from the first stored record.
			activity.messageOffset = 0;
			activity.clearMessages();
		} else if (this.type == 3) {
			App.dbUtil.updateMessageByType("plaza");
			activity.markAllRead();
		}

		App.setDatingTaskUnreadMsg("at", true);

		activity.refreshUnreadState();
	}
}
