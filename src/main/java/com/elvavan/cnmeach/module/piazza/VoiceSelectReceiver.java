/*
 * Applies broadcast results to the user-select activity, and each non-null intent first dismisses
 * the loading progress. A favourites notification hides the favourite progress view and reloads
 * favourites through loadFavoriteUsers. A search result ends the pull refresh, merges the new page
 * into the accumulated results and shows result state 2.
 */
package com.elvavan.cnmeach.module.piazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

class VoiceSelectReceiver extends BroadcastReceiver {
    final PlazaVoiceSelectUserAcitivty activity;

    VoiceSelectReceiver(PlazaVoiceSelectUserAcitivty plazaVoiceSelectUserAcitivty) {
        this.activity = plazaVoiceSelectUserAcitivty;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            this.activity.dismissLoadingProgress();
            String action = intent.getAction();
            if (action.equals(Events.NOTIFY_UI_GET_MY_FAVORITE_LIST)) {
                this.activity.favoriteProgressLayout.setVisibility(View.GONE);
                this.activity.loadFavoriteUsers();
            } else if (action.equals(Events.NOTIFY_UI_GET_SEARCH_RESULT)) {
                this.activity.pullRefreshList.onRefreshComplete();
                // Results are appended to allSearchResults, so paging builds up across pulls until
                // a clear resets them.
                ArrayList<User> list = (ArrayList) intent.getSerializableExtra("list");
                if (list != null && list.size() > 0) {
                    this.activity.allSearchResults.addAll(list);
                    // Example: a first page of 20 users leaves allSearchResults at 20, so
                    // searchStart becomes 21 and searchEnd moves from 19 to 39.
                    this.activity.searchStart = this.activity.allSearchResults.size() + 1;
                    this.activity.searchEnd = this.activity.searchEnd + 20;
                    // The accumulated list is sorted before it is copied, so resultUsers receives
                    // it in sorted order.
                    this.activity.sortUsers(this.activity.allSearchResults);
                }
                // resultUsers is rebuilt from the whole accumulated list even when this page was
                // empty, so earlier pages stay shown.
                this.activity.resultUsers.clear();
                this.activity.resultUsers.addAll(this.activity.allSearchResults);
                this.activity.showResultState(2);
            }
        }
    }
}
