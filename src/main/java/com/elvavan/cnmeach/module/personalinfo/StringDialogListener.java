/*
 * Item handler for a list dialog. It always dismisses the dialog first, then position 0 opens the
 * held url through the activity's openFunMeach.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

/**
 * Only option 0 is handled; the concatenation turns a null url into "null".
 */
class StringDialogListener implements DialogItemClickListener {

	final NewPersonInfo personInfo;
	final AlertDialogCreator dialogCreator;
	final String url;

	StringDialogListener(NewPersonInfo personInfo,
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
			// The empty-string prefix makes the argument a String, so a url of "a" arrives as "a",
			// unchanged.
			personInfo.openFunMeach("" + url);
			break;
		}
	}
}
