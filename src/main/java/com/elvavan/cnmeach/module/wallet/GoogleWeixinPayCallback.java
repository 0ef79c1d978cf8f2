/*
 * Ties the Google screen's loading dialog to the WeChat prepay request. It is shown on start and
 * hidden when prepay is done or on error, and an error also shows an exception toast.
 */
package com.elvavan.cnmeach.module.wallet;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.weixin.GoogleWeixinUtil;

class GoogleWeixinPayCallback implements GoogleWeixinUtil.GoogleWeixinPayListener {
    final NewRechargeGoogleActivity activity;

    GoogleWeixinPayCallback(NewRechargeGoogleActivity activity) {
        this.activity = activity;
    }

    /**
     * No UI change happens when pay is ready.
     */
    @Override
    public void onPayReady() {

    }

    @Override
    public void onStart() {
        activity.showLoadingProgress();
    }

    @Override
    public void onPrepayDone() {
        activity.dismissLoadingProgress();
    }


    @Override
    public void onError() {
        activity.dismissLoadingProgress();
        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_recharge_exception));
    }
}
