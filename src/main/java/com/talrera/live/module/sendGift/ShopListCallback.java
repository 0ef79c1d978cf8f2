/*
 * Receives the gift shop list for a GiftSelectButtonMenu; on success with items it stores the
 * results on the menu and builds the gift pages, otherwise the menu keeps no pages.
 */
package com.talrera.live.module.sendGift;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.shop.bean.ShopListResults;
import com.talrera.live.xmpp.packet.XMPPError;

/**
 * @describe 礼物基本信息的回调
 */

class ShopListCallback implements ResultCallback<ShopListResults> {
    final GiftSelectButtonMenu menu;

    ShopListCallback(GiftSelectButtonMenu giftSelectButtonMenu) {
        menu = giftSelectButtonMenu;
    }

    @Override
    public void onSuccess(ShopListResults result) {//获取的礼物信息
        if (result != null && result.getItems() != null) {
            menu.shopResults = result;
            menu.setupGifts(result.getItems());
        }
    }

    @Override
    public void onError(XMPPError error) {
    }
}
