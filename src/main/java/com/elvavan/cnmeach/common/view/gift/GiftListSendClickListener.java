package com.elvavan.cnmeach.common.view.gift;

import android.view.View;
import android.widget.PopupWindow;

import net.dalrira.Gifts;

/**
 * Gift list send button: sends the gift selected now (paging and taps move curSendGifts away from
 * the first one shown), passing the list's flag through, and closes the popup.
 */
class GiftListSendClickListener implements View.OnClickListener {
    final GiftPopWindow popWindow;
    final Gifts firstGift;
    final boolean isFromReceiver;
    final PopupWindow popup;

    GiftListSendClickListener(GiftPopWindow popWindow, Gifts firstGift, boolean isFromReceiver, PopupWindow popup) {
        this.popWindow = popWindow;
        this.firstGift = firstGift;
        this.isFromReceiver = isFromReceiver;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Gifts gift = GiftPopWindow.curSendGifts != null ? GiftPopWindow.curSendGifts : firstGift;
        GiftPopWindow.dispatchSendGift(popWindow, gift, isFromReceiver);
        popup.dismiss();
    }
}
