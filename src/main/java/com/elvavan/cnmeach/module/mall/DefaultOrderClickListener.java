/*
 * Handles the default-order button: with no category chosen it only sets sort mode 0; otherwise it
 * re-sorts the gifts with an empty order key and recolors the order buttons.
 */
package com.elvavan.cnmeach.module.mall;

import android.text.TextUtils;
import android.view.View;

class DefaultOrderClickListener implements View.OnClickListener {
    final AllMallMainActivity activity;

    DefaultOrderClickListener(AllMallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(this.activity.categoryId)) {
            this.activity.setSortMode(0);
        } else if (!"".equals(this.activity.currentOrder)) {
            this.activity.currentOrder = "";
            this.activity.new OrderGiftsTask().execute(new String[]{""});
            this.activity.updateOrderColors("");
        }
    }
}
