/*
 * Keeps the gift popup in step when the paged view settles on a new page, using the page index as
 * an index into popWindow.gifts. It updates the same page text, name, current gift, price icon,
 * price, broadcast checkbox and description that a list tap updates. It does not reload the gift
 * image, change any isSelect flag or notify the list adapter. The tracking callbacks do nothing.
 */
package com.elvavan.cnmeach.common.view.gift;

import android.text.TextUtils;
import android.view.View;

import com.caltenor.view.library.PagedView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import net.dalrira.Gifts;

/**
 * GiftPopWindow PagedView 翻页监听器。
 * 更新页码、礼物名称、价格、贵重礼物选项与描述等 UI。
 */
class GiftPageChangeListener implements PagedView.PageChangeListener {
    private final GiftPopWindow popWindow;
    private final int totalCount;
    /**
     * Gift fixed at construction; read only by the description step.
     */
    private final Gifts gift;

    GiftPageChangeListener(GiftPopWindow popWindow, int totalCount, Gifts gift) {
        this.popWindow = popWindow;
        this.totalCount = totalCount;
        this.gift = gift;
    }

    @Override
    public void onStartTracking(PagedView view) {
        // no-op
    }

    @Override
    public void onStopTracking(PagedView view) {
        // no-op
    }

    @Override
    public void onPageChanged(PagedView view, int oldIndex, int newIndex) {
        // newIndex is zero-based; settling on index 4 of 10 shows "5/10".
        popWindow.pageText = (newIndex + 1) + "/" + totalCount;
        popWindow.sendIndicatorView.setText(popWindow.pageText);
        popWindow.giftName = popWindow.gifts.get(newIndex).getName();
        popWindow.giftNameView.setText(popWindow.giftName);

        popWindow.selectedGiftIndex = newIndex;
        // Replaces the static current gift without clearing isSelect on the old one or setting it
        // on the new one.
        GiftPopWindow.curSendGifts = popWindow.gifts.get(newIndex);

        popWindow.priceIconRes = R.drawable.gift_icon_price_mini;
        // The standard price icon is kept unless the money type equals MONEY_TYPE_YUANBAO, which
        // picks the silver icon.
        popWindow.isYuanbaoPrice = Gifts.MONEY_TYPE_YUANBAO.equals(popWindow.gifts.get(newIndex).getMoneyType());
        if (popWindow.isYuanbaoPrice) {
            popWindow.priceIconRes = R.drawable.gift_icon_silver_mini;
        }

        popWindow.setPriceIcon(popWindow.priceIconRes, popWindow.giftPriceView, 1);
        popWindow.giftPriceView.setText(popWindow.gifts.get(newIndex).getPrice());

        // Only the exact string "true" shows the checkbox.
        if (!TextUtils.isEmpty(GiftPopWindow.curSendGifts.getPrecious())
                && GiftPopWindow.curSendGifts.getPrecious().equals("true")) {
            popWindow.broadcastCheckBox.setVisibility(View.VISIBLE);
        } else {
            popWindow.broadcastCheckBox.setVisibility(View.GONE);
        }

        // The checks read the constructor's gift, but the text comes from the gift at newIndex;
        // when a check fails the old giftDesc stays on screen.
        if (App.dbUtil.loadCurGiftById(this.gift.getId()) != null) {
            String desc2 = this.gift.getDesc2();
            if (!TextUtils.isEmpty(desc2)) {
                popWindow.giftDesc = popWindow.gifts.get(newIndex).getDesc2();
            }
        }

        popWindow.receiverDataView.setText(popWindow.giftDesc);
    }
}
