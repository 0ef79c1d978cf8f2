/*
 * Handler bound to MyInterestActivity whose handleMessage ignores every message it receives.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.os.Handler;
import android.os.Message;

class MyInterestHandler extends Handler {

	final MyInterestActivity activity;
	MyInterestHandler(MyInterestActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
	}
	
}
