package com.elvavan.cnmeach.common.view.gift;

import android.view.View;

import com.elvavan.cnmeach.common.util.AlertDialogUtil;

import net.dalrira.Gifts;

import java.util.ArrayList;

/** Confirm key of the buy-gift dialog: closes it and hands the gift to the row's buy callback. */
class LeftKeyListener implements View.OnClickListener {
    final GiftItemView itemView;
    final AlertDialogUtil dialog;
    final Gifts gift;
    final ArrayList<Gifts> giftList;
    final int position;

    LeftKeyListener(GiftItemView itemView, AlertDialogUtil dialog, Gifts gift, ArrayList<Gifts> giftList, int position) {
        this.itemView = itemView;
        this.dialog = dialog;
        this.gift = gift;
        this.giftList = giftList;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        itemView.callBuyGiftCallback(gift, giftList, position);
    }
}
