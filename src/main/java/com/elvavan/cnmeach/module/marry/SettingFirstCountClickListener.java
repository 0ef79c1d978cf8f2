/*
 * On the male list's more row, moves manPage forward before calling loadManList, so the load reads
 * the next page number.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;

class SettingFirstCountClickListener implements View.OnClickListener {
	final SettingManAndWomanActivity activity;

	SettingFirstCountClickListener(SettingManAndWomanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.manPage++;
		activity.loadManList();
	}
}
