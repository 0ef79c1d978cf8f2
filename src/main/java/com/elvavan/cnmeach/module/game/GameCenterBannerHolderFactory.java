/*
 * Supplies banner holders to the banner widget, making a new GameCenterBannerHolder on every call,
 * so each page gets its own holder and ImageView.
 */
package com.elvavan.cnmeach.module.game;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

class GameCenterBannerHolderFactory implements CBViewHolderCreator {

    final GameCenterActivity activity;

    GameCenterBannerHolderFactory(GameCenterActivity activity) {
        this.activity = activity;
    }

    public GameCenterBannerHolder createHolder() {
        return new GameCenterBannerHolder();
    }
}
