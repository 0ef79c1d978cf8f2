/*
 * Makes the gallery item the user selects on the custom gift detail screen the current gift, shows
 * its details, moves the checked mark onto it and refreshes both the adapter and the position
 * indicator.
 */
package com.elvavan.cnmeach.module.gift;

import android.view.View;
import android.widget.AdapterView;

import net.dalrira.Gifts;

class CustomGiftItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final ShowCustomGiftDetailActivity activity;

    CustomGiftItemSelectedListener(final ShowCustomGiftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        activity.gift = activity.giftList.get(position);
        activity.showGiftDetail();
        // Every checked flag is cleared before the new gift is marked, so only the selected gift
        // stays checked; notifyDataSetChanged then redraws the items with the changed flags.
        activity.clearCheckedGifts();
        activity.gift.setChecked(true);
        activity.adapter.notifyDataSetChanged();
        activity.updateIndicator(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
