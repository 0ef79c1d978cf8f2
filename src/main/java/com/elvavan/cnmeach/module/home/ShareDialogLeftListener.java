package com.elvavan.cnmeach.module.home;

import android.content.Intent;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.module.hotlist.NewRankingActivity;

/**
 * The share button of the praise result dialog: opens the rankings.
 */
class ShareDialogLeftListener implements DialogCallback {
	final MainActivity activity;

	ShareDialogLeftListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.startMyActivity(new Intent(activity, NewRankingActivity.class));
	}
	
}
