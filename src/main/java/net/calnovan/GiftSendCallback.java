/*
 * Turns the HTTP result of sending a gift into one UI broadcast. On 200 it sends the gift over
 * XMPP with the given silent flag and reports success with cost and money type; otherwise it
 * reports failure with the result code. The jid and gift extras go out on both paths.
 */
package net.calnovan;

import android.content.Intent;
import android.os.Bundle;

import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.Gifts;
import net.dalrira.HttpResultWrap;
import net.dalrira.HttpSendGiftResult;

class GiftSendCallback implements HttpDataAsynHelper.ResultCallback {
    final TalreraService service;
    final Gifts gift;
    final String jid;
    final String giftId;
    final boolean silent;

    GiftSendCallback(TalreraService service, Gifts gift, String jid,
                     String giftId, boolean silent) {
        this.service = service;
        this.gift = gift;
        this.jid = jid;
        this.giftId = giftId;
        this.silent = silent;
    }

    @Override
    public void onSuccess(Bundle bundle) {
    }

    @Override
    public void onResult(HttpResultWrap wrap) {
        Intent intent = new Intent();
        Gifts tmpGift = gift;

        // The cast precedes the code check, so failed results must also be HttpSendGiftResult
        // instances.
        HttpSendGiftResult result = (HttpSendGiftResult) wrap;
        if (wrap.getResultCode() == 200) {
            TalreraService.adapter.xmppGiveGift(jid, giftId, silent);
            intent.setAction(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS);
            // A bare Gifts holding only the id is made when none was passed, so the cost has
            // somewhere to go; otherwise the caller's instance is changed.
            if (tmpGift == null) {
                tmpGift = new Gifts();
                tmpGift.setId(giftId);
            }
            tmpGift.setCost(result.getGold());
            intent.putExtra("moneytype", result.getMoneyType());
        } else {
            intent.setAction(Events.NOTIFY_UI_GIVE_GIFTS_FAIL);
            intent.putExtra("code", wrap.getResultCode());
        }
        intent.putExtra("jid", jid);
        intent.putExtra("gift", tmpGift);
        service.sendBroadcast(intent);
    }

    @Override
    public void onError(Exception exception) {
    }
}
