package com.elvavan.cnmeach.module.hotlist;

import android.content.DialogInterface;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * "OK" on the city confirmation: the city becomes the user's ranking area.
 */
class ConfirmCityListener implements DialogInterface.OnClickListener {
	final RankLocationActivity activity;
	final String cityName;
	final AlertDialogUtil dialog;

	ConfirmCityListener(RankLocationActivity activity, String cityName, AlertDialogUtil dialog) {
		this.activity = activity;
		this.cityName = cityName;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismissDialog();
		activity.requestSetRankLocation(cityName);
	}
}
