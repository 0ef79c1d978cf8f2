/*
 * Uploads LBS info off the caller's thread. run passes the UploadLbsInfoHttpWrap to
 * HttpDataHelper.requestUploadLbsInfo and reports the UploadLbsInfoResult or the exception to the
 * callback when one is set.
 */
package net.calnovan;

import net.dalrira.UploadLbsInfoHttpWrap;
import net.dalrira.UploadLbsInfoResult;
import net.calnovan.HttpDataAsynHelper.ResultCallback;

final class UploadLbsInfoThread extends Thread {
    final UploadLbsInfoHttpWrap request;
    final ResultCallback callback;

    UploadLbsInfoThread(UploadLbsInfoHttpWrap aWrap,
            ResultCallback aCallback) {
        super();
        this.request = aWrap;
        this.callback = aCallback;
    }

    @Override
    public void run() {
        UploadLbsInfoResult result = null;
        try {
            result = HttpDataHelper.requestUploadLbsInfo(request);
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
