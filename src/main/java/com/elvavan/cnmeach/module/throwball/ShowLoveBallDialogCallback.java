/*
 * Confirm callback that puts the screen into love-ball setup without touching any dialog: hides
 * the action layout, scroll text and mini ball, shows the throw panel and raises the setup flag.
 */
package com.elvavan.cnmeach.module.throwball;

import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;

class ShowLoveBallDialogCallback implements DialogCallback {

	private final NewThrowBallIndexActivity1 activity;

	ShowLoveBallDialogCallback(NewThrowBallIndexActivity1 activity) {
		this.activity = activity;
	}
	@Override
	public void onConfirm() {
		activity.actionLayout.setVisibility(View.GONE);
		activity.goneById(R.id.scroll_txt_layout);
		if (activity.miniBallImage != null) {
			activity.miniBallImage.setVisibility(View.GONE);
		}
		activity.throwBallLayout.setVisibility(View.VISIBLE);
		activity.isSettingLoveBall = true;	
	}
}
