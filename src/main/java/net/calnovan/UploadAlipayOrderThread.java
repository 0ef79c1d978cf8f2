/*
 * Uploads an Alipay order on a worker thread. run sends the GoogleChargeHttpRqWrap through
 * HttpDataHelper.requestUploadAlipayOrder and reports the returned wrap or the exception to the
 * callback when one is set.
 */
package net.calnovan;

import net.dalrira.GoogleChargeHttpResultWrap;
import net.dalrira.GoogleChargeHttpRqWrap;
import net.calnovan.HttpDataAsynHelper.ResultCallback;

final class UploadAlipayOrderThread extends Thread {
    final GoogleChargeHttpRqWrap request;
    final ResultCallback callback;

    UploadAlipayOrderThread(GoogleChargeHttpRqWrap aWrap,
            ResultCallback aCallback) {
        super();
        this.request = aWrap;
        this.callback = aCallback;
    }

    @Override
    public void run() {
        GoogleChargeHttpResultWrap result = null;
        try {
            result = HttpDataHelper.requestUploadAlipayOrder(request);
        } catch (Exception e) {
            if (callback != null)
                callback.onError(e);
            // The return keeps onResult from also firing after onError.
            return;
        }
        if (callback != null)
            callback.onResult(result);
    }
}
