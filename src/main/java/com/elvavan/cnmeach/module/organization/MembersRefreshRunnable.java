package com.elvavan.cnmeach.module.organization;

class MembersRefreshRunnable implements Runnable {
	final OrganizationMembersActivity activity;

	MembersRefreshRunnable(OrganizationMembersActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {
		// The adapter may not be set yet. In that case nothing is refreshed.
		if ((activity.adapter) != null) {
			(activity.adapter).notifyDataSetChanged();
		}
	}
}
