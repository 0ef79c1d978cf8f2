/*
 * Handles the sales-order button: with no category chosen it only sets sort mode 1; otherwise it
 * re-sorts the gifts by "ORDER_BY_SELL" and recolors the order buttons.
 */
package com.elvavan.cnmeach.module.mall;

import android.text.TextUtils;
import android.view.View;

class SellOrderClickListener implements View.OnClickListener {
    final AllMallMainActivity activity;

    SellOrderClickListener(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(this.activity.categoryId)) {
            this.activity.setSortMode(1);
        } else if (!"ORDER_BY_SELL".equals(this.activity.currentOrder)) {
            this.activity.currentOrder = "ORDER_BY_SELL";
            this.activity.new OrderGiftsTask().execute(new String[]{"ORDER_BY_SELL"});
            this.activity.updateOrderColors("ORDER_BY_SELL");
        }
    }
}
