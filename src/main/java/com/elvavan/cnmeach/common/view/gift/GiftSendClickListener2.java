/*
 * Handles the send button of the sworn gift popup. If isSending, which the receiver listeners set,
 * is true, it dispatches curSendGifts and sets App.isChooiceSwornGiftTo; otherwise it clears that
 * flag and shows the receiverJid string as a centred toast. The popup is dismissed either way.
 */
package com.elvavan.cnmeach.common.view.gift;

import android.view.View;
import android.widget.PopupWindow;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class GiftSendClickListener2 implements View.OnClickListener {
	final GiftPopWindow popWindow;
	final String receiverJid;
	final PopupWindow popup;

	GiftSendClickListener2(GiftPopWindow popWindow, String receiverJid, PopupWindow popup) {
		this.popWindow = popWindow;
		this.receiverJid = receiverJid;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (popWindow.isSending) {
			GiftPopWindow.dispatchSendGift(popWindow, GiftPopWindow.curSendGifts, false);
            App.isChooiceSwornGiftTo = true;
		} else {
            App.isChooiceSwornGiftTo = false;
			ToastUtil2.getInstance().showCenterToast(receiverJid);
		}
		popup.dismiss();
	}
}
