/*
 * Item handler for an AlertDialogCreator list dialog that always dismisses the dialog. For
 * position 0 it then opens the held url with WebViewManager.gotoLeftMenuAdBannerWeb, using the
 * activity as context.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;
import com.elvavan.cnmeach.common.util.WebViewManager;

class WebBannerDialogListener implements DialogItemClickListener {

	final NewPersonInfo personInfo;
	final AlertDialogCreator dialogCreator;
	final String url;

	WebBannerDialogListener(NewPersonInfo personInfo,
			AlertDialogCreator dialogCreator, String url) {
		this.personInfo = personInfo;
		this.dialogCreator = dialogCreator;
		this.url = url;
	}

	@Override
	public void onItemClick(int position) {
		dialogCreator.dismissDialog();
		// Other positions only close the dialog. Unlike StringDialogListener, the url is passed as
		// is, without a string prefix.
		switch (position) {
		case 0:
			WebViewManager.getInstance().gotoLeftMenuAdBannerWeb(personInfo,
					url);
			break;
		}
	}
}
