/*
 * Receives the broadcast reply carrying the hall-of-fame list, a medal count and a has-more flag.
 * It applies them to the owning fragment the same way updateXmppEvent handles the event form.
 */
package com.elvavan.cnmeach.module.halloffame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.LogUtil2;

import java.util.ArrayList;

import net.dalrira.ALCelebrity;

class HallOfFameReceiver extends BroadcastReceiver {
    final HallOfFameFragment owner;

    HallOfFameReceiver(final HallOfFameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // An intent without an action is ignored.
        if (null == action) {
            return;
        }

        if (action.equals(Events.NOTIFY_UI_GET_HALL_OF_FAME_FOR_GROUP_LIST)) {
            LogUtil2.log("-------// 名人堂");
            this.owner.findViewById(R.id.animation).startAnimation(
                    this.owner.flashAnimation);
            @SuppressWarnings("unchecked")
            ArrayList<ALCelebrity> list = (ArrayList<ALCelebrity>) intent
                    .getSerializableExtra("list");
            // Missing extras default to a medal count of 0 and no more pages.
            this.owner.medalNum = intent.getIntExtra("medalNum", 0);
            boolean hasMore = intent.getBooleanExtra("hasMore", false);
            // Only a nonempty list replaces the stored rows.
            if (list != null && !list.isEmpty()) {
                App.dbUtil.deleteHallofFame();
                App.dbUtil.saveHallofFame(list);
            }
            // The static flag set by LoadLocalTask decides whether the list is shown. When cached
            // rows were already displayed, the reply only updates the database.
            if (HallOfFameFragment.isLoadNetworkData) {
                this.owner.mActivity.dismissLoadingProgress();
                this.owner.listView.onLoadCompleted();
                this.owner.listView.updateLoadMoreState(hasMore);
                this.owner.loaded = true;
                if (list != null) {
                    this.owner.celebrityList.addAll(list);
                }
                if (this.owner.adapter != null) {
                    this.owner.adapter.notifyDataSetChanged();
                }
                this.owner.updateMedalCount();
                // E.g. 500 rows in the list give a next start of 499; an empty list gives -1.
                this.owner.startIndex = this.owner.celebrityList.size() - 1;
            }
        }
    }
}
