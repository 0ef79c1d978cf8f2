package com.elvavan.cnmeach.module.backpack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A gift was given from the bag: the bag contents are asked for again.
 */
class GiftSuccessReceiver extends BroadcastReceiver {
	final MyPackageActivity activity;

	GiftSuccessReceiver(MyPackageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.requestPackageList();
	}
}
