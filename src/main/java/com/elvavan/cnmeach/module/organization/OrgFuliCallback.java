package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * "Got it" on the organisation benefits dialog: the dialog closes by itself; the notice was seen.
 */
class OrgFuliCallback implements DialogCallback {
	@Override
	public void onConfirm() {
		com.elvavan.cnmeach.App.settings.edit().putBoolean("orgFuliRead", true).commit();
	}
}
