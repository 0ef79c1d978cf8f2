/*
 * Forwards a gift-sending HTTP result to the service's uiHandler, where GiftResultRunnable builds
 * and sends the broadcasts; onSuccess and onError do nothing.
 */
package net.calnovan;

import android.os.Bundle;

import net.dalrira.Gifts;
import net.dalrira.HttpResultWrap;

class GiftPostCallback implements HttpDataAsynHelper.ResultCallback {
    final TalreraService service;
    final Gifts gift;
    final String jid;
    final String giftId;

    GiftPostCallback(TalreraService service, Gifts gift, String jid,
                     String giftId) {
        this.service = service;
        this.gift = gift;
        this.jid = jid;
        this.giftId = giftId;
    }

    @Override
    public void onSuccess(Bundle bundle) {
    }

    @Override
    public void onResult(HttpResultWrap result) {
        // Posting moves the broadcast work off the callback's thread onto the thread that runs
        // uiHandler.
        GiftResultRunnable runnable = new GiftResultRunnable(this, result);
        service.uiHandler.post(runnable);
    }

    @Override
    public void onError(Exception exception) {
    }
}
