/*
 * Item handler for a list dialog built with AlertDialogCreator. It dismisses the dialog, then
 * index 0 opens url through openFunMeach and index 1 passes titleId and showOnPlaza to
 * toggleTitlePlaza.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

class OptionDialogListener implements DialogItemClickListener {

	final NewPersonInfo personInfo;
	final AlertDialogCreator dialogCreator;
	final String url;
	final String titleId;
	final boolean showOnPlaza;

	OptionDialogListener(NewPersonInfo personInfo, AlertDialogCreator dialogCreator,
			String url, String titleId, boolean showOnPlaza) {
		this.personInfo = personInfo;
		this.dialogCreator = dialogCreator;
		this.url = url;
		this.titleId = titleId;
		this.showOnPlaza = showOnPlaza;
	}

	@Override
	public void onItemClick(int position) {
		dialogCreator.dismissDialog();
		// Any other position only closes the dialog. This mirrors DialogOptionClickListener, but
		// for the DialogItemClickListener interface.
		switch (position) {
		case 0:
			personInfo.openFunMeach(url);
			break;
		case 1:
			personInfo.toggleTitlePlaza(titleId, showOnPlaza);
			break;
		}
	}
}
