/*
 * Ties the Weixin pay steps to the confirm activity's loading indicator. It is shown on start and
 * hidden once prepay is done or on error, where a recharge-exception toast also appears.
 * onPayReady changes nothing.
 */
package com.elvavan.cnmeach.module.wallet;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.weixin.GoogleWeixinUtil;

class GoogleWeixinPayCallback2 implements GoogleWeixinUtil.GoogleWeixinPayListener {
    final ChargeGoogleConfirmActivity activity;

    GoogleWeixinPayCallback2(ChargeGoogleConfirmActivity activity) {
        this.activity = activity;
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
    public void onPayReady() {
    }

    @Override
    public void onError() {
        activity.dismissLoadingProgress();
        String msg = activity.getString(R.string.string_recharge_exception);
        // Uses the custom toast, unlike the centred toasts elsewhere on this screen.
        ToastUtil2.getInstance().showCustomToast(msg);
    }

}
