/*
 * Toggles the checked flag of the tapped user in userList, then has the adapter redraw and calls
 * updateButtonState on the activity.
 */
package com.elvavan.cnmeach.notused;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.AttentionUser;

class KeySayHelloItemClickListener implements AdapterView.OnItemClickListener {
	final KeySayHelloActivity activity;

	KeySayHelloItemClickListener(KeySayHelloActivity keySayHelloActivity) {
		this.activity = keySayHelloActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the size of userList are ignored, so get is never called out of
		// range.
		if (position >= activity.userList.size())
			return;
		AttentionUser user = activity.userList.get(position);
		if (user.isChecked()) {
			user.setChecked(false);
		} else {
			user.setChecked(true);
		}
		activity.adapter.notifyDataSetChanged();
		activity.updateButtonState();
	}
}
