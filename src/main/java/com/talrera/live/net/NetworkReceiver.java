/*
 * Passes the active network's info from each connectivity broadcast to ALConnectionManager, which
 * decides whether listeners hear of a change.
 */
package com.talrera.live.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active; ALConnectionManager treats that as TYPE_NONE and reports
		// a disconnect.
		NetworkInfo netInfo = manager.getActiveNetworkInfo();
		ALConnectionManager.setNetworkInfo(netInfo);
	}

}
