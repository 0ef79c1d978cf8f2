/*
 * Registered by MyPushService for the unbind action; when that action arrives it calls stopMyPush,
 * which also unregisters this receiver.
 */
package com.elvavan.cnmeach.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

class ServiceStopReceiver extends BroadcastReceiver {
	final MyPushService service;

	ServiceStopReceiver(MyPushService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(Events.ACTION_REQUEST_UNBIND_CUSTOM_ACCOUNT.equals(action)){
			service.stopMyPush();
		}
	}
}
