/*
 * Bridges an HTTP result to the payment flow. onResult starts the Alipay payment without reading
 * the wrapped result, and the other two callbacks do nothing.
 */
package com.elvavan.cnmeach.module.wallet;

import android.os.Bundle;

import net.dalrira.HttpResultWrap;
import net.calnovan.HttpDataAsynHelper;

class ChargeHttpCallback implements HttpDataAsynHelper.ResultCallback {
    final ChargeGoogleConfirmActivity activity;

    ChargeHttpCallback(ChargeGoogleConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle data) {

    }

    @Override
    public void onError(Exception data) {

    }

    @Override
    public void onResult(HttpResultWrap wrap) {
        activity.startAlipayPay();
    }
}
