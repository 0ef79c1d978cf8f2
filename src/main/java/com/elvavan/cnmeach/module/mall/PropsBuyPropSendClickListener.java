/*
 * Posts code 111 with the prop captured at construction to the activity's handler, so the purchase
 * starts from the message queue rather than inside the click.
 */
package com.elvavan.cnmeach.module.mall;

import android.os.Message;
import android.view.View;

import net.dalrira.Prop;

class PropsBuyPropSendClickListener implements View.OnClickListener {

	final PropsBuyPropActivity activity;

	final Prop prop;

	PropsBuyPropSendClickListener(PropsBuyPropActivity activity, Prop prop) {
		this.activity = activity;
		this.prop = prop;
	}

	@Override
	public void onClick(View v) {
		Message m = activity.handler.obtainMessage();
		m.arg1 = 111;
		m.obj = prop;
		activity.handler.sendMessage(m);
	}
}
