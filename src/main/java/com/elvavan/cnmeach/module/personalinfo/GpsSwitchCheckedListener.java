/*
 * Persists the GPS switch. The stored state is the inverse of the checked state: checked saves GPS
 * as disabled and unchecked saves it as enabled. Each change writes the whole App.sysSettings
 * through AccountManager.saveSystemSettings.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.widget.CompoundButton;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.module.account.AccountManager;

class GpsSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NewPersonInfo personInfo;

    GpsSwitchCheckedListener(NewPersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            //不再使用GPS定位
            App.sysSettings.setEnableGpsState(false);
            AccountManager.saveSystemSettings(App.sysSettings);
        } else {
            //使用GPS定位
            App.sysSettings.setEnableGpsState(true);
            AccountManager.saveSystemSettings(App.sysSettings);
        }
    }
}
