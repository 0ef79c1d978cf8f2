/*
 * Keeps the gift popup in step with swipes through the gift pager. Each page change makes the gift
 * at newPage the static GiftPopWindow.curSendGifts and updates the indicator, name, price and
 * icon, broadcast checkbox and description to match. Unlike the grid click, it changes no isSelect
 * flag and does not refresh the grid adapter. Start and stop of tracking are ignored.
 */
package com.elvavan.cnmeach.common.view.gift;

import android.text.TextUtils;
import android.view.View;

import com.caltenor.view.library.PagedView;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;

import net.dalrira.Gifts;

/**
 * A page change applies the same updates as a grid item click, using the newly selected page index
 * newPage.
 */
class GiftPagedViewListener implements PagedView.OnPageChangeListener {
	final GiftPopWindow popWindow;
	final int itemCount;
	final Gifts gift;

	GiftPagedViewListener(GiftPopWindow popWindow, int total,
			Gifts gifts) {
		this.popWindow = popWindow;
		this.itemCount = total;
		this.gift = gifts;
	}

	@Override
	public void onStopTracking(PagedView pagedView) {
	}

	@Override
	public void onStartTracking(PagedView pagedView) {
	}

	@Override
	public void onPageChanged(PagedView pagedView, int oldPage, int newPage) {
		// newPage is 0-based, so page 0 of 8 shows 1/8; it must be a valid index into
		// popWindow.gifts.
		popWindow.pageText = (1 + newPage) + "/" + this.itemCount;
		popWindow.sendIndicatorView.setText(popWindow.pageText);
		popWindow.giftName = popWindow.gifts.get(newPage).getName();
		popWindow.giftNameView.setText(popWindow.giftName);
		popWindow.selectedGiftIndex = newPage;
		// Shared with the send button, which dispatches whichever gift is stored here.
		GiftPopWindow.curSendGifts  = popWindow.gifts.get(newPage);
		popWindow.priceIconRes = com.elvavan.cnmeach.R.drawable.gift_icon_price_mini;
		popWindow.isYuanbaoPrice = Gifts.MONEY_TYPE_YUANBAO.equals(popWindow.gifts.get(newPage).getMoneyType());
		if (popWindow.isYuanbaoPrice) {
			popWindow.priceIconRes = com.elvavan.cnmeach.R.drawable.gift_icon_silver_mini;
		}

		popWindow.setPriceIcon(popWindow.priceIconRes, popWindow.giftPriceView, 1);
		popWindow.giftPriceView.setText(popWindow.gifts.get(newPage).getPrice());
		if (!TextUtils.isEmpty(GiftPopWindow.curSendGifts.getPrecious()) && GiftPopWindow.curSendGifts.getPrecious().equals("true")) {
			popWindow.broadcastCheckBox.setVisibility(View.VISIBLE);
		} else {
			popWindow.broadcastCheckBox.setVisibility(View.GONE);
		}
		// As in the grid click, the check uses the gift given at construction; if it fails,
		// giftDesc keeps its earlier text.
		if (App.dbUtil.loadCurGiftById(gift.getId()) != null
				&& !TextUtils.isEmpty(gift.getDesc2())) {
			popWindow.giftDesc = popWindow.gifts.get(newPage).getDesc2();
		}

		popWindow.receiverDataView.setText(popWindow.giftDesc);
	}

}
