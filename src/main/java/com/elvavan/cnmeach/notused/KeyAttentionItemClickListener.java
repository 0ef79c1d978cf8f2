/*
 * Toggles the checked flag of the tapped attention user, then has the adapter redraw and calls
 * updateButtonState on the activity.
 */
package com.elvavan.cnmeach.notused;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.AttentionUser;

class KeyAttentionItemClickListener implements AdapterView.OnItemClickListener {
	final KeyAttentionActivity activity;

	KeyAttentionItemClickListener(KeyAttentionActivity keyAttentionActivity) {
		this.activity = keyAttentionActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the size of attentionUsers are ignored, so a row not backed by that
		// list changes nothing.
		if (position >= activity.attentionUsers.size())
			return;
		AttentionUser attentionUser = activity.attentionUsers.get(position);
		if (attentionUser.isChecked()) {
			attentionUser.setChecked(false);
		} else {
			attentionUser.setChecked(true);
		}
		activity.adapter.notifyDataSetChanged();
		activity.updateButtonState();
	}
}
