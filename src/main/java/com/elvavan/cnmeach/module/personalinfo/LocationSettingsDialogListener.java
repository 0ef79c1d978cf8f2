/*
 * Confirm callback that closes the dialog, marks in App that the GPS module should be enabled,
 * stops the activity's effects and opens the system location source settings screen.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class LocationSettingsDialogListener implements DialogCallback {

	final NewPersonInfo personInfo;
	final AlertDialogCreator dialogCreator;

	LocationSettingsDialogListener(NewPersonInfo personInfo, AlertDialogCreator dialogCreator) {
		this.personInfo = personInfo;
		this.dialogCreator = dialogCreator;
	}

	@Override
	public void onConfirm() {
		dialogCreator.dismissDialog();
		App.isNeedEnableGpsModule = true;
		personInfo.isShowingDialog = false;
		personInfo.stopEffects();
		// Any exception from building or starting the intent is caught and printed, and the flag
		// changes above stay in effect.
		try {
			Intent gpsOptionsIntent = new Intent(
					android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			personInfo.startMyActivity(gpsOptionsIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
