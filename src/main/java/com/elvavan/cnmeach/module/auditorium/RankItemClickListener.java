package com.elvavan.cnmeach.module.auditorium;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.module.marry.CheckOtherMarryHomeActivity;

import net.dalrira.WeddingListInfo;

/**
 * A row of the wedding ranking opens that couple's love home.
 */
class RankItemClickListener implements View.OnClickListener {
	final WedRankListActivity.WedRankAdapter adapter;
	final WeddingListInfo info;

	RankItemClickListener(WedRankListActivity.WedRankAdapter adapter, WeddingListInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		BaseActivity current = ActivityManager.getActivityManager().getCurrentActivity();
		if (current != null && info != null) {
			Intent intent = new Intent(current, CheckOtherMarryHomeActivity.class);
			intent.putExtra("getMarryId", info.marryId);
			current.startMyActivity(intent);
		}
	}
}
