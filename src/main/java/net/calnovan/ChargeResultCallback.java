/*
 * Handles the server's reply to a recharge order check. Result code 1 deletes the local recharge
 * record for chargeId. Code 0 starts a RetryThread when needRemoveRecord is set and retry is not
 * negative. Whatever the code, the result code and card status are then passed to
 * service.handleRechargeResult.
 */
package net.calnovan;

import android.os.Bundle;

import com.elvavan.cnmeach.App;
import com.orhanobut.logger.Logger;

import net.dalrira.GoogleChargeHttpResultWrap;
import net.dalrira.HttpResultWrap;

class ChargeResultCallback implements HttpDataAsynHelper.ResultCallback {

    final TalreraService service;
    final String chargeId;
    final int retry;
    final boolean needRemoveRecord;

    ChargeResultCallback(TalreraService service, String chargeId, int retry, boolean needRemoveRecord) {
        this.service = service;
        this.chargeId = chargeId;
        this.retry = retry;
        this.needRemoveRecord = needRemoveRecord;
    }

    /**
     * Errors and Bundle results are ignored; only onResult acts.
     */
    @Override
    public void onError(Exception exception) {

    }

    @Override
    public void onResult(HttpResultWrap result) {
        // The cast requires the helper to deliver a GoogleChargeHttpResultWrap for this request;
        // any other type throws ClassCastException.
        GoogleChargeHttpResultWrap googleResult = (GoogleChargeHttpResultWrap) result;
        if (result.getResultCode() == 1) {
            App.dbUtil.deletRechargeRecordByOrderId(chargeId);
        } else if (result.getResultCode() == 0) {
            int retryTimes = retry;
            if (needRemoveRecord && retryTimes >= 0) {
                retryTimes--;
                new RetryThread(ChargeResultCallback.this).start();
            }
        }
        Logger.t("pay").i("HttpDataAsynHelper.Callback -银联");
        service.handleRechargeResult(googleResult.getResultCode(), googleResult.getCardstatus());
    }

    @Override
    public void onSuccess(Bundle object) {

    }
}
