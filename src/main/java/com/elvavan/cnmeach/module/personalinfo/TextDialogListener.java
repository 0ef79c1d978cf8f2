package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

/**
 * Same as StringDialogListener: only option 0, and a null text becomes "null".
 */
class TextDialogListener implements DialogItemClickListener {

	final NewPersonInfo personInfo;
	final AlertDialogCreator dialogCreator;
	final String text;

	TextDialogListener(NewPersonInfo personInfo,
			AlertDialogCreator dialogCreator, String text) {
		this.personInfo = personInfo;
		this.dialogCreator = dialogCreator;
		this.text = text;
	}

	@Override
	public void onItemClick(int position) {
		dialogCreator.dismissDialog();
		switch (position) {
		case 0:
			personInfo.openFunMeach("" + text);
			break;
		}
	}
}
