/*
 * Routes broadcasts to the recommend-subscribe screen. A recommendation list replaces the shown
 * users and redraws them, and an icon-download success passes the file path, type and view id to
 * the screen. Every received action first dismisses the loading progress.
 */
package com.elvavan.cnmeach.module.mall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elvavan.cnmeach.common.entity.Events;

import java.util.ArrayList;

class RecommendSubscribeReceiver extends BroadcastReceiver {
    final SettingRecommendSubcribeActivity activity;

    RecommendSubscribeReceiver(SettingRecommendSubcribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        this.activity.dismissLoadingProgress();
        // Icon-download failures and any other action do nothing beyond dismissing the progress.
        if (!action.equals(Events.NOTIFY_UI_GET_RECOMMENT_SUBSCRIBE_LIST)) {
            if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS)) {
                this.activity.onIconDownloaded(intent.getStringExtra("path"), intent.getStringExtra("type"), intent.getStringExtra("viewid"));
            } else if (action.equals(Events.NOTIFY_UI_DOWNLOAD_ICON_FAIL)) {
            }
        } else if (intent.getSerializableExtra("list") != null) {
            // The view is reset before the list reference is swapped and isDataReceive is set, so
            // showRecommendList draws from the new data; a list action without a list extra leaves
            // the old users in place.
            this.activity.resetListView();
            this.activity.recommendUsers = (ArrayList) intent.getSerializableExtra("list");
            this.activity.isDataReceive = true;
            this.activity.showRecommendList();
        }
    }
}
