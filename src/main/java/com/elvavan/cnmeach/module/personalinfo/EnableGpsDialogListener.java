/*
 * Positive choice of the GPS prompt on NewPersonInfo: it dismisses the dialog, keeps GPS marked as
 * needed, stops the screen's effects and opens the system location-source settings.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.elvavan.cnmeach.App;

class EnableGpsDialogListener implements DialogInterface.OnClickListener {
    final NewPersonInfo personInfo;

    EnableGpsDialogListener(NewPersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        personInfo.alertDialogUtil.dismissDialog();
        // Staying true means a later what 2 message to PersonInfoMessageHandler shows the GPS
        // dialog again and withholds the cache-clean dialog.
        App.isNeedEnableGpsModule = true;
        personInfo.isShowingDialog = false;

        personInfo.stopEffects();

        // A failure to open the settings screen is only printed; the flags above are already
        // updated by then.
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            personInfo.startMyActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
