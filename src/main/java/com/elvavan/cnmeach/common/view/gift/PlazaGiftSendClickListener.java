package com.elvavan.cnmeach.common.view.gift;

import android.view.View;
import android.widget.PopupWindow;

import net.dalrira.Gifts;

/** Plaza send button: sends the stored gift (as a plaza send) and closes the popup. */
class PlazaGiftSendClickListener implements View.OnClickListener {
    final GiftPopWindow popWindow;
    final PopupWindow popup;
    final Gifts gift;

    PlazaGiftSendClickListener(GiftPopWindow popWindow, PopupWindow popup, Gifts gift) {
        this.popWindow = popWindow;
        this.popup = popup;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        GiftPopWindow.dispatchSendGift(popWindow, gift, true);
        popup.dismiss();
    }
}
