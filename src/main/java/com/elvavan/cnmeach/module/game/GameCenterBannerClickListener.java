package com.elvavan.cnmeach.module.game;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.InnerGotoManager;

import net.dalrira.GameCenterBannerBean;

class GameCenterBannerClickListener implements com.bigkoo.convenientbanner.listener.a_2 {

    final GameCenterActivity activity;

    GameCenterBannerClickListener(GameCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the banner's in-app link; banners with no URL do nothing.
     */
    public void a(int i) {
        if (!TextUtils.isEmpty(((GameCenterBannerBean) activity.bannerList.get(i)).getEvent_url()))
            InnerGotoManager.getInstance().gotoInner(activity, activity.messageHandler, ((GameCenterBannerBean) activity.bannerList.get(i)).getEvent_url(), "app", false);
    }
}
