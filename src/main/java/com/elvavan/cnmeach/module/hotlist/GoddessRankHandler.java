/*
 * Handles messages for the tab whose requests use ranking "nvshen" and GREET_LIST_TYPE. Message
 * arg1 223 starts loading one page, using the activity's greet offset and page size. Results with
 * that type or ranking are the ones RankDataReceiver writes into the greet lists.
 */
package com.elvavan.cnmeach.module.hotlist;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;

import net.dalrira.RankData;

class GoddessRankHandler extends Handler {
    private final RankActivity activity;

    GoddessRankHandler(final RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 222:
                RankActivity.StringPair fileIdAndPath = (RankActivity.StringPair) msg.obj;
                break;
            case 223:
                // When App.isSendDataEnable() is false, nothing is sent and no progress is shown,
                // so the message is simply dropped.
                if (App.isSendDataEnable()) {
                    activity.showLoadingProgress();
                    RankData data = new RankData();
                    data.setArea(activity.area);
                    data.setType("week");
                    data.setRanking("nvshen");

                    // showAreaRank picks the path: if it is set, the RankData with area, weekly
                    // type and ranking id goes out by broadcast; if not, only the list type
                    // constant is sent. Either way paging is passed as strings, so offset 40
                    // becomes "40".
                    if (activity.showAreaRank)
                        activity.sendReqRankListBroadcast(data,
                                String.valueOf(activity.greetOffset),
                                String.valueOf(activity.greetPageSize));
                    else
                        activity.requestRankList(
                                RankActivity.GREET_LIST_TYPE,
                                String.valueOf(activity.greetOffset),
                                String.valueOf(activity.greetPageSize));
                }
        }
    }
}
