package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;
import com.elvavan.cnmeach.common.entity.Events;

/**
 * New-style menu of a long-pressed praise: item 0 asks the server to delete it.
 */
class DeletePraiseItemClickListener implements DialogItemClickListener {
	final AppraiseInfo activity;
	final String sid;

	DeletePraiseItemClickListener(AppraiseInfo activity, String sid) {
		this.activity = activity;
		this.sid = sid;
	}

	@Override
	public void onItemClick(int item) {
		if (item == 0 && App.isSendDataEnable()) {
			activity.showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_DELETE_PRAISE);
			intent.putExtra("sid", sid);
			activity.sendBroadcast(intent);
		}
	}
}
