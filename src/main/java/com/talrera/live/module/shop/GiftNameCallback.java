/*
 * Once the gift list arrives, caches it in ShopLogic and fills the gift's name into a text view
 * whose text holds the ~~@itemName@~~ placeholder.
 */
package com.talrera.live.module.shop;

import android.widget.TextView;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.shop.bean.GiftItem;
import com.talrera.live.module.shop.bean.ShopListResults;
import com.talrera.live.xmpp.packet.XMPPError;

class GiftNameCallback implements ResultCallback<ShopListResults> {

    final ShopLogic logic;

    final String giftId;

    final TextView textView;

    GiftNameCallback(ShopLogic shopLogic, String giftId, TextView textView) {
        logic = shopLogic;
        this.giftId = giftId;
        this.textView = textView;
    }

    @Override
    public void onSuccess(ShopListResults results) {
        ShopLogic.cachedGiftList = results;
        GiftItem giftItem = logic.getGiftById(results, giftId);
        if (giftItem != null) {
            // The view's text must be a plain String or the cast throws; after one replacement the
            // placeholder is gone, so a second call changes nothing.
            String giftTemplate = (String) textView.getText();
            textView.setText(giftTemplate.replace("~~@itemName@~~",
                    giftItem.getName()));
        }
    }

    @Override
    public void onError(XMPPError e) {

    }

}
