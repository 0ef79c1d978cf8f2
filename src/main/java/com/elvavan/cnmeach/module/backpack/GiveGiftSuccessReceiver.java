package com.elvavan.cnmeach.module.backpack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A gift was given from the bag: the bag contents are asked for again.
 */
class GiveGiftSuccessReceiver extends BroadcastReceiver {
	final MyPackageProxy proxy;

	GiveGiftSuccessReceiver(MyPackageProxy proxy) {
		this.proxy = proxy;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		proxy.requestPackageList();
	}
}
