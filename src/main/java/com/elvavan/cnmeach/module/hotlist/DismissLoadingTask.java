/*
 * Wraps the rank screen's dismissLoadingProgress call in a Runnable, so closing the loading
 * progress can be handed wherever a Runnable is expected.
 */
package com.elvavan.cnmeach.module.hotlist;

class DismissLoadingTask implements Runnable {
    private final RankActivity activity;

    DismissLoadingTask(final RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dismissLoadingProgress();
    }
}
