/*
 * Item listener for the reason dialog: stores the chosen index in the activity's
 * selectedReasonIndex, then refreshes the shown reason text.
 */
package com.elvavan.cnmeach.module.report;

import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

class ReportReasonItemListener implements DialogItemClickListener {

	final ReportUserActivity reportUserActivity;

	ReportReasonItemListener(ReportUserActivity reportUserActivity) {
		this.reportUserActivity = reportUserActivity;
	}

	@Override
	public void onItemClick(int index) {
		reportUserActivity.selectedReasonIndex = index;
		reportUserActivity.updateReasonText();
	}
}
