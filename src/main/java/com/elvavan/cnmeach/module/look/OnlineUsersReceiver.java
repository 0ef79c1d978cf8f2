/*
 * Handles broadcasts for the look screen, and any non-null intent first dismisses the loading
 * progress. The online-user result appends its "list" extra to activity.records, sets the
 * load-more footer from the "more" flag, and refreshes the adapter. It then posts an arg1 4
 * message so RefreshHandler finishes the pull refresh. ACTION_PAGE_OPENED resumes the bitmap cache
 * for NewLookActivity, the new-people result fills activity.users and signals uiHandler, and the
 * local-people and nearby actions do nothing.
 */
package com.elvavan.cnmeach.module.look;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;

class OnlineUsersReceiver extends BroadcastReceiver {
    final NewLookActivity activity;

    OnlineUsersReceiver(NewLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null) {
            return;
        }
        String action = intent.getAction();
        activity.dismissLoadingProgress();
        if(action.equals(Events.NOTIFY_UI_RECEIVE_THE_USER_LIST_OF_ONLINE)) {
            ArrayList list = (ArrayList) intent.getSerializableExtra("list");
            boolean more = intent.getBooleanExtra("more", false);
            activity.moreLayout.setVisibility(View.VISIBLE);
            if(!more) {
                activity.moreLayout.setVisibility(View.GONE);
                activity.noMoreText.setVisibility(View.VISIBLE);
                activity.getMoreButton.setVisibility(View.GONE);
            } else {
                activity.noMoreText.setVisibility(View.GONE);
                activity.getMoreButton.setVisibility(View.VISIBLE);
            }
            // Clearing waits for the reply, so the old rows stay listed until it arrives;
            // resetting the flag lets later pages append.
            if(activity.reloadPending) {
                activity.reloadPending = false;
                activity.records.clear();
            }
            if(list != null) {
                activity.records.addAll(list);
            }
            if(activity.records.size() == 0) {
                activity.noDataView.setVisibility(View.VISIBLE);
            }
            else {
                activity.noDataView.setVisibility(View.GONE);
            }
            if(list.size() == 0) {
                activity.refreshListView.setDisableScrollingWhileRefreshing(true);
            }
            else {
                activity.adapter.notifyDataSetChanged();
            }
            // arg1 4 is posted after every online-list result, whether or not it is empty.
            Message message = activity.refreshHandler.obtainMessage();
            message.arg1 = 4;
            activity.refreshHandler.sendMessage(message);
            return;
        }
        if(!Events.NOTIFY_UI_RECEIVE_THE_USER_LIST_OF_LOCAL_PEOPLE.equals(action)) {
            if(action.equals(Events.ACTION_PAGE_OPENED)) {
                App.getApplication(activity).getBitmapCache().setPaused(false, "NewLookActivity");
                return;
            }
            if(!action.equals(Events.NOTIFY_UI_GET_NEARBY_USERS)) {
                if(action.equals(Events.NOTIFY_UI_NEW_PEOPLE_RESULT)) {
                    // activity.users is replaced even when the extra is missing, which leaves it
                    // null and sends what 1.
                    activity.users = (ArrayList) intent.getSerializableExtra("newPeopleList");
                    if(activity.users != null && activity.users.size() > 0) {
                        activity.uiHandler.sendEmptyMessage(2);
                    } else {
                        activity.uiHandler.sendEmptyMessage(1);
                    }
                }
            } 
        }
    }
}
