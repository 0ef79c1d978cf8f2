/*
 * Receives the gift list IQ response and persists it together with the current gift version, so
 * ShopLogic's staleness check accepts the stored copy on later calls, then forwards the result or
 * the error to the caller's callback, if one was given.
 */
package com.talrera.live.module.shop;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.shop.bean.ShopListResults;
import com.talrera.live.utils.log.LogUtils;
import com.talrera.live.utils.sp.SharedPreferencesManager;
import com.talrera.live.xmpp.core.XMPPConnection;
import com.talrera.live.xmpp.packet.XMPPError;
import com.talrera.live.xmpp.utils.XMPPUtils;

class GiftListResponseHandler implements XMPPUtils.OnIQRespondListener {

    final ShopLogic logic;

    final ResultCallback callback;

    GiftListResponseHandler(ShopLogic logic, ResultCallback callback) {
        this.logic = logic;
        this.callback = callback;
    }

    @Override
    public void onRespond(String xmlns, BaseIQResults results) {
        // The cast requires the response to this request to be a ShopListResults; any other type
        // throws ClassCastException.
        onGiftListLoaded(xmlns, (ShopListResults)results);
    }

    public void onGiftListLoaded(String xmlns, ShopListResults results) {
        LogUtils.jLog().e("从网络中获取数据");
        // Without a logged-in user the version is not written, so an empty stored version keeps
        // the disk copy treated as stale.
        if (XMPPConnection.getUser() != null) {
            SharedPreferencesManager.getInstance()
                    .putString(ShopLogic.KEY_GIFT_VERSION, XMPPConnection.getUser().getGiftversion());
        }
        SharedPreferencesManager.getInstance()
                .putObject(ShopLogic.KEY_GIFT_RESULTS, results);
        if (callback != null) {
            callback.onSuccess(results);
        }
    }

    @Override
    public void OnError(String xmlns, XMPPError e) {
        if (callback != null) {
            callback.onError(e);
        }
    }

}
