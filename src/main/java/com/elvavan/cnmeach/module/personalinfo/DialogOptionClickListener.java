package com.elvavan.cnmeach.module.personalinfo;

import android.content.DialogInterface;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

/**
 * Option 0 applies valueA as text; option 1 opens the profile for valueB with flag.
 */
class DialogOptionClickListener implements DialogInterface.OnClickListener {

	final NewPersonInfo personInfo;
	final AlertDialogUtil dialogUtil;
	final String valueA;
	final String valueB;
	final boolean flag;

	DialogOptionClickListener(NewPersonInfo personInfo,
			AlertDialogUtil dialogUtil, String a, String b, boolean flag) {
		this.personInfo = personInfo;
		this.dialogUtil = dialogUtil;
		this.valueA = a;
		this.valueB = b;
		this.flag = flag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialogUtil.dismissDialog();
		// Here the offset is -140 dip converted to pixels, while the String dialogs pass a raw
		// -140.
		switch (which) {
		case 0:
			personInfo.openFunMeach(valueA);
			break;
		case 1:
			personInfo.toggleTitlePlaza(valueB, flag);
			break;
		}
	}
}
