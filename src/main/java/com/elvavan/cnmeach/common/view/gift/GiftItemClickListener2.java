/*
 * Updates the gift popup when a gift grid item is tapped. The page indicator, name, large image,
 * price with its currency icon, broadcast checkbox and description all switch to the tapped gift,
 * which becomes the static GiftPopWindow.curSendGifts shared with the pager listener and the send
 * button. The isSelect flags move from the old gift to the new one, and the grid adapter is
 * refreshed at the end so it sees them.
 */
package com.elvavan.cnmeach.common.view.gift;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import net.dalrira.Gifts;

class GiftItemClickListener2 implements AdapterView.OnItemClickListener {
	final GiftPopWindow popWindow;
	final int itemCount;
	final Gifts gift;

	GiftItemClickListener2(GiftPopWindow popWindow, int total,
			Gifts gifts) {
		this.popWindow = popWindow;
		this.itemCount = total;
		this.gift = gifts;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position is 0-based, so the third item of 12 shows 3/12.
		popWindow.pageText = (1 + position) + "/" + this.itemCount;
		popWindow.sendIndicatorView.setText(popWindow.pageText);
		popWindow.giftName = popWindow.gifts.get(position).getName();
		popWindow.giftNameView.setText(popWindow.giftName);
		popWindow.selectedGiftIndex = position;
		// The old gift is unflagged before the swap so only the new one carries isSelect;
		// curSendGifts must already be non-null here.
		GiftPopWindow.curSendGifts.isSelect = false;
		GiftPopWindow.curSendGifts = popWindow.gifts.get(position);
		GiftPopWindow.curSendGifts.isSelect = true;
		popWindow.curGiftImage.loadImageWithGift(
				App.getBareFileId(GiftPopWindow.curSendGifts.getFileId()), false, 0.0F, popWindow.recycleTag,
				false, false, true);
		// Defaults to the price icon and switches to the silver icon only when the money type
		// equals MONEY_TYPE_YUANBAO.
		popWindow.priceIconRes = com.elvavan.cnmeach.R.drawable.gift_icon_price_mini;
		popWindow.isYuanbaoPrice = Gifts.MONEY_TYPE_YUANBAO
				.equals(popWindow.gifts.get(position).getMoneyType());
		if (popWindow.isYuanbaoPrice) {
			popWindow.priceIconRes = com.elvavan.cnmeach.R.drawable.gift_icon_silver_mini;
		}
		popWindow.setPriceIcon(popWindow.priceIconRes, popWindow.giftPriceView, 1);
		popWindow.giftPriceView.setText(popWindow.gifts.get(position).getPrice());
		// The broadcast option shows only when precious is exactly the string true.
		if (!TextUtils.isEmpty(GiftPopWindow.curSendGifts.getPrecious()) && GiftPopWindow.curSendGifts.getPrecious().equals("true")) {
			popWindow.broadcastCheckBox.setVisibility(View.VISIBLE);
		} else {
			popWindow.broadcastCheckBox.setVisibility(View.GONE);
		}
		
		// The lookup uses the gift given at construction, not the tapped one; only when it is
		// found locally and has a non-empty desc2 is giftDesc replaced, otherwise the earlier text
		// is shown again.
		if (App.dbUtil.loadCurGiftById(gift.getId()) != null
				&& !TextUtils.isEmpty(gift.getDesc2())) {
			popWindow.giftDesc = popWindow.gifts.get(position).getDesc2();
		}

		popWindow.receiverDataView.setText(popWindow.giftDesc);
		((BaseAdapter) popWindow.giftList.getAdapter())
				.notifyDataSetChanged();
	}
}
