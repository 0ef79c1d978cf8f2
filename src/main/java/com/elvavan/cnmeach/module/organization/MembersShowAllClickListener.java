/*
 * Show-all click: marks the activity as loading more, then requests members with false as the
 * argument.
 */
package com.elvavan.cnmeach.module.organization;

import android.view.View;

class MembersShowAllClickListener implements View.OnClickListener {
	final OrganizationMembersActivity activity;

	MembersShowAllClickListener(OrganizationMembersActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loadingMore = true;
		activity.requestMembers(false);
	}
}
