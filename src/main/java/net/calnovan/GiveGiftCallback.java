/*
 * Reports a gift-giving HTTP result to the UI: a 200 sends the gift over XMPP, honoring the silent
 * flag, and broadcasts success with the gold cost and money type; any other code broadcasts
 * failure with that code.
 */
package net.calnovan;

import android.content.Intent;
import android.os.Bundle;

import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.Gifts;
import net.dalrira.HttpResultWrap;
import net.dalrira.HttpSendGiftResult;

class GiveGiftCallback implements HttpDataAsynHelper.ResultCallback {
	final TalreraService service;
	final Gifts gift;
	final String jid;
	final String giftId;
	final boolean silent;

	GiveGiftCallback(TalreraService service, Gifts gift, String jid,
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

		HttpSendGiftResult result = (HttpSendGiftResult) wrap;
		if (wrap.getResultCode() == 200) {
			TalreraService.adapter.xmppGiveGift(jid, giftId, silent);
			intent.setAction(Events.NOTIFY_UI_GIVE_GIFTS_SUCCESS);
			// Without a passed-in gift, a new one carrying only the id receives the cost; with
			// one, setCost changes the caller's object.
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
		// On the failure path this extra holds whatever gift was passed, possibly null.
		intent.putExtra("gift", tmpGift);
		service.sendBroadcast(intent);
	}

	@Override
	public void onError(Exception exception) {
	}
}
