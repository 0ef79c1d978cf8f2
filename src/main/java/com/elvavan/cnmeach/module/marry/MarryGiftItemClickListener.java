/*
 * On a gift list tap, takes the Gifts at the tapped position in the activity's gifts list and
 * opens the simple gift popup anchored to giftListView, tagged with pageTag.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.util.GiftPopManager;

import net.dalrira.Gifts;

class MarryGiftItemClickListener implements AdapterView.OnItemClickListener {
	final MarryRecieveGiftsAcivity activity;

	MarryGiftItemClickListener(MarryRecieveGiftsAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Gifts gift = this.activity.gifts.get(position);
		GiftPopManager.getInstance().showGiftPopupSimple(activity,
				activity.giftListView, gift, activity.pageTag, activity);
	}
}
