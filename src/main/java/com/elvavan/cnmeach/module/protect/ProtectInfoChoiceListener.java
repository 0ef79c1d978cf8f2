/*
 * Maps a dialog item choice to an upgrade request for the activity's jid: item 0 opens level 3,
 * item 1 opens level 2, and other positions do nothing.
 */
package com.elvavan.cnmeach.module.protect;

import com.elvavan.cnmeach.common.dialog.listener.DialogItemClickListener;

class ProtectInfoChoiceListener implements DialogItemClickListener {
	final ProtectInfoActivity activity;

	ProtectInfoChoiceListener(ProtectInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		switch (position) {
		case 0: // 神
			activity.openUpgradeProtect(3, activity.jid);
			break;
		case 1: // 天使
			activity.openUpgradeProtect(2, activity.jid);
			break;
		}
	}
}
