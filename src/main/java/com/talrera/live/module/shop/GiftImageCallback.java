/*
 * Receives a loaded gift list and shows one gift's image: it publishes the list as ShopLogic's
 * in-memory cache, looks the gift up by ID and hands its URL to the image displayer.
 */
package com.talrera.live.module.shop;

import android.widget.ImageView;

import com.talrera.live.constant.ImageDisplayer;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.shop.bean.GiftItem;
import com.talrera.live.module.shop.bean.ShopListResults;
import com.talrera.live.xmpp.packet.XMPPError;

class GiftImageCallback implements ResultCallback<ShopListResults> {

    final ShopLogic logic;

    final String giftId;

    final ImageView imageView;

    GiftImageCallback(ShopLogic logic, String giftId, ImageView imageView) {
        this.logic = logic;
        this.giftId = giftId;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(ShopListResults results) {
        ShopLogic.cachedGiftList = results;
        GiftItem giftItem = logic.getGiftById(results, giftId);
        // An ID absent from the list leaves the view untouched, and errors are likewise ignored.
        if (giftItem != null) {
            ImageDisplayer.getInstance().displayGift(giftItem.getUrl(), imageView);
        }
    }

    @Override
    public void onError(XMPPError e) {

    }

}
