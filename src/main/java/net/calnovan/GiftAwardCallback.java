/*
 * Forwards the server's system gold award reply to service.handleGoldAwardResult; errors and
 * Bundle results are ignored.
 */
package net.calnovan;

import android.os.Bundle;

import net.dalrira.GetSystemAwardResult;
import net.dalrira.HttpResultWrap;

class GiftAwardCallback implements HttpDataAsynHelper.ResultCallback {

    final TalreraService service;

    GiftAwardCallback(TalreraService service) {
        this.service = service;
    }

    @Override
    public void onError(Exception exception) {

    }

    @Override
    public void onResult(HttpResultWrap result) {
        // The cast requires the helper to deliver a GetSystemAwardResult for this request; any
        // other type throws ClassCastException.
        GetSystemAwardResult giftAwardResult = (GetSystemAwardResult)result;
        service.handleGoldAwardResult(giftAwardResult);
    }

    @Override
    public void onSuccess(Bundle object) {

    }
}
