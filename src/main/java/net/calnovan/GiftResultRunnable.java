/*
 * Builds the broadcasts for a gift send on the uiHandler's thread, reading jid, gift id, gift and
 * service from the GiftPostCallback that posted it. A 200 sends the gift over XMPP unsilenced,
 * first broadcasts a giving notice with the original gift, then reports success with cost and
 * money type; other codes report failure.
 */
package net.calnovan;

import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.Gifts;
import net.dalrira.HttpResultWrap;
import net.dalrira.HttpSendGiftResult;

class GiftResultRunnable implements Runnable {
    final GiftPostCallback outer;
    final HttpResultWrap wrap;

    GiftResultRunnable(GiftPostCallback outer, HttpResultWrap result) {
        this.outer = outer;
        this.wrap = result;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        Gifts tmpGift = outer.gift;

        HttpSendGiftResult result = (HttpSendGiftResult) wrap;
        if (wrap.getResultCode() == 200) {
            TalreraService.adapter.xmppGiveGift(outer.jid, outer.giftId, false);
            intent.setAction(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS);
            // A missing gift is replaced by one holding only the id, so the cost can be attached.
            if (tmpGift == null) {
                tmpGift = new Gifts();
                tmpGift.setId(outer.giftId);
            }
            tmpGift.setCost(result.getGold());
            intent.putExtra("moneytype", result.getMoneyType());

            Intent intentGiving = new Intent();
            intentGiving.setAction(Events.NOTIFY_UI_GIVING_GIFTS);
            intentGiving.putExtra("jid", outer.jid);
            // This carries the caller's gift as given, possibly null, not the bare object built
            // above.
            intentGiving.putExtra("gift", outer.gift);
            outer.service.sendBroadcast(intentGiving);
        } else {
            intent.setAction(Events.NOTIFY_UI_GIVE_GIFTS_FAIL);
            // Only the fail path puts the code in the intent; the cast to result above runs on both paths.
            intent.putExtra("code", wrap.getResultCode());
        }
        intent.putExtra("jid", outer.jid);
        intent.putExtra("gift", tmpGift);
        outer.service.sendBroadcast(intent);
    }
}
