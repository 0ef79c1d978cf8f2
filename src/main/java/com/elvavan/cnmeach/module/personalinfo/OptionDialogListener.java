package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

/**
 * Same as DialogOptionClickListener, but for an AlertDialogCreator item list.
 */
class OptionDialogListener implements DialogItemClickListener {

	final NewPersonInfo personInfo;
	final AlertDialogCreator dialogCreator;
	final String valueA;
	final String valueB;
	final boolean flag;

	OptionDialogListener(NewPersonInfo personInfo, AlertDialogCreator dialogCreator,
			String valueA, String valueB, boolean flag) {
		this.personInfo = personInfo;
		this.dialogCreator = dialogCreator;
		this.valueA = valueA;
		this.valueB = valueB;
		this.flag = flag;
	}

	@Override
	public void onItemClick(int position) {
		dialogCreator.dismissDialog();
		// The -140 dip offset is reset before either option is handled.
		switch (position) {
		case 0:
			personInfo.openFunMeach(valueA);
			break;
		case 1:
			personInfo.toggleTitlePlaza(valueB, flag);
			break;
		}
	}
}
