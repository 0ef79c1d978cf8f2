package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

/**
 * Old-style menu of a long-pressed praise: item 0 asks the server to delete it (the list is
 * refreshed on NOTIFY_UI_DELETE_PRAISE_RESULT); any item closes the menu.
 */
class DeletePraiseItemListener implements DialogInterface.OnClickListener {
	final AppraiseInfo activity;
	final String sid;

	DeletePraiseItemListener(AppraiseInfo activity, String sid) {
		this.activity = activity;
		this.sid = sid;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.alertDialogUtil != null) {
			activity.alertDialogUtil.dismissDialog();
		}
		if (which == 0 && App.isSendDataEnable()) {
			activity.showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_DELETE_PRAISE);
			intent.putExtra("sid", sid);
			activity.sendBroadcast(intent);
		}
	}
}
