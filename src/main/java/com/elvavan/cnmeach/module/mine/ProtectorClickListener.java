package com.elvavan.cnmeach.module.mine;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.protect.ProtectorListActivity;

/**
 * The guards row of the relations page: opens the list of the user's guards.
 */
class ProtectorClickListener implements View.OnClickListener {
	final MyRelationActivity activity;

	ProtectorClickListener(MyRelationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ProtectorListActivity.class);
		intent.putExtra("jid", App.myVcard.getJid());
		intent.putExtra("sex", App.myVcard.getSex());
		activity.startMyActivity(intent);
	}
}
