/*
 * Maps the stages of a Weixin recharge onto the play object's activity. A loading indicator shows
 * while the request runs and is dismissed on success, failure or exception, and the last two also
 * show a centred toast. Receiving a token does nothing.
 */
package com.elvavan.cnmeach.common.util.weixin;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ToastUtil2;

class RechargeCallback implements WeixinUtil.PayCallback {
    final TalreraPlay play;

    RechargeCallback(TalreraPlay play) {
        this.play = play;
    }

    @Override
    public void onTokenObtained() {
    }

    @Override
    public void onRequestStart() {
        play.activity.showLoadingProgress();
    }

    @Override
    public void onRequestSuccess() {
        play.activity.dismissLoadingProgress();
    }

    @Override
    public void onRequestFailed() {
        play.activity.dismissLoadingProgress();
        ToastUtil2.getInstance().showCenterLayoutToast(play.activity.getString(R.string.string_recharge_failed));
    }

    @Override
    public void onRequestException() {
        play.activity.dismissLoadingProgress();
        ToastUtil2.getInstance().showCenterLayoutToast(play.activity.getString(R.string.string_recharge_exception));
    }
}
