/*
 * Handles messages for the tab whose requests use ranking "meili" and GLAMOUR_LIST_TYPE. Message
 * arg1 223 starts loading one page using glamourOffset and glamourPageSize, and the results are
 * written into the glamour lists by RankDataReceiver.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;

import net.dalrira.RankData;

class MeiliRankHandler extends Handler {
    private final RankActivity activity;

    MeiliRankHandler(final RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 222:
                RankActivity.StringPair fileIdAndPath = (RankActivity.StringPair) msg.obj;
                break;
            case 223:
                // If App.isSendDataEnable() is false the message is ignored: no progress appears
                // and no request goes out.
                if (App.isSendDataEnable()) {
                    activity.showLoadingProgress();
                    RankData data = new RankData();
                    data.setArea(activity.area);
                    data.setType("week");
                    data.setRanking("meili");

                    // With showAreaRank set, the RankData carrying area, weekly type and "meili"
                    // is broadcast. Otherwise only GLAMOUR_LIST_TYPE is passed. Paging is sent as
                    // strings either way, so page size 20 becomes "20".
                    if (activity.showAreaRank)
                        activity.sendReqRankListBroadcast(data,
                                String.valueOf(activity.glamourOffset),
                                String.valueOf(activity.glamourPageSize));
                    else
                        activity.requestRankList(
                                RankActivity.GLAMOUR_LIST_TYPE,
                                String.valueOf(activity.glamourOffset),
                                String.valueOf(activity.glamourPageSize));
                }
        }
    }
}
