/*
 * Item handler for a two-option dialog tied to one honor title. It always closes the dialog first
 * and then acts on the chosen index.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Option 0 opens url; option 1 sets whether titleId shows on the plaza, from showOnPlaza.
 */
class DialogOptionClickListener implements DialogInterface.OnClickListener {

	final NewPersonInfo personInfo;
	final AlertDialogUtil dialogUtil;
	final String url;
	final String titleId;
	/**
	 * Handed to toggleTitlePlaza as given; this listener does not invert it itself.
	 */
	final boolean showOnPlaza;

	DialogOptionClickListener(NewPersonInfo personInfo,
			AlertDialogUtil dialogUtil, String url, String titleId, boolean showOnPlaza) {
		this.personInfo = personInfo;
		this.dialogUtil = dialogUtil;
		this.url = url;
		this.titleId = titleId;
		this.showOnPlaza = showOnPlaza;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialogUtil.dismissDialog();
		// Any index other than 0 or 1 only dismisses the dialog.
		switch (which) {
		case 0:
			personInfo.openFunMeach(url);
			break;
		case 1:
			personInfo.toggleTitlePlaza(titleId, showOnPlaza);
			break;
		}
	}
}
