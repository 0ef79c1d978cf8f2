/*
 * Dispatches the broadcasts the song home screen listens for, dismissing the progress dialog first
 * for each one. A details result fills the current song list and toggles the load-more, empty and
 * list views. Praise and flower results are routed by the selected tab to the activity's history
 * or current handlers. An upload result only flags the current list to be replaced by the next
 * details page.
 */
package com.elvavan.cnmeach.module.kgehome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.piazza.Tweet;

import java.util.ArrayList;

import net.dalrira.KgePersonalForSongInfo;
import net.dalrira.KgePersonalInfo;

class KgeHomeReceiver extends BroadcastReceiver {
    final KgeHomeActivity activity;

    KgeHomeReceiver(KgeHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        activity.dismissLoadingProgress();
        if (Events.NOTIFY_UI_K_GE_PERSONAL_DETAILS_RESULT.equals(action)) {
            // A missing code defaults to 0, which is treated as success.
            int code = intent.getIntExtra("code", 0);
            if (code == 0) {
                activity.currentPersonalInfo = (KgePersonalInfo) intent
                        .getSerializableExtra("info");
                if (activity.currentPersonalInfo != null) {
                    ArrayList<KgePersonalForSongInfo> songInfoList = activity.currentPersonalInfo
                            .getForSongInfoList();
                    if (songInfoList != null && songInfoList.size() > 0) {
                        // The flag is set by an upload result. It makes the next non-empty page
                        // replace the list instead of appending to it. Otherwise pages accumulate,
                        // which matches the size-based offsets the load-more path sends.
                        if (activity.needRefreshCurrent) {
                            activity.needRefreshCurrent = false;
                            activity.currentSongs.clear();
                        }
                        activity.currentSongs.addAll(songInfoList);
                        activity.currentAdapter.notifyDataSetChanged();
                    }
                    // isMore decides whether the load-more row is shown.
                    if (activity.currentPersonalInfo.isMore()) {
                        activity.showView(activity.currentMoreLayout);
                    } else {
                        activity.goneView(activity.currentMoreLayout);
                    }
                    // The empty view is chosen from the whole accumulated list, not just this
                    // page. An empty later page therefore keeps an already filled list visible.
                    if (activity.currentSongs != null && activity.currentSongs.size() > 0) {
                        activity.goneView(activity.noDataView);
                        activity.showView(activity.currentListView);
                    } else {
                        activity.showView(activity.noDataView);
                        activity.goneView(activity.currentListView);
                    }
                    activity.showPersonalInfo(activity.currentPersonalInfo);
                    // Updated on each successful details result that carries a profile.
                    activity.userOrgId = activity.currentPersonalInfo.getUserOrgId();
                }
            }
        } else if (Events.NOTIFY_UI_GET_PRAISE_PLAZA_VOICE_RESULT.equals(action)) {
            int code = intent.getIntExtra("code", 0);
            // Tab 2 is the history list; every other tab updates the current list.
            if (activity.selectedTab == 2) {
                activity.praiseHistorySong(code);
            } else {
                activity.praiseCurrentSong(code);
            }
        } else if (Events.NOTIFY_UI_PLAZA_SEND_FLOWER_SUCCESS.equals(action)) {
            int code = intent.getIntExtra("code", 0);
            Tweet tweet = (Tweet) intent.getSerializableExtra("tweet");
            // For flower results, tab 1 routes to the history path and any other tab to the
            // current list.
            if (activity.selectedTab == 1) {
                activity.postHistoryTweet(code, tweet);
            } else {
                activity.postCurrentTweet(code, tweet);
            }
        } else if (Events.NOTIFY_UI_THE_UPLOAD_VOICE_FILE_RESULT.equals(action)) {
            // Only sets the flag. The list is cleared when the next details result with songs
            // arrives.
            activity.needRefreshCurrent = true;
        }

    }
}
