/*
 * Turns the pet pager forward one page every three seconds, going back to the first page after the
 * last. It works through currentPosition and scrollHandler on the activity.
 */
package com.elvavan.cnmeach.module.game;

class CutePetAutoScrollTask implements Runnable {

    final CutePetActivity activity;

    CutePetAutoScrollTask(CutePetActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.pager.setCurrentItem(activity.currentPosition, true);
        // With three pages and currentPosition 2, page 2 is shown, the value becomes 3, equals the
        // count and goes back to 0.
        activity.currentPosition = 1 + activity.currentPosition;
        if (activity.currentPosition == activity.pager.getAdapter().getCount())
            activity.currentPosition = 0;
        // The task posts itself again each time, so it runs until the activity removes it from
        // scrollHandler.
        activity.scrollHandler.postDelayed(this, 3000L);
    }
}
