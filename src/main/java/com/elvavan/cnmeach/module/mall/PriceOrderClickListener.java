package com.elvavan.cnmeach.module.mall;

import android.text.TextUtils;
import android.view.View;

class PriceOrderClickListener implements View.OnClickListener {
    final AllMallMainActivity activity;

    PriceOrderClickListener(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean nextState = true;
        if (TextUtils.isEmpty(this.activity.categoryId)) {
            this.activity.setSortMode(2);
            return;
        }
        // The stored order type is the same for both directions. The direction is held only in
        // priceAscending, so every click re-sorts.
        this.activity.currentOrder = "ORDER_BY_PRICE";
        if (this.activity.priceAscending) {
            this.activity.new OrderGiftsTask().execute(new String[]{"ORDER_BY_PRICE_UP"});
            this.activity.updateOrderColors("ORDER_BY_PRICE_UP");
        } else {
            this.activity.new OrderGiftsTask().execute(new String[]{"ORDER_BY_PRICE_DOWN"});
            this.activity.updateOrderColors("ORDER_BY_PRICE_DOWN");
        }
        // the price order alternates on each click
        if (this.activity.priceAscending) {
            nextState = false;
        }
        this.activity.priceAscending = nextState;
    }
}
