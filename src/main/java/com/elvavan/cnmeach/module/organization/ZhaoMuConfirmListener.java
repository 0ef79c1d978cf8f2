package com.elvavan.cnmeach.module.organization;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * "OK" on the recruiting dialog: publishes the recruiting text, when there is one.
 */
class ZhaoMuConfirmListener implements View.OnClickListener {
	final OrganizationActivity activity;
	final EditText content;
	final Dialog dialog;

	ZhaoMuConfirmListener(OrganizationActivity activity, EditText content, Dialog dialog) {
		this.activity = activity;
		this.content = content;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String text = content.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			return;
		}
		dialog.dismiss();
		activity.requestSetZhaoMu(text);
	}
}
