/*
 * On click, logs the PERFECT_INFOMATION_SURE_COUNT event, dismisses the dialog and rebuilds the
 * views through initViews(null); with no constructor, both fields must be set before a click.
 */
package com.elvavan.cnmeach.notused;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;

class NewFastDatingDialogClickListener implements View.OnClickListener {
	NewFastDatingActivity2 activity;
	AlertDialogUtil dialog;

	@Override
	public void onClick(View v) {
		UmengUtils.onEvent(activity, "PERFECT_INFOMATION_SURE_COUNT", null, null);
		dialog.dismissDialog();
		activity.initViews(null);
	}

}
