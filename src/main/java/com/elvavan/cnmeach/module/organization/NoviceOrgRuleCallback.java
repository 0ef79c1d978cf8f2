package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * "OK" on the novice organisation rules: the dialog closes by itself; the rules were read.
 */
class NoviceOrgRuleCallback implements DialogCallback {
	@Override
	public void onConfirm() {
		com.elvavan.cnmeach.App.settings.edit().putBoolean("noviceOrgRuleRead", true).commit();
	}
}
