/*
 * Opens the target of a tapped banner, using the event URL from the activity's banner list at the
 * same position.
 */
package com.elvavan.cnmeach.module.game;

import android.text.TextUtils;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.elvavan.cnmeach.common.util.InnerGotoManager;


class GameCenterBannerClickListener implements OnItemClickListener {

    final GameCenterActivity activity;

    GameCenterBannerClickListener(GameCenterActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        // Banners with an empty or null event URL do nothing when tapped; the others are passed to
        // gotoInner with the activity's message handler and the "app" argument.
        if (!TextUtils.isEmpty(activity.bannerList.get(position).getEvent_url()))
            InnerGotoManager.getInstance().gotoInner(activity, activity.messageHandler, activity.bannerList.get(position).getEvent_url(), "app", false);
    }
}
