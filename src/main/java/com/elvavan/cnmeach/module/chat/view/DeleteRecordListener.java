package com.elvavan.cnmeach.module.chat.view;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;

import net.dalrira.DateRecords;

/**
 * The menu of a conversation: item 0 deletes it with its messages, any other item only closes.
 */
class DeleteRecordListener implements AlertDialogCreator.InviteOrgCheckListener {
	final ChatListView view;
	final DateRecords record;

	DeleteRecordListener(ChatListView view, DateRecords record) {
		this.view = view;
		this.record = record;
	}

	@Override
	public void onInviteOrgCheck(int item) {
		if (item != 0) {
			return;
		}
		App.dbUtil.deleteDelHisRecordByJid(record.getJid());
		synchronized (App.myDatingTask) {
			App.myDatingTask.remove(record);
		}
		view.refreshAdapter(false);
	}
}
