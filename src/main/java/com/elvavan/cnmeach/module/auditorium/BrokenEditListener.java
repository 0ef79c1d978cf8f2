package com.elvavan.cnmeach.module.auditorium;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * Confirms breaking the sworn group.
 */
class BrokenEditListener implements DialogCallback {
	final SwornDetailsActivity activity;

	BrokenEditListener(SwornDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.requestSwornBroken();
	}
}
