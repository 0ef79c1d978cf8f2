package com.elvavan.cnmeach.common.view.gift;

import android.view.View;

import net.dalrira.Gifts;

import java.util.ArrayList;

/**
 * Shared by the four gift slots of a row. A slot's tag is its list position (price mode) or the
 * gift itself (sender mode); the other half is looked up in the row's list when it has one.
 */
class GiftClickListener implements View.OnClickListener {
    final GiftItemView itemView;

    GiftClickListener(GiftItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        ArrayList<Gifts> list = itemView.giftList;
        if (tag instanceof Gifts) {
            Gifts gift = (Gifts) tag;
            itemView.onGiftClicked(gift, list == null ? -1 : list.indexOf(gift));
        } else if (tag instanceof Integer) {
            int position = (Integer) tag;
            Gifts gift = list != null && position >= 0 && position < list.size() ? list.get(position) : null;
            itemView.onGiftClicked(gift, position);
        }
    }
}
