package com.elvavan.cnmeach.module.auditorium;

import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

/**
 * Confirms paying for editing the sworn record.
 */
class JinlanpuEditListener implements DialogCallback {
	final SwornDetailsActivity activity;

	JinlanpuEditListener(SwornDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.requestJinlanpu();
	}
}
