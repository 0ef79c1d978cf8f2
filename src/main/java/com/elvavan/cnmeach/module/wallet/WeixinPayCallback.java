/*
 * Reflects WeChat pay request progress on the recharge screen. A loading dialog shows when the
 * request starts and hides when it succeeds, fails or throws. Failure and exception each show
 * their own toast.
 */
package com.elvavan.cnmeach.module.wallet;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.weixin.WeixinUtil;

class WeixinPayCallback implements WeixinUtil.PayCallback {
    final NewRechageActivity activity;

    WeixinPayCallback(NewRechageActivity activity) {
        this.activity = activity;
    }

    /**
     * Getting the token changes nothing on screen.
     */
    @Override
    public void onTokenObtained() {
    }

    @Override
    public void onRequestStart() {
        activity.showLoadingProgress();
    }

    @Override
    public void onRequestSuccess() {
        activity.dismissLoadingProgress();
    }

    /**
     * A failed request and an exception differ only in which message the toast shows.
     */
    @Override
    public void onRequestFailed() {
        activity.dismissLoadingProgress();
        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_recharge_failed));
    }

    @Override
    public void onRequestException() {
        activity.dismissLoadingProgress();
        ToastUtil2.getInstance().showCenterLayoutToast(activity.getString(R.string.string_recharge_exception));
    }
}
