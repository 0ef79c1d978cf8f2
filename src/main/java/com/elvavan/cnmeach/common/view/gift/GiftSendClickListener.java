/*
 * Handles the send button. When popWindow.isSending is true, which the marry receiver listeners
 * set, it sends the static current gift through dispatchSendGift and sets
 * App.isChooiceMarryGiftTo. It then closes the popup unless WeddingHallActivity.isKeep is set.
 * Otherwise it clears that flag and shows a centred toast.
 */
package com.elvavan.cnmeach.common.view.gift;

import android.view.View;
import android.widget.PopupWindow;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.module.marry.WeddingHallActivity;

/**
 * GiftPopWindow 发送按钮点击监听器。
 * 根据 isSending 状态发送礼物或弹出提示。
 */
class GiftSendClickListener implements View.OnClickListener {
    private final GiftPopWindow popWindow;
    private final PopupWindow popupWindow;
    private final String receiverJid;

    GiftSendClickListener(GiftPopWindow popWindow, PopupWindow popupWindow, String receiverJid) {
        this.popWindow = popWindow;
        this.popupWindow = popupWindow;
        this.receiverJid = receiverJid;
    }

    @Override
    public void onClick(View v) {
        if (popWindow.isSending) {
            GiftPopWindow.dispatchSendGift(popWindow, GiftPopWindow.curSendGifts, false);
            App.isChooiceMarryGiftTo = true;
            if (!WeddingHallActivity.isKeep)
                popupWindow.dismiss();
        } else {
            App.isChooiceMarryGiftTo = false;
            // The toast text is the receiverJid string given at construction.
            ToastUtil2.getInstance().showCenterToast(receiverJid);
        }
    }
}
