/*
 * Item handler that dismisses its AlertDialogCreator dialog on every click. For position 0 it then
 * opens the held url through the activity's openFunMeach.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

/**
 * Same as StringDialogListener: only option 0, and a null url becomes "null".
 */
class TextDialogListener implements DialogItemClickListener {

	final NewPersonInfo personInfo;
	final AlertDialogCreator dialogCreator;
	final String url;

	TextDialogListener(NewPersonInfo personInfo,
			AlertDialogCreator dialogCreator, String url) {
		this.personInfo = personInfo;
		this.dialogCreator = dialogCreator;
		this.url = url;
	}

	@Override
	public void onItemClick(int position) {
		dialogCreator.dismissDialog();
		switch (position) {
		case 0:
			// Prefixing "" converts url to a String, so a non-null url passes through unchanged.
			personInfo.openFunMeach("" + url);
			break;
		}
	}
}
