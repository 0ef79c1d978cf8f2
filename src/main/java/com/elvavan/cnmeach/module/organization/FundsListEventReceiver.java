/*
 * Handles the funds-list result broadcast. It stores the returned pages and the more flag on the
 * activity, then shows either the list or the no-record layout. When more pages exist, it moves
 * the paging window forward.
 */
package com.elvavan.cnmeach.module.organization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;

class FundsListEventReceiver extends BroadcastReceiver {
	final OrganizationFundsActivity activity;

	FundsListEventReceiver(OrganizationFundsActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Intents without an action are ignored.
		if ((action) == null) {
			return;
		}
		if ((action.equals(Events.NOTIFY_UI_GET_ORGANIZATION_FUNDS_LIST_RESULT))) {
			activity.dismissLoadingProgress();
			// A missing code extra defaults to 0, which counts as success.
			int code = intent.getIntExtra("code", 0);
			if (code == 0) {
				activity.pages = ((ArrayList) intent.getSerializableExtra("fundList"));
				activity.hasNextPage = intent.getBooleanExtra("more", false);
				if ((activity.pages.size()) > 0) {
					activity.showFundPages();
					activity.hideView((activity.noRecordLayout));
					// The label reads as the funds string, a colon, a space and then fundNum.
					activity.setTextView((activity.fundsNumView), ((activity.getString(R.string.string_organization_funds_text)) + ":" + (" " + (activity.fundNum))));
					activity.showById(R.id.buttom_layout);
				} else {
					(activity.fundListLayout).removeAllViews();
					activity.showView(activity.noRecordLayout);
				}
				if (activity.hasNextPage) {
					// Both bounds move forward by one page: start 0 and end 20 with pageSize 20
					// become 20 and 40.
					activity.start = ((activity.start) + (activity.pageSize));
					activity.end = ((activity.end) + (activity.pageSize));
					(activity.fundListLayout).addView(activity.moreView);
					activity.showView((activity.moreView));
				} else {
					activity.hideView(activity.moreView);
				}
			} else {
				(activity.fundListLayout).removeAllViews();
				activity.showView(activity.noRecordLayout);
			}
		}
	}
}
