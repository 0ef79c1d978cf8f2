/*
 * Loads date records on a worker thread. run passes the HttpRqWrap to
 * HttpDataHelper.requestMyDateRecords and, when a callback exists, delivers the
 * MyDateRecordDataWrap via onResult or the exception via onError.
 */
package net.calnovan;

import net.dalrira.HttpRqWrap;
import net.dalrira.MyDateRecordDataWrap;
import net.calnovan.HttpDataAsynHelper.ResultCallback;

final class MyDateRecordsThread extends Thread {
    final HttpRqWrap request;
    final ResultCallback callback;

    MyDateRecordsThread(HttpRqWrap aWrap,
            ResultCallback aCallback) {
        super();
        this.request = aWrap;
        this.callback = aCallback;
    }

    @Override
    public void run() {
        MyDateRecordDataWrap result = null;
        try {
            result = HttpDataHelper.requestMyDateRecords(request);
        } catch (Exception e) {
            if (callback != null)
                callback.onError(e);
            return;
        }
        if (callback != null)
            callback.onResult(result);
    }
}
