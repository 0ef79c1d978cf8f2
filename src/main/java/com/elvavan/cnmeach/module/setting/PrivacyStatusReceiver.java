package com.elvavan.cnmeach.module.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.account.AccountManager;

/**
 * The privacy settings were read or saved: the switches show App.sysSettings and it is stored.
 */
class PrivacyStatusReceiver extends BroadcastReceiver {
	final SystemSetting activity;

	PrivacyStatusReceiver(SystemSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.dismissLoadingProgress();
		activity.refreshSwitches();
		activity.refreshVoiceBroadcastSwitch();
		AccountManager.saveSystemSettings(App.sysSettings);
	}
}
