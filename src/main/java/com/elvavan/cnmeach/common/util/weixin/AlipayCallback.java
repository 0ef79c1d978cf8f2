/*
 * When the request callback's onResult fires, this launches Alipay with the play object's shared
 * static order, its fee and its activity; the success and error callbacks do nothing.
 */
package com.elvavan.cnmeach.common.util.weixin;

import android.os.Bundle;

import net.dalrira.HttpResultWrap;
import net.calnovan.HttpRequestUtil;

class AlipayCallback implements HttpRequestUtil.ResultCallback {
    final TalreraPlay play;

    AlipayCallback(TalreraPlay play) {
        this.play = play;
    }

    @Override
    public void onResult(HttpResultWrap result) {
        play.launchAlipay(TalreraPlay.mOrder, play.mFee, play.activity);
    }

    @Override
    public void onSuccess(Bundle bundle) {
    }

    @Override
    public void onError(Exception e) {
    }
}
