/*
 * Loads a ranking list over HTTP on a background thread for the given type, language and period,
 * starting from the passed RankData. Success reaches the callback through onSuccess with a Bundle
 * rather than through onResult; failure goes to onError.
 */
package net.calnovan;

import android.os.Bundle;

import net.dalrira.RankData;

final class RankListThread extends Thread {
    final RankData rankData;
    final String type;
    final String lang;
    final String period;
    final HttpDataAsynHelper.ResultCallback callback;

    RankListThread(RankData rankData, String type, String lang, String period, HttpDataAsynHelper.ResultCallback callback) {
        this.rankData = rankData;
        this.type = type;
        this.lang = lang;
        this.period = period;
        this.callback = callback;
    }

    public void run() {
        RankData result;
        try {
            result = HttpDataHelper.requestRankList(this.rankData, this.type, this.lang, this.period);
        }
        catch (Exception error) {
            if (this.callback != null) {
                this.callback.onError(error);
            }
            return;
        }
        if (this.callback != null) {
            // The result travels as a Serializable under the key result, so the receiver reads
            // getSerializable("result") and casts it back to RankData.
            Bundle resultBundle = new Bundle();
            resultBundle.putSerializable("result", result);
            this.callback.onSuccess(resultBundle);
        }
    }
}
