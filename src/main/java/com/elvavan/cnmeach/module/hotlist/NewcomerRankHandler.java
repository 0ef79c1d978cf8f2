/*
 * Handles messages for the tab whose requests use ranking "xinren" and NEW_PEOPLE_LIST_TYPE.
 * Message arg1 223 starts loading one page using newcomerOffset and newcomerPageSize, and the
 * results are written into the newcomer lists by RankDataReceiver.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;

import net.dalrira.RankData;

class NewcomerRankHandler extends Handler {
    private final RankActivity activity;

    NewcomerRankHandler(final RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 222:
                RankActivity.StringPair fileIdAndPath = (RankActivity.StringPair) msg.obj;
                break;
            case 223:
                // Nothing happens when App.isSendDataEnable() is false, so a queued 223 message
                // then has no effect.
                if (App.isSendDataEnable()) {
                    activity.showLoadingProgress();
                    RankData data = new RankData();
                    data.setArea(activity.area);
                    data.setType("week");
                    data.setRanking("xinren");

                    // If showAreaRank is set, the RankData carrying area, weekly type and "xinren"
                    // is broadcast. If not, NEW_PEOPLE_LIST_TYPE is sent. Both paths use the
                    // paging as strings, so after a pull from the top this is "0" and "20".
                    if (activity.showAreaRank)
                        activity.sendReqRankListBroadcast(data,
                                String.valueOf(activity.newcomerOffset),
                                String.valueOf(activity.newcomerPageSize));
                    else
                        activity.requestRankList(
                                RankActivity.NEW_PEOPLE_LIST_TYPE,
                                String.valueOf(activity.newcomerOffset),
                                String.valueOf(activity.newcomerPageSize));
                }
        }
    }
}
