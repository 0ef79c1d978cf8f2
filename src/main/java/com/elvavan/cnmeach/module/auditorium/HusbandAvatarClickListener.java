package com.elvavan.cnmeach.module.auditorium;

import android.view.View;

import net.dalrira.WeddingListInfo;

/**
 * The husband's avatar in a wedding ranking row opens that user's profile.
 */
class HusbandAvatarClickListener implements View.OnClickListener {
	final WedRankListActivity.WedRankAdapter adapter;
	final WeddingListInfo info;

	HusbandAvatarClickListener(WedRankListActivity.WedRankAdapter adapter, WeddingListInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		adapter.getOwner().openUserProfile(info.husJid);
	}
}
