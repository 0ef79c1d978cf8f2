package com.talrera.live.module.live.business;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.utils.log.DebugLog;

/**
 * Delivers the stream address returned by an HTTP lookup to the callback.
 */
class HttpUrlCallback extends RequestCallBack<String> {
    final LiveUserManager userManager;
    final ResultCallback callback;
    final boolean useHttp;

    HttpUrlCallback(LiveUserManager userManager, ResultCallback callback, boolean useHttp) {
        this.userManager = userManager;
        this.callback = callback;
        this.useHttp = useHttp;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // An empty or missing body neither calls the callback nor logs, so the caller waits with
        // no result.
        if (responseInfo != null && !TextUtils.isEmpty(responseInfo.result)) {
            String urlCdn = responseInfo.result;
            if (useHttp) {
                urlCdn = urlCdn.replace("rtmp://", "http://");
            }
            if (callback != null) {
                callback.onSuccess(urlCdn);
            }
            DebugLog.error("==============网宿NGB返回=======  " + responseInfo.result);
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        if (callback != null) {
            // Failure is reported with a null error, so callbacks must accept null here.
            callback.onError(null);
        }
        DebugLog.error("==============网宿NGB返回失败=======  " + msg);
    }
}
