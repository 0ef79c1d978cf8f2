/*
 * Opens user info for the tapped row by passing the entry of users at that position to
 * openUserInfo; the position must lie within users.
 */
package com.elvavan.cnmeach.notused;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.LookUser;

class VauthItemClickListener implements AdapterView.OnItemClickListener {
	final VauthActivity activity;

	VauthItemClickListener(VauthActivity vauthActivity) {
		this.activity = vauthActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openUserInfo(activity.users.get(position));
	}
}
