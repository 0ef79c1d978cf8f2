/*
 * Handles a tap in the gift list by making the tapped gift the current one and refreshing the
 * popup's page indicator, name, image, price icon and price, broadcast checkbox and description
 * from it. Selection state is held in two places: on the popup (selectedGiftIndex, pageText,
 * giftName, giftDesc) and in the static GiftPopWindow.curSendGifts. That static field's isSelect
 * flag moves from the old gift to the new one before the list adapter is told to redraw.
 */
package com.elvavan.cnmeach.common.view.gift;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import net.dalrira.Gifts;

/**
 * GiftPopWindow 内礼物列表点击监听器。
 * 更新页码、礼物名称、图片、价格、贵重礼物选项与描述等 UI。
 */
class GiftItemClickListener implements AdapterView.OnItemClickListener {
    private final GiftPopWindow popWindow;
    /**
     * Denominator of the page indicator text.
     */
    private final int totalCount;
    /**
     * Gift fixed at construction; only the description step reads it, whatever row is tapped.
     */
    private final Gifts gift;

    GiftItemClickListener(GiftPopWindow popWindow, int totalCount, Gifts gift) {
        this.popWindow = popWindow;
        this.totalCount = totalCount;
        this.gift = gift;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is zero-based, so tapping the third of 12 gifts shows "3/12".
        popWindow.pageText = (position + 1) + "/" + totalCount;
        popWindow.sendIndicatorView.setText(popWindow.pageText);
        popWindow.giftName = popWindow.gifts.get(position).getName();
        popWindow.giftNameView.setText(popWindow.giftName);

        popWindow.selectedGiftIndex = position;
        // Clears the flag on the previously selected gift before replacing it; curSendGifts must
        // already be non-null here or this throws.
        GiftPopWindow.curSendGifts.isSelect = false;
        GiftPopWindow.curSendGifts = popWindow.gifts.get(position);
        GiftPopWindow.curSendGifts.isSelect = true;

        popWindow.curGiftImage.loadImageWithGift(App.getBareFileId(GiftPopWindow.curSendGifts.getFileId()),
                false, 0.0F, popWindow.recycleTag, false, false, true);

        popWindow.priceIconRes = R.drawable.gift_icon_price_mini;
        // The icon starts as the standard price icon and switches to the silver one only when the
        // money type equals MONEY_TYPE_YUANBAO.
        popWindow.isYuanbaoPrice = Gifts.MONEY_TYPE_YUANBAO.equals(popWindow.gifts.get(position).getMoneyType());
        if (popWindow.isYuanbaoPrice) {
            popWindow.priceIconRes = R.drawable.gift_icon_silver_mini;
        }

        popWindow.setPriceIcon(popWindow.priceIconRes, popWindow.giftPriceView, 1);
        popWindow.giftPriceView.setText(popWindow.gifts.get(position).getPrice());

        // Only the exact string "true" shows the checkbox; null, empty or "TRUE" hide it.
        if (!TextUtils.isEmpty(GiftPopWindow.curSendGifts.getPrecious())
                && GiftPopWindow.curSendGifts.getPrecious().equals("true")) {
            popWindow.broadcastCheckBox.setVisibility(View.VISIBLE);
        } else {
            popWindow.broadcastCheckBox.setVisibility(View.GONE);
        }

        // The lookup and the emptiness check use the constructor's gift, while the text copied is
        // the tapped gift's desc2; if either check fails, giftDesc keeps whatever it held before.
        if (App.dbUtil.loadCurGiftById(this.gift.getId()) != null) {
            String desc2 = this.gift.getDesc2();
            if (!TextUtils.isEmpty(desc2)) {
                popWindow.giftDesc = popWindow.gifts.get(position).getDesc2();
            }
        }

        popWindow.receiverDataView.setText(popWindow.giftDesc);

        ((BaseAdapter) popWindow.giftList.getAdapter()).notifyDataSetChanged();
    }
}
