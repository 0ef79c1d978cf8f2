/*
 * Runs one mission-award HTTP request on its own thread and hands the outcome to an optional
 * callback: onError with the thrown exception, otherwise onResult with the returned result.
 */
package net.calnovan;

import net.dalrira.GetMissionAwardResult;
import net.dalrira.MissionAwardHttpRqWrap;
import net.calnovan.HttpDataAsynHelper.ResultCallback;

final class MissionAwardRequestThread extends Thread {
    final MissionAwardHttpRqWrap request;
    final ResultCallback callback;

    MissionAwardRequestThread(MissionAwardHttpRqWrap aWrap,
            ResultCallback aCallback) {
        super();
        this.request = aWrap;
        this.callback = aCallback;
    }

    @Override
    public void run() {
        GetMissionAwardResult result = null;
        try {
            result = HttpDataHelper.requestMissonAward(request);
        } catch (Exception e) {
            if (callback != null)
                callback.onError(e);
            // Returning here keeps onResult from also firing, so the callback hears about each
            // request only once.
            return;
        }
        if (callback != null)
            callback.onResult(result);
    }
}
