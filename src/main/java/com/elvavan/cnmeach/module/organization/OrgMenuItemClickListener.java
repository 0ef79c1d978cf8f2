package com.elvavan.cnmeach.module.organization;

import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

/**
 * An entry of the organisation "more" menu (list dialog); the menu texts are kept for reference.
 */
class OrgMenuItemClickListener implements DialogItemClickListener {
	final OrganizationActivity activity;
	final String[] menus;

	OrgMenuItemClickListener(OrganizationActivity activity, String[] menus) {
		this.activity = activity;
		this.menus = menus;
	}

	@Override
	public void onItemClick(int position) {
		activity.handleMenuItem(position);
	}
}
