/*
 * Persists the clean-cache system setting whenever a switch is toggled, writing the updated global
 * settings through AccountManager.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.widget.CompoundButton;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.account.AccountManager;

class CleanCacheSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final NewPersonInfo personInfo;

	CleanCacheSwitchListener(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The flag is inverted: a checked switch stores needCleanCache false and an unchecked one
		// stores true. Both branches save right away, so the stored settings match the in-memory
		// ones.
		if (isChecked) {
			App.sysSettings.setNeedCleanCache(false);
			AccountManager.saveSystemSettings(App.sysSettings);
		} else {
			App.sysSettings.setNeedCleanCache(true);
			AccountManager.saveSystemSettings(App.sysSettings);
		}
	}
}
