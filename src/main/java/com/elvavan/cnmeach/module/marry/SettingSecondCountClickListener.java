/*
 * On the female list's more row, moves womanPage forward before calling loadWomanList, so the next
 * page number is loaded.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;

class SettingSecondCountClickListener implements View.OnClickListener {
	final SettingManAndWomanActivity activity;

	SettingSecondCountClickListener(SettingManAndWomanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.womanPage++;
		activity.loadWomanList();
	}
}
