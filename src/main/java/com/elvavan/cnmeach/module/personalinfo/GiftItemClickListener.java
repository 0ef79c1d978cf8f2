/*
 * Shows a gift popup for the tapped row of the received-gifts list, anchored to the activity's
 * list view.
 */
package com.elvavan.cnmeach.module.personalinfo;

import android.view.View;
import android.widget.AdapterView;

import com.elvavan.cnmeach.common.util.GiftPopManager;

import net.dalrira.Gifts;

class GiftItemClickListener implements AdapterView.OnItemClickListener {
    final RecieveGiftsAcivity activity;

    GiftItemClickListener(RecieveGiftsAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the activity's gifts list directly, so the adapter must show
        // that list in the same order.
        Gifts gift = this.activity.gifts.get(position);
        GiftPopManager.getInstance().showGiftPopupSimple(this.activity, this.activity.giftListView, gift, this.activity.recycleTag, this.activity);
    }
}
