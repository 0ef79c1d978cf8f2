/*
 * On dialog confirmation, asks the activity to remove protection using its jid and protectorJid as
 * they are at confirm time.
 */
package com.elvavan.cnmeach.module.protect;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class ProtectInfoConfirmListener implements DialogCallback {
	final ProtectInfoActivity activity;

	ProtectInfoConfirmListener(ProtectInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.requestRemoveProtect(activity.jid, activity.protectorJid);
	}

}
