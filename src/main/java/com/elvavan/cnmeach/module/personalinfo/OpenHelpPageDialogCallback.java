/*
 * Confirm action that opens a fixed help page through the WebViewManager singleton, using the
 * NewFriendInfo screen as its context.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.util.WebViewManager;

class OpenHelpPageDialogCallback implements DialogCallback {
	final NewFriendInfo info;

	OpenHelpPageDialogCallback(final NewFriendInfo info) {
		this.info = info;
	}

	@Override
	public void onConfirm() {
		WebViewManager
				.getInstance()
				.gotoPlayMeachActivityForKge(
						info,
						"http://help.example/play/children/huihuaxuzhi");
	}
}
