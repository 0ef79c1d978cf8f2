package com.elvavan.cnmeach.module.organization;

import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.module.gift.GuildGiftActivity;

/**
 * Gift button of one's organisation: opens the organisation gifts.
 */
class GiftButtonClickListener implements View.OnClickListener {
	final OrganizationActivity activity;

	GiftButtonClickListener(OrganizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startMyActivity(new Intent(activity, GuildGiftActivity.class));
	}
}
