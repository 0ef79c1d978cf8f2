/*
 * Turns the HTTP reply to a gift send into a SendGiftResults built from response headers rather
 * than the body, and passes it to the caller's callback. A transport failure and a reply without
 * headers both reach the callback as onSuccess(null), so callers have to treat null as a failed
 * send.
 */
package com.talrera.live.module.shop;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.shop.bean.SendGiftResults;

import org.apache.http.Header;

class GiftSendCallback extends RequestCallBack<String> {

    final ShopLogic logic;

    final ResultCallback callback;

    GiftSendCallback(ShopLogic logic, ResultCallback callback) {
        this.logic = logic;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // With no callback or a null response nothing is reported, so the caller never hears back.
        if (callback != null && responseInfo != null) {
            SendGiftResults results = new SendGiftResults();
            Header[] headers = responseInfo.getAllHeaders();
            if (headers != null && headers.length > 0) {
                // Headers are matched by exact, case-sensitive name; unknown names are ignored,
                // and a repeated header overwrites the earlier value.
                for (Header header : headers) {
                    if (TextUtils.equals("codeDescri", header.getName())) {
                        results.setDescri(header.getValue());
                    }
                    if (TextUtils.equals("code", header.getName())) {
                        // The code header must be a decimal integer; any other text makes parseInt
                        // throw NumberFormatException before the callback runs.
                        results.setCode(Integer.parseInt(header.getValue()));
                    }
                    if (TextUtils.equals("moneytype", header.getName())) {
                        results.setMoneytype(header.getValue());
                    }
                    if (TextUtils.equals("gold", header.getName())) {
                        results.setGold(header.getValue());
                    }
                    if (TextUtils.equals("glamour", header.getName())) {
                        results.setGlamour(header.getValue());
                    }
                    if (TextUtils.equals("currency", header.getName())) {
                        results.setCurrency(header.getValue());
                    }
                    if (TextUtils.equals("amount", header.getName())) {
                        results.setAmount(header.getValue());
                    }
                }
                // Fields whose headers were absent keep the defaults of a new SendGiftResults.
                callback.onSuccess(results);
            } else {
                callback.onSuccess(null);
            }
        }
    }

}
