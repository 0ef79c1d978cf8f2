/*
 * View click listener that closes the dialog held by its AlertDialogUtil and does nothing else, so
 * any clicked view can serve as a dismiss button.
 */
package com.elvavan.cnmeach.module.throwball;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

class DismissViewClickListener implements View.OnClickListener {

	final NewThrowBallIndexActivity1 activity;
	final AlertDialogUtil alertUtil;

	DismissViewClickListener(NewThrowBallIndexActivity1 activity, AlertDialogUtil alertUtil) {
		this.activity = activity;
		this.alertUtil = alertUtil;
	}

	@Override
	public void onClick(View v) {
		if(alertUtil!=null){
			alertUtil.dismissDialog();
		}
	}
}
