/*
 * Updates the points list screen of MyPointsListActivity from two broadcasts: one delivers a page
 * of items and drives paging, the other reports that the list was cleared. It writes straight into
 * the activity's fields and views: gifts, adapter, startIndex, isLoadingMore, the more footer and
 * the empty view.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;

class MyPointsListReceiver extends BroadcastReceiver {

    final MyPointsListActivity activity;

    MyPointsListReceiver(MyPointsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Events.NOTIFY_UI_GET_MY_POINTS_LIST)) {
            activity.dismissLoadingProgress();
            // A missing list extra is treated as an empty page, so nothing is added and the empty
            // view is shown.
            ArrayList newGifts = new ArrayList();
            if (intent.getSerializableExtra("list") != null) {
                newGifts = (ArrayList) intent
                        .getSerializableExtra("list");
            }
            // A full page means more may follow. With pageSize 20 and startIndex 0, a page of 20
            // moves startIndex to 20 and keeps the more footer, while a page of 7 stops paging.
            if (newGifts != null && newGifts.size() == activity.pageSize) {
                activity.isLoadingMore = true;
                activity.startIndex += activity.pageSize;
            } else {
                activity.isLoadingMore = false;
            }

            // Pages are appended, not replaced, so gifts holds every page received since the last
            // clear.
            activity.gifts.addAll(newGifts);
            activity.adapter.notifyDataSetChanged();
            if (newGifts.size() != 0) {
                activity.clearButton.setVisibility(View.VISIBLE);
                activity.pointsListView.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.no_points_list).setVisibility(
                        View.GONE);
                if (activity.isLoadingMore) {
                    activity.moreLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.moreLayout.setVisibility(View.GONE);
                }
            } else {
                // An empty page only reveals the empty view; the list and clear button keep
                // whatever visibility they had.
                activity.findViewById(R.id.no_points_list).setVisibility(
                        View.VISIBLE);
            }
        } else if (action.equals(Events.NOTIFY_UI_CLEAR_MY_POINTS_LIST_RESULT)) {
            // Clearing empties the shared list and hides the list and button, so the empty view
            // replaces them.
            activity.gifts.clear();
            activity.adapter.notifyDataSetChanged();
            activity.clearButton.setVisibility(View.INVISIBLE);
            activity.pointsListView.setVisibility(View.INVISIBLE);

            activity.findViewById(R.id.no_points_list)
                    .setVisibility(
                            View.VISIBLE);
        }
    }

}
