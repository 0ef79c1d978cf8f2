/*
 * Click handler that carries one gift and, on every click, passes that same gift to the hall
 * activity's giveGift.
 */
package com.elvavan.cnmeach.module.marry;

import android.view.View;

import net.dalrira.Gifts;

class GiftClickListener implements View.OnClickListener {
    final WeddingHallActivity hallActivity;
    /**
     * Fixed at construction, so each click on this view sends the same gift.
     */
    final Gifts gift;

    GiftClickListener(WeddingHallActivity weddingHallActivity, Gifts gifts) {
        hallActivity = weddingHallActivity;
        gift = gifts;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        hallActivity.giveGift(gift);
    }
}
