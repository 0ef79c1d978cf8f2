/*
 * Turns a gift send-or-buy HTTP result into one UI broadcast. A 200 with bag type "give" also
 * sends the gift over XMPP and reports success with cost and money type. Any other 200 reports a
 * purchase into the bag with the list, index and bag id. Every other code reports failure with
 * that code.
 */
package net.calnovan;

import android.content.Intent;
import android.os.Bundle;

import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;

import net.dalrira.Gifts;
import net.dalrira.HttpResultWrap;
import net.dalrira.HttpSendGiftResult;

class GiftBagCallback implements HttpDataAsynHelper.ResultCallback {
    final TalreraService service;
    final Gifts gift;
    final String jid;
    final String giftId;
    final boolean silent;
    final ArrayList list;
    final int index;

    GiftBagCallback(TalreraService service, Gifts gift, String jid,
                    String giftId, boolean silent, ArrayList arraylist, int index) {
        this.service = service;
        this.gift = gift;
        this.jid = jid;
        this.giftId = giftId;
        this.silent = silent;
        this.list = arraylist;
        this.index = index;
    }

    @Override
    public void onSuccess(Bundle bundle) {
    }

    @Override
    public void onResult(HttpResultWrap wrap) {
        Intent intent = new Intent();
        Gifts tmpGift = gift;

        // The cast runs before the code check, so every wrap reaching here must be an
        // HttpSendGiftResult.
        HttpSendGiftResult result = (HttpSendGiftResult) wrap;
        if (wrap.getResultCode() == 200) {
            if ("give".equals(result.getBagtype())) {
                TalreraService.adapter.xmppGiveGift(jid, giftId, silent);
                intent.setAction(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS);
                // With no gift passed in, a bare one carrying only the id is built so the
                // broadcast still has a gift with its cost.
                if (tmpGift == null) {
                    tmpGift = new Gifts();
                    tmpGift.setId(giftId);
                }
                // This writes into the same Gifts instance the caller passed, when one was given.
                tmpGift.setCost(result.getGold());
                intent.putExtra("moneytype", result.getMoneyType());
            } else {
                intent.setAction(Events.NOTIFY_UI_BUY_GIFTS_TO_PACKAGE_SUCCESS);
                intent.putExtra("list", list);
                intent.putExtra("index", index);
                intent.putExtra("bagid", result.getBagid());
            }

        } else {
            intent.setAction(Events.NOTIFY_UI_GIVE_GIFTS_FAIL);
            intent.putExtra("code", wrap.getResultCode());
        }
        // On the buy and fail paths the gift extra is null when none was passed.
        intent.putExtra("jid", jid);
        intent.putExtra("gift", tmpGift);
        service.sendBroadcast(intent);
    }

    @Override
    public void onError(Exception exception) {
    }
}
