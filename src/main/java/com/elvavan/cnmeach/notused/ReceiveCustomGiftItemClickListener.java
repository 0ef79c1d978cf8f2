/*
 * Opens ReceiveGiftDetailInfoActivity for the tapped entry of goldGifts, passing that entry as the
 * gift extra through startMyActivity.
 */
package com.elvavan.cnmeach.notused;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.module.gift.ReceiveGiftDetailInfoActivity;


class ReceiveCustomGiftItemClickListener implements AdapterView.OnItemClickListener {
	final ReceiveCustomGiftAcitivty activity;

	ReceiveCustomGiftItemClickListener(
			ReceiveCustomGiftAcitivty receiveCustomGiftAcitivty) {
		this.activity = receiveCustomGiftAcitivty;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.getApplicationContext(),
				ReceiveGiftDetailInfoActivity.class);
		// position indexes goldGifts directly, so the list must match the adapter rows or get
		// throws IndexOutOfBoundsException.
		intent.putExtra("gift", activity.goldGifts.get(position));
		activity.startMyActivity(intent);
	}
}
