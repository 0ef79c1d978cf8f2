/*
 * Forwards a dialog confirmation to MarryDialog.requestInvitation, which sends the invitation
 * request when a network is available.
 */
package com.elvavan.cnmeach.common.dialog;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class MarryInvitationListener implements DialogCallback {
	final MarryDialog marryDialog;

	MarryInvitationListener(MarryDialog dialog) {
		marryDialog = dialog;
	}

	@Override
	public void onConfirm() {
		marryDialog.requestInvitation();
	}
}
