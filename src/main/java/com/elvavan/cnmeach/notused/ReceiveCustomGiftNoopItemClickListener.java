/*
 * Item click listener that ignores every tap; the activity is stored but onItemClick has an empty
 * body.
 */
package com.elvavan.cnmeach.notused;

import android.view.View;
import android.widget.AdapterView;

class ReceiveCustomGiftNoopItemClickListener implements AdapterView.OnItemClickListener {
	final ReceiveCustomGiftAcitivty activity;

	ReceiveCustomGiftNoopItemClickListener(
			ReceiveCustomGiftAcitivty receiveCustomGiftAcitivty) {
		this.activity = receiveCustomGiftAcitivty;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}
