/*
 * Turns the outcome of a buy request for one prop into messages for the activity's handler. A
 * result posts 333 for success, or 444 with the server code in arg2 for failure. An error posts
 * 555. Each path then posts 777 to hide the loading progress, always after the outcome message.
 */
package com.elvavan.cnmeach.module.mall;

import android.os.Bundle;
import android.os.Message;

import net.dalrira.BuyPrivilegeResult;
import net.dalrira.HttpResultWrap;
import net.dalrira.Prop;
import net.calnovan.HttpHelper.ResultCallback;

class PropsBuyPropBuyCallback implements ResultCallback {

	final PropsBuyPropActivity activity;

	final Prop prop;

	PropsBuyPropBuyCallback(PropsBuyPropActivity activity, Prop prop) {
		this.activity = activity;
		this.prop = prop;
	}

	@Override
	public void onResult(HttpResultWrap hrw) {
		Message m = activity.handler.obtainMessage();
		m.obj = prop;
		// Only result code 200 counts as success; e.g. code 822 goes out as arg1 444 with arg2
		// 822. hrw must be a BuyPrivilegeResult or the cast throws.
		if (((BuyPrivilegeResult) hrw).getResultCode() == 200) {
			m.arg1 = 333;
		} else {
			m.arg1 = 444;
			m.arg2 = ((BuyPrivilegeResult) hrw).getResultCode();
		}
		activity.handler.sendMessage(m);

		m = activity.handler.obtainMessage();
		m.arg1 = 777;
		activity.handler.sendMessage(m);
	}

	@Override
	public void onSuccess(Bundle data) {
	}

	@Override
	public void onError(Exception error) {
		Message m = activity.handler.obtainMessage();
		m.obj = prop;
		m.arg1 = 555;
		activity.handler.sendMessage(m);

		m = activity.handler.obtainMessage();
		m.arg1 = 777;
		activity.handler.sendMessage(m);
	}
}
