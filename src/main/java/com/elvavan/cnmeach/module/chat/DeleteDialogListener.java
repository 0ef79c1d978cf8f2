package com.elvavan.cnmeach.module.chat;

import android.content.DialogInterface;

import com.elvavan.cnmeach.App;

import net.dalrira.MyApproachedTerms;

/**
 * Old-style delete menu of a custom phrase: item 0 deletes it, item 1 only closes.
 */
class DeleteDialogListener implements DialogInterface.OnClickListener {
	final AlwaysUseWord activity;
	final MyApproachedTerms term;

	DeleteDialogListener(AlwaysUseWord activity, MyApproachedTerms term) {
		this.activity = activity;
		this.term = term;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			App.dbUtil.deleteApproachedTerms(term);
			activity.refreshCustomList();
		}
		if (activity.alertDialogUtil != null) {
			activity.alertDialogUtil.dismissDialog();
		}
	}
}
