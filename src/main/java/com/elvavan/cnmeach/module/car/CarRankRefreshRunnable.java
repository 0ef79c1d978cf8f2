package com.elvavan.cnmeach.module.car;

class CarRankRefreshRunnable implements Runnable {

    private final CarRankActivity activity;

    CarRankRefreshRunnable(CarRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.rankAdapter != null) {
            activity.rankAdapter.notifyDataSetChanged();
        }
        // Re-posts itself every second, so the list keeps refreshing until the callback is removed
        // from the activity's handler.
        activity.handler.postDelayed(activity.refreshRunnable, 1000);
    }
}
