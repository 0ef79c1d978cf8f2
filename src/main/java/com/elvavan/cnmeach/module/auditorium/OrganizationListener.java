package com.elvavan.cnmeach.module.auditorium;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.image.ActivityManager;

import net.dalrira.JieYiInfo;

/**
 * "Congratulate" on a sworn group row: opens the details of that sworn group.
 */
class OrganizationListener implements View.OnClickListener {
	final JieyiGridViewAdapter adapter;
	final int position;

	OrganizationListener(JieyiGridViewAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		BaseActivity current = ActivityManager.getActivityManager().getCurrentActivity();
		JieYiInfo info = (JieYiInfo) adapter.getItem(position);
		if (current != null && info != null) {
			Intent intent = new Intent(current, SwornDetailsActivity.class);
			intent.putExtra("swornId", info.jieyiId);
			current.startMyActivity(intent);
		}
	}
}
