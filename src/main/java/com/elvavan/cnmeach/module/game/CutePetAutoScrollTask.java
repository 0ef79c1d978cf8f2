package com.elvavan.cnmeach.module.game;

class CutePetAutoScrollTask implements Runnable {

    final CutePetActivity activity;

    CutePetAutoScrollTask(CutePetActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the current page, advances, and wraps to 0 after the last dot, then repeats every 3000
     * ms.
     */
    public void run() {
        activity.viewPager.setCurrentItem(activity.currentItem, true);
        activity.currentItem = 1 + activity.currentItem;
        if (activity.currentItem == activity.dotIndicator.getDotCount())
            activity.currentItem = 0;
        activity.handler.postDelayed(this, 3000L);
    }
}
