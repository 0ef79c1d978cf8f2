package com.elvavan.cnmeach.module.auditorium;

import android.view.View;

import net.dalrira.WeddingListInfo;

/**
 * The wife's avatar in a wedding ranking row opens that user's profile.
 */
class WifeAvatarClickListener implements View.OnClickListener {
	final WedRankListActivity.WedRankAdapter adapter;
	final WeddingListInfo info;

	WifeAvatarClickListener(WedRankListActivity.WedRankAdapter adapter, WeddingListInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		adapter.getOwner().openUserProfile(info.wifeJid);
	}
}
