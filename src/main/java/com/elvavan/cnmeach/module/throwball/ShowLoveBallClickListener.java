/*
 * Dialog button listener that switches the screen into love-ball setup: after closing the dialog
 * it hides the action layout, the scrolling text and the mini ball, shows the throw panel and sets
 * the setup flag.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.DialogInterface;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class ShowLoveBallClickListener implements DialogInterface.OnClickListener {

	private final NewThrowBallIndexActivity1 activity;
	private final AlertDialogUtil alertUtil;

	ShowLoveBallClickListener(NewThrowBallIndexActivity1 activity, AlertDialogUtil alertUtil) {
		this.activity = activity;
		this.alertUtil = alertUtil;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(alertUtil!=null){
			alertUtil.dismissDialog();
		}

		activity.actionLayout.setVisibility(View.GONE);
		activity.goneById(R.id.scroll_txt_layout);
		if (activity.miniBallImage != null) {
			activity.miniBallImage.setVisibility(View.GONE);
		}
		activity.throwBallLayout.setVisibility(View.VISIBLE);
		// While true, countdown expiry and incoming-ball refreshes are suppressed.
		activity.isSettingLoveBall = true;
	}
}
