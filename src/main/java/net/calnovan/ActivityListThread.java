/*
 * Runs one activity-list request off the caller's thread: run passes the stored MissionHttpRqWrap
 * to HttpDataHelper.requestActivityList and reports the outcome through the stored callback, if
 * one was given.
 */
package net.calnovan;

import net.dalrira.GetActivitysResult;
import net.dalrira.MissionHttpRqWrap;
import net.calnovan.HttpDataAsynHelper.ResultCallback;

final class ActivityListThread extends Thread {
    final MissionHttpRqWrap request;
    final ResultCallback callback;

    ActivityListThread(MissionHttpRqWrap aWrap, ResultCallback aCallback) {
        super();
        this.request = aWrap;
        this.callback = aCallback;
    }

    @Override
    public void run() {
        GetActivitysResult result = null;
        try {
            result = HttpDataHelper.requestActivityList(request);
        } catch (Exception e) {
            if (callback != null)
                callback.onError(e);
            return;
        }
        // This sits outside the try, so an exception thrown by the listener is not reported back
        // as onError.
        if (callback != null)
            callback.onResult(result);
    }
}
