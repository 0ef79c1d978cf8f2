/*
 * Message what 0 returns the User in msg.obj to the caller as the "user" extra with RESULT_OK,
 * then finishes the activity. Other codes are ignored. Because dispatchMessage is overridden,
 * Runnables posted to this handler are not run.
 */
package com.elvavan.cnmeach.module.marry;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.module.personalinfo.User;

class SettingResultHandler extends Handler {
	final SettingManAndWomanActivity activity;

	SettingResultHandler(SettingManAndWomanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 0:
			User user = (User) msg.obj;
			Intent intent = new Intent();
			intent.putExtra("user", user);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			break;
		}
	}
}
