/*
 * Runnable that builds a two-entry guide configuration for the owner screen and starts it; each
 * drawable key maps to a Point anchored on a view id looked up from the window's decor view.
 */
package com.elvavan.cnmeach.module.personalinfo;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.GuidePage;

class GuideShowRunnable implements Runnable {
    final NewFriendInfo owner;

    GuideShowRunnable(NewFriendInfo owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GuidePage.GuideConfig config = new GuidePage.GuideConfig();
        config.guideMap.put(R.drawable.guide_icon_two_2, new GuidePage.Point(owner.getWindow().getDecorView(), R.id.ll_protect, true));
        // Unlike the first point, this anchor takes two offsets, each the negated dip2px value of
        // 10.
        config.guideMap.put(R.drawable.guide_icon_two_1, new GuidePage.Point(owner.getWindow().getDecorView(), R.id.iv_marray_add, -App.dip2px(owner, 10.0f), -App.dip2px(owner, 10.0f)));
        GuidePage.start(owner, config);
    }
}
