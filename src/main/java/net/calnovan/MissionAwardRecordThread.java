/*
 * Fetches the mission award over HTTP on a background thread and reports to an optional callback:
 * onError with the exception, or onResult with the GetMissionAwardResult.
 */
package net.calnovan;

import net.dalrira.GetMissionAwardResult;
import net.dalrira.MissionAwardHttpRqWrap;

final class MissionAwardRecordThread extends Thread {
    final MissionAwardHttpRqWrap request;
    final HttpDataAsynHelper.ResultCallback callback;

    MissionAwardRecordThread(MissionAwardHttpRqWrap request, HttpDataAsynHelper.ResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    public void run() {
        GetMissionAwardResult result;
        try {
            result = HttpDataHelper.requestNewMissonAward(this.request);
        }
        catch (Exception error) {
            if (this.callback != null) {
                this.callback.onError(error);
                // Printed after onError returns, and only when a callback is set.
                error.printStackTrace();
            }
            return;
        }
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }
}
