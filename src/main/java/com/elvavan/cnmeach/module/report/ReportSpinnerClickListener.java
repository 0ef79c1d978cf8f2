/*
 * Click listener for the reason field that opens the activity's reason dialog through
 * showReasonDialog.
 */
package com.elvavan.cnmeach.module.report;

import android.view.View;

class ReportSpinnerClickListener implements View.OnClickListener {

	final ReportUserActivity reportUserActivity;

	ReportSpinnerClickListener(ReportUserActivity reportUserActivity) {
		this.reportUserActivity = reportUserActivity;
	}

	@Override
	public void onClick(View v) {
		reportUserActivity.showReasonDialog();
	}
}
