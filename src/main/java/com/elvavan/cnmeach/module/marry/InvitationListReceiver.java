/*
 * Handles two notifications for the invitation screen, and hides the loading progress first for
 * any action. A favorites-list notice triggers a fresh friend-list request, and a search-result
 * notice replaces the shown search results.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

class InvitationListReceiver extends BroadcastReceiver {
    final SendInvitationActivity activity;

    InvitationListReceiver(SendInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            activity.dismissLoadingProgress();
            if (action.equals(Events.NOTIFY_UI_GET_MY_FAVORITE_LIST)) {
                activity.requestFriendList();
            } else if (action.equals(Events.NOTIFY_UI_GET_SEARCH_RESULT)) {
                // The "list" extra may be absent or empty; then the old results are still cleared
                // and an empty list is shown.
                ArrayList<User> users = (ArrayList) intent.getSerializableExtra("list");
                activity.contactUsers.clear();
                if (users != null && users.size() > 0) {
                    activity.contactUsers.addAll(users);
                    // Paging advances only when users came back: for example, 20 users set
                    // searchStart to 21 and raise searchEnd by 20.
                    activity.searchStart = activity.contactUsers.size() + 1;
                    activity.searchEnd = activity.searchEnd + 20;
                }
                activity.searching = false;
                // recentUsers is refilled from contactUsers, so the adapter shows exactly this
                // result set.
                activity.recentUsers.clear();
                activity.recentUsers.addAll(activity.contactUsers);
                activity.searchAdapter.setDataSet(activity.recentUsers);
                activity.searchAdapter.notifyDataSetChanged();
                activity.showView(activity.resultListView);
            }
        }
    }
}
