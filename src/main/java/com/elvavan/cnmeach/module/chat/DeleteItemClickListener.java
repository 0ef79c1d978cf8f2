package com.elvavan.cnmeach.module.chat;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

import net.dalrira.MyApproachedTerms;

/**
 * New-style delete menu of a custom phrase: item 0 deletes it; any item closes the menu.
 */
class DeleteItemClickListener implements DialogItemClickListener {
	final AlwaysUseWord activity;
	final MyApproachedTerms term;
	final AlertDialogCreator dialog;

	DeleteItemClickListener(AlwaysUseWord activity, MyApproachedTerms term, AlertDialogCreator dialog) {
		this.activity = activity;
		this.term = term;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(int item) {
		if (item == 0) {
			App.dbUtil.deleteApproachedTerms(term);
			activity.refreshCustomList();
		}
		dialog.dismissDialog();
	}
}
