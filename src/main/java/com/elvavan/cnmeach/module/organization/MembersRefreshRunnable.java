/*
 * Runnable that refreshes the member list by notifying its adapter, and does nothing if the
 * adapter has not been created yet.
 */
package com.elvavan.cnmeach.module.organization;

class MembersRefreshRunnable implements Runnable {
	final OrganizationMembersActivity activity;

	MembersRefreshRunnable(OrganizationMembersActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {
		if ((activity.membersAdapter) != null) {
			(activity.membersAdapter).notifyDataSetChanged();
		}
	}
}
