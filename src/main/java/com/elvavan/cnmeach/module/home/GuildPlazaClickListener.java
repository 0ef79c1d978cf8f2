/*
 * Switches the main screen to the tab at TAB_MORE and reveals the guild plaza views on top of it.
 * It then clears the activity's pending count and sets its finish-activity request.
 */
package com.elvavan.cnmeach.module.home;

import android.view.View;

import com.elvavan.cnmeach.R;

/**
 * 跳转至公会广场
 *
 */
class GuildPlazaClickListener implements View.OnClickListener {
	final MainActivity activity;

	GuildPlazaClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.selectTab(MainActivity.TAB_MORE);

		// Exactly one tab item ends up selected, the one whose index equals TAB_MORE, and every
		// other item is deselected.
		for (int i = 0; i < this.activity.tabItems.size(); i++) {
			if (MainActivity.TAB_MORE == i) {
				this.activity.tabItems.get(i).setItemSelected(true);
			} else {
				this.activity.tabItems.get(i).setItemSelected(false);
			}
		}

		this.activity.showById(R.id.guild_plaza_layout);

		this.activity.showView(this.activity.guildMyLayout);
		
		this.activity.showById(R.id.guild_bg);

		this.activity.pendingCount = 0;
		this.activity.setFinishActivityRequest(true);
	}
}
