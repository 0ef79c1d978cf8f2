package com.elvavan.cnmeach.module.game;

class GameCenterBannerHolderFactory implements com.bigkoo.convenientbanner.a.a_2 {

    final GameCenterActivity activity;

    GameCenterBannerHolderFactory(GameCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Library hook that returns a new banner holder for each page.
     */
    public Object a() {
        return createHolder();
    }

    public GameCenterBannerHolder createHolder() {
        return new GameCenterBannerHolder();
    }
}
