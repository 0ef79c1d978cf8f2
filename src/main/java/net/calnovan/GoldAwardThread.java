/*
 * Fetches the system gold award off the calling thread. run passes the GoldAwardHttpRqWrap to
 * HttpDataHelper.requestGoldAward, then calls onError on an exception or onResult with the
 * GetSystemAwardResult; with no callback set, it calls neither.
 */
package net.calnovan;

import net.dalrira.GetSystemAwardResult;
import net.dalrira.GoldAwardHttpRqWrap;
import net.calnovan.HttpDataAsynHelper.ResultCallback;

final class GoldAwardThread extends Thread {
    final GoldAwardHttpRqWrap request;
    final ResultCallback callback;

    GoldAwardThread(GoldAwardHttpRqWrap aWrap, ResultCallback aCallback) {
        super();
        this.request = aWrap;
        this.callback = aCallback;
    }

    @Override
    public void run() {
        GetSystemAwardResult result = null;
        try {
            result = HttpDataHelper.requestGoldAward(request);
        } catch (Exception e) {
            if (callback != null)
                callback.onError(e);
            return;
        }
        if (callback != null)
            callback.onResult(result);
    }
}
