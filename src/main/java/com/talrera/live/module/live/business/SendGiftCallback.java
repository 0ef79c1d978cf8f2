/*
 * Handles the result of a gift purchase made through ShopLogic.sendGift for LiveUserManager. It
 * reads the status code, logs on 200 and shows a balance toast on 822, using whichever context the
 * manager last stored.
 */
package com.talrera.live.module.live.business;

import android.text.TextUtils;

import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.shop.bean.SendGiftResults;
import com.talrera.live.utils.app.ToastUtils;
import com.talrera.live.utils.log.DebugLog;
import com.talrera.live.xmpp.packet.XMPPError;

class SendGiftCallback implements ResultCallback<SendGiftResults> {

    final LiveUserManager manager;

    SendGiftCallback(LiveUserManager manager) {
        this.manager = manager;
    }

    /**
     * results must be non-null, since getCode is called on it without a check; only codes 200 and
     * 822 lead to any action.
     */
    @Override
    public void onSuccess(SendGiftResults results) {
        //礼物发送是否成功
        int code = results.getCode();
        if (code == 200) {
            //发送成功
            DebugLog.debug("送礼成功");
        } else if (code == 822){
            //余额不足
            ToastUtils.show(manager.context, "余额不足，请充值");
        }

        if(code != 822 && !TextUtils.isEmpty(results.getDescri())){
        }
    }

    @Override
    public void onError(XMPPError error) {
    }
}
