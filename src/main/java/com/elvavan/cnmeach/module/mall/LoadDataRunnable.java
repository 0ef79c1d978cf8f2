/*
 * Runnable that first shows the activity's loading progress and then starts a fresh
 * LoadCategoriesTask, an inner class of the activity.
 */
package com.elvavan.cnmeach.module.mall;

class LoadDataRunnable implements Runnable {
    final AllMallMainActivity activity;

    LoadDataRunnable(AllMallMainActivity allMallMainActivity) {
        this.activity = allMallMainActivity;
    }

    @Override
    public void run() {
        this.activity.showLoadingProgress();
        this.activity.new LoadCategoriesTask().execute();
    }
}
